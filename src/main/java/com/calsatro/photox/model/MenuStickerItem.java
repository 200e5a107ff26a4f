/*
 * Plain holder pairing an assets directory with a path; nothing here checks or combines the two
 * values.
 */
package com.calsatro.photox.model;

public class MenuStickerItem {

    /**
     * Package-private, so other classes in this package can read the fields without the getters.
     */
    String assetsDir;
    String path;

    public MenuStickerItem(String assetsDir, String path) {
        this.assetsDir = assetsDir;
        this.path = path;
    }

    public String getAssetsDir() {
        return assetsDir;
    }

    public void setAssetsDir(String assetsDir) {
        this.assetsDir = assetsDir;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
