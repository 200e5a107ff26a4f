/*
 * Saved-image record whose save and delete calls come from DBFlow's BaseModel. It keeps the path,
 * a date as a plain string, and the pixel size. All fields have setters except id, so code outside
 * the table adapter can only read the id through getId.
 */
package com.calsatro.photox.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A saved image, stored through ImageItem_Table. id is 0 until the first save assigns it.
 */
public class ImageItem extends BaseModel {

    /**
     * Has no setter; code here can only read it.
     */
    long id;
    String imagePath;
    String date;
    int width;
    int height;

    public long getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
