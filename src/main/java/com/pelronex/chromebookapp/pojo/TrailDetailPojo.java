/*
 * Holds the parsed single-trail reply: status, message code and one ResponseBean. ResponseBean
 * carries the trail's texts, GPX path, sizes, coordinates and two nested lists: TrailFacilityBean
 * for facilities and ImagesBean for gallery images. Every field is private with only a getter, so
 * values come from the parser and cannot be changed afterwards.
 */
package com.pelronex.chromebookapp.pojo;

import java.util.List;

/**
 * The trail detail reply. Field names equal the JSON keys.
 */
public class TrailDetailPojo {

    private boolean status;
    private String message_code;
    /**
     * One object here, unlike the list in Locality; it is null until filled.
     */
    private ResponseBean response;

    public boolean isStatus() {
        return status;
    }

    public String getMessage_code() {
        return message_code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        /**
         * A String here, while the list reply gives trail_id as an int, so one side must be
         * converted before comparing.
         */
        private String trail_id;
        private String name;
        private String summary;
        private String detailed_text;
        private String gpx_file_path;
        /**
         * Distance and elevation stay as the server's text; nothing here parses them or handles
         * units.
         */
        private String distance;
        private String elevation;
        /**
         * This list and the two below default to null, not empty, so check them before iterating.
         */
        private List<String> ideal_for;
        private List<TrailFacilityBean> trail_facility;
        private String image_medium_path;
        private List<ImagesBean> images;
        /**
         * The coordinates are Strings; Double.parseDouble throws on null or empty input, so check
         * each one before turning it into a map position.
         */
        private String start_latitude;
        private String start_longitude;
        private String end_latitude;
        private String end_longitude;

        public String getTrail_id() {
            return trail_id;
        }

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }

        public String getDetailed_text() {
            return detailed_text;
        }

        public String getGpx_file_path() {
            return gpx_file_path;
        }

        public String getDistance() {
            return distance;
        }

        public String getElevation() {
            return elevation;
        }

        public List<String> getIdeal_for() {
            return ideal_for;
        }

        public List<TrailFacilityBean> getTrail_facility() {
            return trail_facility;
        }

        public String getImage_medium_path() {
            return image_medium_path;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public String getStart_latitude() {
            return start_latitude;
        }

        public String getStart_longitude() {
            return start_longitude;
        }

        public String getEnd_latitude() {
            return end_latitude;
        }

        public String getEnd_longitude() {
            return end_longitude;
        }
    }

    public static class TrailFacilityBean {
        private String name;
        private String image_thumb_path;

        public String getName() {
            return name;
        }

        public String getImage_thumb_path() {
            return image_thumb_path;
        }
    }

    /**
     * trail_image_id is a String, like trail_id in ResponseBean.
     */
    public static class ImagesBean {
        private String image_medium_path;
        private String trail_image_id;

        public String getImage_medium_path() {
            return image_medium_path;
        }

        public String getTrail_image_id() {
            return trail_image_id;
        }
    }
}
