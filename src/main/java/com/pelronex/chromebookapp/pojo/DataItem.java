/*
 * Groups a tag, an image resource int and a text in public mutable fields.
 */
package com.pelronex.chromebookapp.pojo;

public class DataItem {
  public String text;
  public String tag;
  public int imageRes;

  public DataItem(String tag, int imageRes, String text) {
    this.tag = tag;
    this.imageRes = imageRes;
    this.text = text;
  }
}
