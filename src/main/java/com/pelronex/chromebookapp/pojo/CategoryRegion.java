/*
 * Holds one region as parsed from the server: a numeric id, a display name and a medium image
 * path. The accessors do no checks; region_id is 0 and the strings are null until set.
 */
package com.pelronex.chromebookapp.pojo;

/**
 * One trail region ("region_id", "region_name", "image_medium_path").
 */
public class CategoryRegion {
    int region_id;
    String region_name;
    String image_medium_path;

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getImage_medium_path() {
        return image_medium_path;
    }

    public void setImage_medium_path(String image_medium_path) {
        this.image_medium_path = image_medium_path;
    }
}
