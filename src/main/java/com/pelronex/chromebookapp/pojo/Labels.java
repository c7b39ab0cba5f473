/*
 * Holds one text label, keyed by a label id and a language code.
 */
package com.pelronex.chromebookapp.pojo;

import android.text.TextUtils;

public class Labels {
  String label_id;
  String language_code;
  String label_name;

  /**
   * Takes language_code first and label_id second, so callers that swap the first two arguments
   * get the values mixed up without any error.
   */
  public Labels(String language_code, String label_id, String label_name) {
    this.language_code = language_code;
    this.label_id = label_id;
    this.label_name = label_name;
  }

  public Labels() {

  }


  public String getLanguage_code() {
    return language_code;
  }

  public void setLanguage_code(String language_code) {
    this.language_code = language_code;
  }

  public String getLabel_id() {
    return label_id;
  }

  public void setLabel_id(String label_id) {
    this.label_id = label_id;
  }

  public String getLabel_name() {
    // TextUtils.isEmpty is true for null and for length 0, so an empty string stored by
    // setLabel_name reads back as null.
    return !TextUtils.isEmpty(label_name) ? label_name : null;
  }

  public void setLabel_name(String label_name) {
    this.label_name = label_name;
  }
}
