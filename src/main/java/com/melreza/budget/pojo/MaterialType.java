package com.melreza.budget.pojo;

/**
 * Main materials (主材) and auxiliary materials (辅材) carry separate profit rates.
 */
public enum MaterialType {
    main, auxiliary
}
