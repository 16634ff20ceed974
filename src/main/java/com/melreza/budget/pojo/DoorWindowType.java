package com.melreza.budget.pojo;

/**
 * Whether an opening is a door or a window; the names are the server's strings.
 */
public enum DoorWindowType {
    door, window
}
