/*
 * Holds one path string, which only the constructor sets.
 */
package com.calsatro.photox.model;

public class FontItem {

    String path;

    public FontItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
