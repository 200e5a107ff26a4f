/*
 * Holds a filter's selected flag, strength, name, colour string and preview thumbnail. The
 * thumbnail is null until setBitmap is called. EditActivity reads the strength when a filter is
 * picked and writes the seekbar progress back through setValue, so the strength is kept for the
 * next time that filter is chosen.
 */
package com.calsatro.photox.model;

import android.graphics.Bitmap;

/**
 * A filter choice. value is the strength (0..100); bitmap is its preview thumbnail.
 */
public class FilterItem {

    boolean selected;
    int value;
    String name;
    String color;
    /**
     * Null until setBitmap is called; the constructor leaves it unset.
     */
    Bitmap bitmap;

    public FilterItem(boolean selected, int value, String name, String color) {
        this.selected = selected;
        this.value = value;
        this.name = name;
        this.color = color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getValue() {
        return value;
    }

    /**
     * EditActivity stores each seekbar move here, so a later getValue returns the last progress
     * used.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
