/*
 * Holds one service category tile: id, name, image, logo path and URL. The fields are
 * package-private, and the accessors store and return values without any checks.
 */
package com.pelronex.chromebookapp.pojo;

/**
 * One Smart Sandefjord service category ("id", "Category Name", "Category Image",
 * "Category Logo Path", "URL").
 */
public class SmartCategoryList {
    int id;
    String Category_Name;
    String Category_Image;
    /**
     * Has a setter but no getter, so outside this package the stored logo path cannot be read
     * back.
     */
    String Category_Logo_Path;
    String Category_URL;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        Category_Name = category_Name;
    }

    public String getCategory_Image() {
        return Category_Image;
    }

    public void setCategory_Image(String category_Image) {
        Category_Image = category_Image;
    }

    public void setCategory_Logo_Path(String category_Logo_Path) {
        Category_Logo_Path = category_Logo_Path;
    }

    public String getCategory_URL() {
        return Category_URL;
    }

    public void setCategory_URL(String category_URL) {
        Category_URL = category_URL;
    }
}
