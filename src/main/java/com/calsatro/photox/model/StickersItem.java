package com.calsatro.photox.model;

/**
 * One row of two stickers. path2 is "" when the row holds only one.
 */
public class StickersItem {

    String path1;
    String path2;

    public StickersItem(String path1, String path2) {
        this.path1 = path1;
        this.path2 = path2;
    }

    public String getPath1() {
        return path1;
    }

    public String getPath2() {
        return path2;
    }
}
