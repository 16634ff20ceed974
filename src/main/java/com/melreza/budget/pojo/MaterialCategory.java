package com.melreza.budget.pojo;

/**
 * The trade a material belongs to. The names are the server's strings, the declaration order is
 * the section order of the material list, and toString() is the section header.
 */
public enum MaterialCategory {
    water("水工"), electric("电工"), mud("泥工"), wood("木工"), paint("油工"), hardware("五金"), main("主材"), other("其它");

    private final String label;

    MaterialCategory(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
