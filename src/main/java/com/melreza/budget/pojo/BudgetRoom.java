/*
 * Holds one room's measures, openings and chosen projects, and sums the costs of every
 * construction in those projects. Equality and hash use only type, dataType, the three measures
 * and the openings; id, name, projects and addConstruction are left out, so rooms that differ only
 * there hash alike.
 */
package com.melreza.budget.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A room of the budget. dataType 0: length × width; otherwise width holds the area and length the
 * perimeter. addConstruction asks the server for the room's default constructions. Two rooms are
 * equal when their measures and openings match; the name and projects are left out.
 */
public class BudgetRoom {
    @SerializedName("_id")
    private String id;
    private int type;
    private int dataType;
    private String name;
    private double length;
    private double width;
    private double height;
    /**
     * This has no default and may stay null; equals and hashCode both handle a null list.
     */
    private List<DoorWindow> doorWindows;
    /**
     * A new room starts with an empty list, so the cost sums can run before any project is added.
     */
    private List<Project> projects = new ArrayList<>();
    private boolean addConstruction;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public List<DoorWindow> getDoorWindows() {
        return doorWindows;
    }

    public void setDoorWindows(List<DoorWindow> doorWindows) {
        this.doorWindows = doorWindows;
    }

    public List<Project> getProjects() {
        return projects;
    }

    public void setProjects(List<Project> projects) {
        this.projects = projects;
    }

    public boolean isAddConstruction() {
        return addConstruction;
    }

    public void setAddConstruction(boolean addConstruction) {
        this.addConstruction = addConstruction;
    }

    /**
     * Adds each construction's labour subtotal over all projects; constructions of 30 per unit ×
     * 10 and 20 × 5 give 300 + 100 = 400.
     */
    public double getLaborCost() {
        double cost = 0D;
        for (Project project : projects) {
            for (Construction construction : project.getConstructions()) {
                cost += construction.getLaborSubtotal();
            }
        }
        return cost;
    }

    /**
     * Material cost plus labour for each construction; one with 210 of material and 300 of labour
     * adds 510.
     */
    public double getTotalCost() {
        double cost = 0D;
        for (Project project : projects) {
            for (Construction construction : project.getConstructions()) {
                cost += construction.getMaterialCost() + construction.getLaborSubtotal();
            }
        }
        return cost;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BudgetRoom)) {
            return false;
        }
        BudgetRoom other = (BudgetRoom) o;
        // Measures compare through Double.compare, so 0.0 and -0.0 differ and NaN equals NaN.
        return type == other.type
                && dataType == other.dataType
                && Double.compare(length, other.length) == 0
                && Double.compare(width, other.width) == 0
                && Double.compare(height, other.height) == 0
                && sameDoorWindows(doorWindows, other.doorWindows);
    }

    @Override
    public int hashCode() {
        // The openings add up, so their order does not change the hash, as in equals.
        int doorWindowsHash = 0;
        if (doorWindows != null) {
            for (DoorWindow doorWindow : doorWindows) {
                doorWindowsHash += doorWindow.hashCode();
            }
        }
        // Double hashes agree with Double.compare equality, so equal rooms hash alike.
        return Arrays.hashCode(new Object[]{type, dataType, length, width, height, doorWindowsHash});
    }

    /**
     * The same openings in any order: the room editor lists doors before windows, whatever order
     * the stored room has.
     */
    private static boolean sameDoorWindows(List<DoorWindow> a, List<DoorWindow> b) {
        // A null list equals only null; an empty list does not equal null.
        if (a == null || b == null) {
            return a == b;
        }
        if (a.size() != b.size()) {
            return false;
        }
        // Matches are removed from a copy of b, so each duplicate in a needs its own duplicate in
        // b: [door, door] against [door, window] fails on the second door.
        List<DoorWindow> rest = new ArrayList<>(b);
        for (DoorWindow doorWindow : a) {
            if (!rest.remove(doorWindow)) {
                return false;
            }
        }
        return true;
    }
}
