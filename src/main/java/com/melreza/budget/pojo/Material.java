/*
 * Holds one material and the pack rule it is sold by. Identity covers name, brand, model, unit,
 * price, type, category and pack rule, but not id, number, packNumber or packPrice. clone gives a
 * separate object whose amounts can change without touching the original, while both stay equal.
 */
package com.melreza.budget.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * A material used per unit of a construction. packNumber and packPrice are worked out locally by
 * BudgetMgr and never travel. Two materials are equal when they are the same product at the same
 * price and pack rule, whatever the amount, so that BudgetMgr can merge them into one row.
 */
public class Material implements Cloneable {
    /**
     * id is not part of equality: two materials that differ only in id are equal.
     */
    @SerializedName("_id")
    private String id;
    private String name;
    private String brand;
    private String model;
    private String unit;
    private double price;
    /**
     * number is the amount per unit of the construction; Construction multiplies it by price,
     * quantities and (1 + loss).
     */
    private double number;
    private MaterialType type;
    private MaterialCategory category;
    private PackRule packRule;
    /**
     * Gson skips transient fields, so after parsing these are zero until set.
     */
    private transient double packNumber;
    private transient double packPrice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public MaterialType getType() {
        return type;
    }

    public void setType(MaterialType type) {
        this.type = type;
    }

    public MaterialCategory getCategory() {
        return category;
    }

    public void setCategory(MaterialCategory category) {
        this.category = category;
    }

    public PackRule getPackRule() {
        return packRule;
    }

    public void setPackRule(PackRule packRule) {
        this.packRule = packRule;
    }

    public double getPackNumber() {
        return packNumber;
    }

    public void setPackNumber(double packNumber) {
        this.packNumber = packNumber;
    }

    public double getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(double packPrice) {
        this.packPrice = packPrice;
    }

    /**
     * A shallow copy: the copy shares the pack rule.
     */
    @Override
    public Material clone() {
        try {
            // Object.clone copies each field, so setting number, packNumber or packPrice on the
            // copy leaves the original unchanged.
            return (Material) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Material)) {
            return false;
        }
        Material other = (Material) o;
        // Fields that may be null go through same, so two null brands count as equal.
        return same(name, other.name)
                && same(brand, other.brand)
                && same(model, other.model)
                && same(unit, other.unit)
                && Double.compare(price, other.price) == 0
                && type == other.type
                && category == other.category
                && same(packRule, other.packRule);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal materials hash alike.
        return Arrays.hashCode(new Object[]{name, brand, model, unit, price, type, category, packRule});
    }

    /**
     * Null-safe equality: null matches only null.
     */
    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * How the material is sold: rate units of the material make one pack of the given unit, and
     * precision rounds the pack count.
     */
    public static class PackRule {
        /**
         * The material's units per pack; with rate 20, 50 units make 2.5 packs before precision
         * rounds the count.
         */
        private double rate;
        private Precision precision;
        private String unit;

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public Precision getPrecision() {
            return precision;
        }

        public void setPrecision(Precision precision) {
            this.precision = precision;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PackRule)) {
                return false;
            }
            PackRule other = (PackRule) o;
            // Rules compare by value, so two materials with separate but identical rule objects
            // are still equal.
            return Double.compare(rate, other.rate) == 0
                    && precision == other.precision
                    && same(unit, other.unit);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{rate, precision, unit});
        }
    }
}
