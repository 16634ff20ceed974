package com.melreza.budget;

public class AppConfig {
    /**
     * Global mutable flags read across the app; DB_NAME names the local database file.
     */
    public static boolean DEBUG = false;
    public static String DB_NAME = "construction.db";
}
