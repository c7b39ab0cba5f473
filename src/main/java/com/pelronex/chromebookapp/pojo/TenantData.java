/*
 * Holds tenant-level settings as text: center coordinates, GPS-on and GPS-off distances, name, id,
 * country, city, app package ids for each platform, a base URL, app logo links, and paired terms
 * texts, plus a terms update count and a list of info images. Each value has only a getter and a
 * setter, except infoImages, which has only a getter. infoImages is the only field with Gson
 * annotations. The other fields carry no @SerializedName, so Gson matches them by their own field
 * names. Two getters also write a debug log line each time they are called.
 */
package com.pelronex.chromebookapp.pojo;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TenantData {
    /**
     * Coordinates are kept as text, and this class never parses them.
     */
    private String tenant_center_lattitude;

    public String getApp_logo_url() {
        return app_logo_url;
    }

    public void setApp_logo_url(String app_logo_url) {
        this.app_logo_url = app_logo_url;
    }

    private String app_logo_url;

    public String getApp_logo_medium_path() {
        return app_logo_medium_path;
    }

    public void setApp_logo_medium_path(String app_logo_medium_path) {
        this.app_logo_medium_path = app_logo_medium_path;
    }

    private String app_logo_medium_path;

    public ArrayList<InfoImage> getInfoImages() {
        return infoImages;
    }

    @SerializedName("info_images")
    @Expose
    private ArrayList<InfoImage> infoImages = null;
    /**
     * The update count is stored as text, not as a number.
     */
    public String getTerms_update_count() {
        return terms_update_count;
    }

    public void setTerms_update_count(String terms_update_count) {
        this.terms_update_count = terms_update_count;
    }



    /**
     * The terms notice and warning texts each come as a pair of fields, with suffixes nb and en;
     * the class does not choose between them.
     */
    private String terms_update_count;
    private String terms_notice_nb;
    private String terms_notice_en;
    private String terms_warning_nb;

    public String getTerms_notice_nb() {
        return terms_notice_nb;
    }

    public void setTerms_notice_nb(String terms_notice_nb) {
        this.terms_notice_nb = terms_notice_nb;
    }

    public String getTerms_notice_en() {
        return terms_notice_en;
    }

    public void setTerms_notice_en(String terms_notice_en) {
        this.terms_notice_en = terms_notice_en;
    }

    public String getTerms_warning_nb() {
        return terms_warning_nb;
    }

    public void setTerms_warning_nb(String terms_warning_nb) {
        this.terms_warning_nb = terms_warning_nb;
    }

    public String getTerms_warning_en() {
        return terms_warning_en;
    }

    public void setTerms_warning_en(String terms_warning_en) {
        this.terms_warning_en = terms_warning_en;
    }

    private String terms_warning_en;
    public String getTenant_center_lattitude() {
        return tenant_center_lattitude;
    }

    public void setTenant_center_lattitude(String tenant_center_lattitude) {
        this.tenant_center_lattitude = tenant_center_lattitude;
    }

    public String getTenant_gps_on_distance() {
        return tenant_gps_on_distance;
    }

    public void setTenant_gps_on_distance(String tenant_gps_on_distance) {
        this.tenant_gps_on_distance = tenant_gps_on_distance;
    }

    /**
     * Both distance values are text, and any conversion to a number happens outside this class.
     */
    private String tenant_gps_on_distance;
    private String tenant_name;

    public String getTenant_name() {
        return tenant_name;
    }

    public void setTenant_name(String tenant_name) {
        this.tenant_name = tenant_name;
    }

    public String getTenant_id() {
        // Logs the id at debug level under the tag ContentValues on every call. A null id is
        // logged as the word null, because string concatenation turns null into null.
        Log.d("ContentValues", "getTenant_id:@@@@@@@@@@@@@@@@@@@@@@ "+tenant_id);
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    private String tenant_id;

    public String getTenant_country() {
        return tenant_country;
    }

    public void setTenant_country(String tenant_country) {
        this.tenant_country = tenant_country;
    }

    private String tenant_country;

    public String getTenant_gps_off_distance() {
        return tenant_gps_off_distance;
    }

    public void setTenant_gps_off_distance(String tenant_gps_off_distance) {
        this.tenant_gps_off_distance = tenant_gps_off_distance;
    }

    private String tenant_gps_off_distance;
    private String tenant_city;

    public String getTenant_city() {
        return tenant_city;
    }

    public void setTenant_city(String tenant_city) {
        this.tenant_city = tenant_city;
    }

    public String getTenant_package_android() {
        return tenant_package_android;
    }

    public void setTenant_package_android(String tenant_package_android) {
        this.tenant_package_android = tenant_package_android;
    }

    private String tenant_package_android;
    private String tenant_center_longitude;

    public String getTenant_center_longitude() {
        return tenant_center_longitude;
    }

    public void setTenant_center_longitude(String tenant_center_longitude) {
        this.tenant_center_longitude = tenant_center_longitude;
    }

    public String getTenant_package_ios() {
        return tenant_package_ios;
    }

    public void setTenant_package_ios(String tenant_package_ios) {
        this.tenant_package_ios = tenant_package_ios;
    }

    private String tenant_package_ios;
    public String getTenant_base_url() {
        // Logs the base URL at debug level on each call, in the same way as getTenant_id.
        Log.d("ContentValues", "getTenant_baseurl:@@@@@@@@@@@@@@@@@@@@@@ "+tenant_base_url);
        return tenant_base_url;
    }

    public void setTenant_base_url(String tenant_base_url) {
        this.tenant_base_url = tenant_base_url;
    }

    private String tenant_base_url;

}
