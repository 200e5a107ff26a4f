package com.calsatro.photox.model;

/**
 * One row of the saved list: one image, or two (imagePath2) for type 1. type is the adapter's view
 * type.
 */
public class SaveListItem {

    long id;
    String imagePath1;
    String imagePath2;
    String date;
    int type;
    boolean showDate;

    public String getImagePath1() {
        return imagePath1;
    }

    public void setImagePath1(String imagePath1) {
        this.imagePath1 = imagePath1;
    }

    public String getImagePath2() {
        return imagePath2;
    }

    public void setImagePath2(String imagePath2) {
        this.imagePath2 = imagePath2;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }
}
