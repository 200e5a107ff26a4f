package com.calsatro.photox.model;

/**
 * An enhance control. iconId is a drawable resource id; value is the seekbar position.
 */
public class EnhanceItem {

    int iconId;
    int value;
    String name;

    public EnhanceItem(int iconId, int value, String name) {
        this.iconId = iconId;
        this.value = value;
        this.name = name;
    }

    public int getIconId() {
        return iconId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }
}
