/*
 * Holds one path string, which only the constructor sets.
 */
package com.calsatro.photox.model;

public class FrameItem {

    String path;

    public FrameItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
