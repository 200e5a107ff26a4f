/*
 * Plain holder pairing a frame directory with a path; nothing here checks or combines the two
 * values.
 */
package com.calsatro.photox.model;

public class MenuFrameItem {
    /**
     * Package-private, so other classes in this package can read the fields without the getters.
     */
    String frameDir;
    String path;

    public MenuFrameItem(String frameDir, String path) {
        this.frameDir = frameDir;
        this.path = path;
    }

    public String getFrameDir() {
        return frameDir;
    }

    public void setFrameDir(String frameDir) {
        this.frameDir = frameDir;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
