/*
 * A data holder that Gson fills from the server's JSON, with the id read from _id. It computes
 * nothing itself. rooms, otherMaterials and updatedAt have no setters and no defaults, so they
 * come only from parsing and stay null when the JSON lacks them; code reading them must allow for
 * null.
 */
package com.melreza.budget.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * A budget: its rooms, the materials outside any room and the three profit rates (fractions).
 */
public class CostList {
    @SerializedName("_id")
    private String id;
    private String name;
    private String city;
    private Date updatedAt;
    private List<BudgetRoom> rooms;
    private List<Material> otherMaterials;
    private double auxiProfit;
    private double mainProfit;
    private double laborProfit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public List<BudgetRoom> getRooms() {
        return rooms;
    }

    public List<Material> getOtherMaterials() {
        return otherMaterials;
    }

    public double getAuxiProfit() {
        return auxiProfit;
    }

    public void setAuxiProfit(double auxiProfit) {
        this.auxiProfit = auxiProfit;
    }

    public double getMainProfit() {
        return mainProfit;
    }

    public void setMainProfit(double mainProfit) {
        this.mainProfit = mainProfit;
    }

    public double getLaborProfit() {
        return laborProfit;
    }

    public void setLaborProfit(double laborProfit) {
        this.laborProfit = laborProfit;
    }
}
