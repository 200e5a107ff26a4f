/*
 * Holds a crop choice's name, its selected flag and its ratio. The constructor does not set the
 * ratio, so it stays 0 until setRatio is called, and EditActivity passes that value straight to
 * the crop panel.
 */
package com.calsatro.photox.model;

/**
 * A crop choice. ratio is width/height, or -1 for a free crop.
 */
public class CropItem {

    String name;
    boolean selected;
    float ratio;

    public CropItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
