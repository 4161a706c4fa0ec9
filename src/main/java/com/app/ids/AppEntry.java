/*
 * Holds a fixed integer id and name, both set once by the constructor, together with the creating
 * MainListActivity.
 */
package com.app.ids;

public class AppEntry {
    final MainListActivity owner;
    private final int id;
    private final String name;

    public AppEntry(MainListActivity owner, int id, String name) {
        this.owner = owner;
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
