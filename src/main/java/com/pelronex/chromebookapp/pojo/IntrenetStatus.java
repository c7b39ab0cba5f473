/*
 * Pairs a status string with a date string, and both read back as empty text when unset.
 */
package com.pelronex.chromebookapp.pojo;

public class IntrenetStatus {
  String status;
  String date;

  public IntrenetStatus(String status, String date) {
    this.status = status;
    this.date = date;
  }

  public IntrenetStatus() {

  }

  public String getStatus() {
    // Maps null, and the literal text null in any case such as NULL, to an empty string, so
    // callers can append or compare without a null check.
    return status == null || status.equalsIgnoreCase("null") ? "" : status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getDate() {
    return date == null || date.equalsIgnoreCase("null") ? "" : date;
  }

  public void setDate(String date) {
    this.date = date;
  }
}
