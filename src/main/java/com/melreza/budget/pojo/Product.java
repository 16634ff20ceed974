package com.melreza.budget.pojo;

/**
 * A product of the purchase list, with its model and colour.
 */
public class Product {
    private String name;
    private Model model;
    private double price;
    private String unit;
    private Color color;
    private double number;
    private String productImg;

    public String getName() {
        return name;
    }

    public Model getModel() {
        return model;
    }

    public double getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public Color getColor() {
        return color;
    }

    public double getNumber() {
        return number;
    }

    public String getProductImg() {
        return productImg;
    }

    public static class Model {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Color {
        private String colorName;

        public String getColorName() {
            return colorName;
        }
    }
}
