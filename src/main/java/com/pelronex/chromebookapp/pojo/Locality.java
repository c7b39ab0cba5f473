/*
 * Holds the parsed trail list reply: a status flag, a message code and a list of ResponseBean
 * entries, one per trail. The outer fields have getters but no setters, so they are filled by
 * whatever parses the reply, not by calling code.
 */
package com.pelronex.chromebookapp.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The trails of one region, as the trail list reply gives them.
 */
public class Locality {

    private boolean status;
    private String message_code;
    /**
     * Defaults to null like any object field, so check it before iterating.
     */
    private List<ResponseBean> response;

    public boolean isStatus() {
        return status;
    }

    public String getMessage_code() {
        return message_code;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    /**
     * Serializable, unlike the outer class, so a single trail can be put into an Intent extra or a
     * Bundle on its own.
     */
    public static class ResponseBean implements Serializable {

        /**
         * The id is an int here but a String in TrailDetailPojo's ResponseBean.
         */
        private int trail_id;
        private String name;
        private String image_small_path;
        private String image_medium_path;
        private String distance;
        private String elevation;

        public int getTrail_id() {
            return trail_id;
        }

        public void setTrail_id(int trail_id) {
            this.trail_id = trail_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The small image path has a getter but no setter, unlike the medium path.
         */
        public String getImage_small_path() {
            return image_small_path;
        }

        public String getImage_medium_path() {
            return image_medium_path;
        }

        public void setImage_medium_path(String image_medium_path) {
            this.image_medium_path = image_medium_path;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getElevation() {
            return elevation;
        }

        public void setElevation(String elevation) {
            this.elevation = elevation;
        }
    }
}
