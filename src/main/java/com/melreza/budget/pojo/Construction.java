/*
 * Works out a construction's costs from its own fields. Labour is laborCost × quantities, while
 * material cost splits the materials into auxiliary and main by type and sums each part.
 * getMaterialCost adds both parts, so each material counts exactly once.
 */
package com.melreza.budget.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One work item of a project: a quantity of work in unit, labour per unit, a loss fraction and the
 * materials used per unit.
 */
public class Construction {
    @SerializedName("_id")
    private String id;
    private String name;
    private String unit;
    /**
     * loss is a fraction: 0.05 raises material amounts by 5% but does not touch labour.
     */
    private double loss;
    private double laborCost;
    /**
     * In JSON the key is quantity, while the field is named quantities.
     */
    @SerializedName("quantity")
    private double quantities;
    /**
     * The list starts empty, so the cost loops run on a construction built without materials.
     */
    private List<Material> materials = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getLoss() {
        return loss;
    }

    public void setLoss(double loss) {
        this.loss = loss;
    }

    public double getLaborCost() {
        return laborCost;
    }

    public void setLaborCost(double laborCost) {
        this.laborCost = laborCost;
    }

    public double getQuantities() {
        return quantities;
    }

    public void setQuantities(double quantities) {
        this.quantities = quantities;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }

    public double getMaterialCost() {
        return getMainCost() + getAuxiliaryCost();
    }

    /**
     * Materials other than auxiliary ones count as main, as in BudgetMgr.
     */
    public double getMainCost() {
        return getMaterialCost(false);
    }

    public double getAuxiliaryCost() {
        return getMaterialCost(true);
    }

    /**
     * Labour leaves out loss: 30 per unit × 10 units gives 300.
     */
    public double getLaborSubtotal() {
        return laborCost * quantities;
    }

    private double getMaterialCost(boolean auxiliary) {
        double cost = 0D;
        for (Material material : materials) {
            // A material whose type is null is not auxiliary, so it counts as main.
            if ((material.getType() == MaterialType.auxiliary) == auxiliary) {
                // price × number per unit × quantities × (1 + loss), e.g. 10 × 2 × 10 × 1.05 = 210
                cost += material.getPrice() * material.getNumber() * quantities * (1 + loss);
            }
        }
        return cost;
    }
}
