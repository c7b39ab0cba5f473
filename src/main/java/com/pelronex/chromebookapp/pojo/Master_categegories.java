/*
 * Holds one category with its id, name, business type id, icon path and count, plus three flags:
 * is_active, is_selected and lastChecked. Every accessor reads or writes its field directly. All
 * three flags are false until set.
 */
package com.pelronex.chromebookapp.pojo;

public class Master_categegories {

  private String business_type_id;

  /**
   * count is held as text. A caller needing a number must parse it and handle null.
   */
  private String count,icon_medium_path;

  /**
   * The flags are independent: setting one leaves the others unchanged, and no method here keeps
   * is_selected and lastChecked in step.
   */
  private boolean is_active, lastChecked;

  private String category_name, category_id;

  private boolean is_selected;

  public boolean isLastChecked() {
    return lastChecked;
  }

  public void setLastChecked(boolean lastChecked) {
    this.lastChecked = lastChecked;
  }

  public String getIcon_medium_path() {
    return icon_medium_path;
  }

  public void setIcon_medium_path(String icon_medium_path) {
    this.icon_medium_path = icon_medium_path;
  }

  public String getCount() {
    return count;
  }

  public void setCount(String count) {
    this.count = count;
  }

  public String getBusiness_type_id() {
    return business_type_id;
  }

  public void setBusiness_type_id(String business_type_id) {
    this.business_type_id = business_type_id;
  }

  public String getCategory_name() {
    return category_name;
  }

  public void setCategory_name(String category_name) {
    this.category_name = category_name;
  }

  public boolean is_active() {
    return is_active;
  }

  public void set_active(boolean is_active) {
    this.is_active = is_active;
  }

  public String getCategory_id() {
    return category_id;
  }

  public void setCategory_id(String category_id) {
    this.category_id = category_id;
  }

  public boolean is_selected() {
    return is_selected;
  }

  public void setIs_selected(boolean is_selected) {
    this.is_selected = is_selected;
  }
}
