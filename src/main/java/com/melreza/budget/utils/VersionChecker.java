/*
 * Declares an empty class with no fields or methods.
 */
package com.melreza.budget.utils;

public class VersionChecker {
}
