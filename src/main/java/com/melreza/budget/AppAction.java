/*
 * Tests whether an action string equals any of the given strings, returning false when none are
 * given.
 */
package com.melreza.budget;

public class AppAction {

    public static boolean equ(final String action, final String ... strings) {
        boolean ic = false;
        for (String a : strings) {
            if (a.equals(action)) {
                ic = true;
                break;
            }
        }
        return ic;
    }

}
