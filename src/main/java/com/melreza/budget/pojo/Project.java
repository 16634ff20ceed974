package com.melreza.budget.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of constructions of one kind of work in a room.
 */
public class Project {
    @SerializedName("_id")
    private String id;
    private String kind;
    private String name;
    private List<Construction> constructions;

    public Project() {
    }

    public Project(String kind, String name, List<Construction> constructions) {
        this.kind = kind;
        this.name = name;
        this.constructions = constructions;
    }

    public String getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public List<Construction> getConstructions() {
        return constructions;
    }
}
