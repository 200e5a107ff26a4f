/*
 * Holds one path string, which only the constructor sets.
 */
package com.calsatro.photox.model;

public class BackgroundItem {

    String path;

    public BackgroundItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
