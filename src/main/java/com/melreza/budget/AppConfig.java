package com.melreza.budget;

public class AppConfig {
    /**
     * Global mutable flags read across the app; DB_NAME names the local database file.
     */
    public static boolean DEBUG = false;
    public static String DB_NAME = "construction.db";
    /**
     * The app's server; tests and local runs point it at the replacement on this machine.
     */
    public static String API_HOST = "http://127.0.0.1:8080/";
}
