package com.melreza.budget.pojo;

/**
 * How a pack count is rounded: not at all (two decimals), up or down to a whole pack.
 */
public enum Precision {
    none, up, down
}
