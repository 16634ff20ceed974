package com.melreza.budget.pojo;

/**
 * A city by name, as located by the server or picked from the fixed list.
 */
public class City {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
