/*
 * Holds the full detail of one event as a serializable bean. It has the same summary fields as the
 * list entry, plus a description, organizer, address, city, zip code, coordinates, web and
 * Facebook strings, a publication value, created and updated fields, a tenant id and a share URL.
 * Everything except event_id is a String, including is_published and the coordinates, so callers
 * compare or parse the text themselves. The accessors read and write fields directly, and toString
 * joins most fields into one line for logging.
 */
package com.pelronex.chromebookapp.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class EventsDetailPojo implements Serializable {

  /**
   * app_share_url has package access, so any class in this package can read or write it without
   * getApp_share_url. The accessors at the end of the class work on the same field.
   */
  String app_share_url;
  private String event_end_date;

  private String zipcode;

  private String event_end_time;

  /**
   * Both lists are stored and returned as the same object the caller supplied, so a change made
   * outside also changes this record. They stay null until set.
   */
  private ArrayList<String> master_event_brands;

  private ArrayList<String> master_event_categories;

  private String event_web;

  private String event_description, event_organizer;

  /**
   * is_published is text, not a boolean. Nothing here maps its values, so callers must compare
   * strings themselves.
   */
  private String is_published;

  /**
   * Four strings share one declaration. created_at and updated_at are kept exactly as given, with
   * no date parsing.
   */
  private String event_facebook, city, created_at, updated_at;

  /**
   * Coordinates are kept as text. Parse them before use and handle null, which is their value
   * until set.
   */
  private String event_longitude;

  private String event_start_date;

  private String event_name;

  private String created_by;

  private String event_address;
  private String updated_by;

  private String event_start_time;
  private String event_logo_thumb_path;

  /**
   * event_id is the only primitive field, so an unset record reports 0 rather than null.
   */
  private int event_id;

  private String event_lattitude;

  private String event_logo_medium_path;

  private String event_logo;

  /**
   * These accessors appear above the field they use. Java resolves fields across the whole class,
   * so the order of declarations does not affect them.
   */
  public String getEvent_logo_medium_path_largescreen() {
    return event_logo_medium_path_largescreen;
  }

  public void setEvent_logo_medium_path_largescreen(String event_logo_medium_path_largescreen) {
    this.event_logo_medium_path_largescreen = event_logo_medium_path_largescreen;
  }

  private String event_logo_medium_path_largescreen;

  private String event_logo_small_path;

  /**
   * tenant_id is a String and is stored unchanged.
   */
  private String tenant_id;

  public String getEvent_logo_thumb_path_largescreen() {
    return event_logo_thumb_path_largescreen;
  }

  public void setEvent_logo_thumb_path_largescreen(String event_logo_thumb_path_largescreen) {
    this.event_logo_thumb_path_largescreen = event_logo_thumb_path_largescreen;
  }

  private String event_logo_thumb_path_largescreen;

  public String getEvent_organizer() {
    return event_organizer;
  }

  public void setEvent_organizer(String event_organizer) {
    this.event_organizer = event_organizer;
  }

  public String getZipcode() {
    return zipcode;
  }

  public void setZipcode(String zipcode) {
    this.zipcode = zipcode;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getCreated_by() {
    return created_by;
  }

  public void setCreated_by(String created_by) {
    this.created_by = created_by;
  }

  public ArrayList<String> getMaster_event_brands() {
    return master_event_brands;
  }

  public void setMaster_event_brands(ArrayList<String> master_event_brands) {
    this.master_event_brands = master_event_brands;
  }

  public String getEvent_web() {
    return event_web;
  }

  public void setEvent_web(String event_web) {
    this.event_web = event_web;
  }

  public String getEvent_logo_thumb_path() {
    return event_logo_thumb_path;
  }

  public void setEvent_logo_thumb_path(String event_logo_thumb_path) {
    this.event_logo_thumb_path = event_logo_thumb_path;
  }

  public String getEvent_lattitude() {
    return event_lattitude;
  }

  public void setEvent_lattitude(String event_lattitude) {
    this.event_lattitude = event_lattitude;
  }

  public String getEvent_logo_medium_path() {
    return event_logo_medium_path;
  }

  public void setEvent_logo_medium_path(String event_logo_medium_path) {
    this.event_logo_medium_path = event_logo_medium_path;
  }

  public String getEvent_logo() {
    return event_logo;
  }

  public void setEvent_logo(String event_logo) {
    this.event_logo = event_logo;
  }

  public String getTenant_id() {
    return tenant_id;
  }

  public void setTenant_id(String tenant_id) {
    this.tenant_id = tenant_id;
  }

  public int getEvent_id() {
    return event_id;
  }

  public void setEvent_id(int event_id) {
    this.event_id = event_id;
  }

  public String getEvent_description() {
    return event_description;
  }

  public void setEvent_description(String event_description) {
    this.event_description = event_description;
  }

  public String getEvent_end_date() {
    return event_end_date;
  }

  public void setEvent_end_date(String event_end_date) {
    this.event_end_date = event_end_date;
  }

  public String getEvent_facebook() {
    return event_facebook;
  }

  public void setEvent_facebook(String event_facebook) {
    this.event_facebook = event_facebook;
  }

  public String getEvent_logo_small_path() {
    return event_logo_small_path;
  }

  public void setEvent_logo_small_path(String event_logo_small_path) {
    this.event_logo_small_path = event_logo_small_path;
  }

  public String getUpdated_at() {
    return updated_at;
  }

  public void setUpdated_at(String updated_at) {
    this.updated_at = updated_at;
  }

  public String getEvent_start_date() {
    return event_start_date;
  }

  public void setEvent_start_date(String event_start_date) {
    this.event_start_date = event_start_date;
  }

  public String getEvent_end_time() {
    return event_end_time;
  }

  public void setEvent_end_time(String event_end_time) {
    this.event_end_time = event_end_time;
  }

  public ArrayList<String> getMaster_event_categories() {
    return master_event_categories;
  }

  public void setMaster_event_categories(ArrayList<String> master_event_categories) {
    this.master_event_categories = master_event_categories;
  }

  public String getEvent_start_time() {
    return event_start_time;
  }

  public void setEvent_start_time(String event_start_time) {
    this.event_start_time = event_start_time;
  }

  public String getCreated_at() {
    return created_at;
  }

  public void setCreated_at(String created_at) {
    this.created_at = created_at;
  }

  public String getUpdated_by() {
    return updated_by;
  }

  public void setUpdated_by(String updated_by) {
    this.updated_by = updated_by;
  }

  public String getEvent_address() {
    return event_address;
  }

  public void setEvent_address(String event_address) {
    this.event_address = event_address;
  }

  public String getIs_published() {
    return is_published;
  }

  public void setIs_published(String is_published) {
    this.is_published = is_published;
  }

  public String getEvent_name() {
    return event_name;
  }

  public void setEvent_name(String event_name) {
    this.event_name = event_name;
  }

  public String getEvent_longitude() {
    return event_longitude;
  }

  public void setEvent_longitude(String event_longitude) {
    this.event_longitude = event_longitude;
  }

  @Override
  public String toString() {
    // Leaves out app_share_url, zipcode, event_organizer, city and both large-screen logo paths,
    // so a logged line never shows them. Null fields print as the text null, and the lists print
    // through their own toString.
    return "ClassPojo [created_by = " + created_by + ", master_event_brands = " + master_event_brands + ", event_web = " + event_web + ", event_logo_thumb_path = " + event_logo_thumb_path + ", event_lattitude = " + event_lattitude + ", event_logo_medium_path = " + event_logo_medium_path
            + ", event_logo = " + event_logo + ", tenant_id = "
            + tenant_id + ", event_id = " + event_id + ", event_description = " + event_description + ", event_end_date = " + event_end_date + ", event_facebook = " + event_facebook + ", event_logo_small_path = " + event_logo_small_path + ", updated_at = " + updated_at + ", event_start_date = " + event_start_date + ", event_end_time = " + event_end_time + ", master_event_categories = " + master_event_categories + ", event_start_time = " + event_start_time + ", created_at = " + created_at + ", updated_by = " + updated_by + ", event_address = " + event_address + ", is_published = " + is_published + ", event_name = " + event_name
            + ", event_longitude = "
            + event_longitude + "]";
  }

  public String getApp_share_url() {
    return app_share_url;
  }

  public void setApp_share_url(String app_share_url) {
    this.app_share_url = app_share_url;
  }
}
