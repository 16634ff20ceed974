/*
 * The plain value of one opening. equals compares name, type, width and height, with a null name
 * equal only to null, and hashCode hashes the same four, so equal openings can be found and
 * removed in lists, as BudgetRoom does.
 */
package com.melreza.budget.pojo;

import java.util.Arrays;

/**
 * A door or window of a room, in metres. Equal by value, so a room compares by its openings.
 */
public class DoorWindow {
    private String name;
    private DoorWindowType type;
    private double width;
    private double height;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DoorWindowType getType() {
        return type;
    }

    public void setType(DoorWindowType type) {
        this.type = type;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DoorWindow)) {
            return false;
        }
        DoorWindow other = (DoorWindow) o;
        // Double.compare makes 0.0 and -0.0 unequal, which agrees with the Double hashes used in
        // hashCode.
        return (name == null ? other.name == null : name.equals(other.name))
                && type == other.type
                && Double.compare(width, other.width) == 0
                && Double.compare(height, other.height) == 0;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{name, type, width, height});
    }
}
