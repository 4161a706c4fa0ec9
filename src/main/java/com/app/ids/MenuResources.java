/*
 * A single integer identifier constant, fixed at compile time.
 */
package com.app.ids;

public final class MenuResources {
    public static final int menu = 2131492864;
}
