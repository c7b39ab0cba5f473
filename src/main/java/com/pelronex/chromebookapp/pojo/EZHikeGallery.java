/*
 * Holds one gallery image as a serializable bean: an id, a caption and four path strings, each
 * null until its setter runs. No method depends on another, so setters can be called in any order.
 */
package com.pelronex.chromebookapp.pojo;

import java.io.Serializable;

public class EZHikeGallery implements Serializable {

  /**
   * Each path is stored exactly as given. Nothing here checks it or builds a URL from it.
   */
  private String image_small_path;
  private String trail_image_id;

  public String getTrail_image_id() {
    return trail_image_id;
  }

  public void setTrail_image_id(String trail_image_id) {
    this.trail_image_id = trail_image_id;
  }

  private String image_path;

  private String caption;

  private String image_medium_path;

  private String image_thumb_path;

  public String getImage_small_path() {
    return image_small_path;
  }

  public void setImage_small_path(String image_small_path) {
    this.image_small_path = image_small_path;
  }

  public String getImage_path() {
    return image_path;
  }

  public void setImage_path(String image_path) {
    this.image_path = image_path;
  }

  public String getCaption() {
    return caption;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public String getImage_medium_path() {
    return image_medium_path;
  }

  public void setImage_medium_path(String image_medium_path) {
    this.image_medium_path = image_medium_path;
  }

  public String getImage_thumb_path() {
    return image_thumb_path;
  }

  public void setImage_thumb_path(String image_thumb_path) {
    this.image_thumb_path = image_thumb_path;
  }
}
