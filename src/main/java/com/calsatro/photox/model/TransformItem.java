package com.calsatro.photox.model;

/**
 * A transform action. iconId is a drawable resource id.
 */
public class TransformItem {

    int iconId;
    int value;
    String name;

    public TransformItem(int iconId, int value, String name) {
        this.iconId = iconId;
        this.value = value;
        this.name = name;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }
}
