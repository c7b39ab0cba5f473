/*
 * Holds the summary of one event as a serializable bean: a name, an int id, start and end dates
 * and times as separate strings, lists of brand and category strings, and six logo path strings,
 * two of them large-screen variants. Each getter returns its field directly and each setter stores
 * the given value or reference, with no checks. No method depends on another, so fields can be
 * filled in any order.
 */
package com.pelronex.chromebookapp.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class EventListPojo implements Serializable {
  /**
   * Dates and times are kept as separate unparsed strings. Combining a start date with a start
   * time is left to the reader.
   */
  private String event_end_date;

  private String event_logo_small_path;

  private String event_start_date;

  private String event_end_time;

  /**
   * The setter keeps the caller's list object and the getter hands back that same object, so a
   * change made through either reference shows in the other. Both lists stay null until set,
   * unlike EventListArrayList, which substitutes an empty list.
   */
  private ArrayList<String> master_event_brands;
  private ArrayList<String> master_event_categories;
  private String event_logo_medium_path;
  private String event_name;
  private String event_logo_thumb_path;
  private String event_start_time;
  /**
   * event_id is an int, so an unset event reports id 0.
   */
  private int event_id;
  private String event_logo;

  /**
   * The large-screen paths are separate fields with no fallback to the ordinary paths. Their
   * getters return null if only the ordinary path was set.
   */
  private String event_logo_medium_path_largescreen;
  private String event_logo_thumb_path_largescreen;

  public String getEvent_logo_thumb_path_largescreen() {
    return event_logo_thumb_path_largescreen;
  }

  public void setEvent_logo_thumb_path_largescreen(String event_logo_thumb_path_largescreen) {
    this.event_logo_thumb_path_largescreen = event_logo_thumb_path_largescreen;
  }

  public String getEvent_logo_medium_path_largescreen() {
    return event_logo_medium_path_largescreen;
  }

  public void setEvent_logo_medium_path_largescreen(String event_logo_medium_path_largescreen) {
    this.event_logo_medium_path_largescreen = event_logo_medium_path_largescreen;
  }

  public ArrayList<String> getMaster_event_brands() {
    return master_event_brands;
  }

  public void setMaster_event_brands(ArrayList<String> master_event_brands) {
    this.master_event_brands = master_event_brands;
  }

  public String getEvent_logo_thumb_path() {
    return event_logo_thumb_path;
  }

  public void setEvent_logo_thumb_path(String event_logo_thumb_path) {
    this.event_logo_thumb_path = event_logo_thumb_path;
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

  public int getEvent_id() {
    return event_id;
  }

  public void setEvent_id(int event_id) {
    this.event_id = event_id;
  }

  public String getEvent_end_date() {
    return event_end_date;
  }

  public void setEvent_end_date(String event_end_date) {
    this.event_end_date = event_end_date;
  }

  public String getEvent_logo_small_path() {
    return event_logo_small_path;
  }

  public void setEvent_logo_small_path(String event_logo_small_path) {
    this.event_logo_small_path = event_logo_small_path;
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

  public String getEvent_name() {
    return event_name;
  }

  public void setEvent_name(String event_name) {
    this.event_name = event_name;
  }
}
