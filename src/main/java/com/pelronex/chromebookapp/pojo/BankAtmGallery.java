package com.pelronex.chromebookapp.pojo;

/**
 * One gallery image of an ATM, toilet or bathing place ("Images", "height", "width").
 */
public class BankAtmGallery {
    String Images;
    int height;
    int width;

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
