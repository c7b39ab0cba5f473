/*
 * Describes one image: an id, paths, a title, a file name, width and height, and two large-screen
 * logo paths. It can travel between Android components as a Parcelable or as a Serializable.
 * writeToParcel writes ten strings, and the Parcel constructor, which CREATOR calls, reads them
 * back in the same order. Both sides must list the same fields in the same order.
 */
package com.pelronex.chromebookapp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageDetails implements Parcelable, Serializable {

  private String shop_image_id;

  /**
   * Two strings share this declaration, and only shop_logo_thumb_path_largescreen is left unset by
   * the seven-argument constructor.
   */
  private String image_path,shop_logo_thumb_path_largescreen;

  private String image_title;

  private String image_file_name,shop_logo_medium_path_largescreen;

  private String image_medium_path;

  /**
   * width and height are strings. Nothing here converts them to numbers or checks them.
   */
  private String logo_thumb_path, width, height;

  /**
   * Sets seven of the ten fields. width, height and shop_logo_thumb_path_largescreen stay null
   * until their setters run. The last argument fills the medium large-screen path, not the thumb
   * one.
   */
  public ImageDetails(String shop_image_id, String image_path, String image_title, String image_file_name, String image_medium_path, String logo_thumb_path, String shop_logo_medium_path_largescreen) {
    this.shop_image_id = shop_image_id;
    this.image_path = image_path;
    this.image_title = image_title;
    this.image_file_name = image_file_name;
    this.image_medium_path = image_medium_path;
    this.logo_thumb_path = logo_thumb_path;
    this.shop_logo_medium_path_largescreen = shop_logo_medium_path_largescreen;
  }


  public String getShop_logo_thumb_path_largescreen() {
    return shop_logo_thumb_path_largescreen;
  }

  public void setShop_logo_thumb_path_largescreen(String shop_logo_thumb_path_largescreen) {
    this.shop_logo_thumb_path_largescreen = shop_logo_thumb_path_largescreen;
  }

  public String getShop_logo_medium_path_largescreen() {
    return shop_logo_medium_path_largescreen;
  }

  public void setShop_logo_medium_path_largescreen(String shop_logo_medium_path_largescreen) {
    this.shop_logo_medium_path_largescreen = shop_logo_medium_path_largescreen;
  }

  public String getLogo_thumb_path() {
    return logo_thumb_path;
  }

  public void setLogo_thumb_path(String logo_thumb_path) {
    this.logo_thumb_path = logo_thumb_path;
  }


  public String getShop_image_id() {
    return shop_image_id;
  }

  public void setShop_image_id(String shop_image_id) {
    this.shop_image_id = shop_image_id;
  }

  public String getImage_path() {
    return image_path;
  }

  public void setImage_path(String image_path) {
    this.image_path = image_path;
  }

  public String getImage_title() {
    return image_title;
  }

  public void setImage_title(String image_title) {
    this.image_title = image_title;
  }

  public String getImage_file_name() {
    return image_file_name;
  }

  public void setImage_file_name(String image_file_name) {
    this.image_file_name = image_file_name;
  }

  public String getImage_medium_path() {
    return image_medium_path;
  }

  public void setImage_medium_path(String image_medium_path) {
    this.image_medium_path = image_medium_path;
  }

  public String getWidth() {
    return width;
  }

  public void setWidth(String width) {
    // Both branches store the argument unchanged. A null width stays null, and any text, even
    // non-numeric text, is kept.
    if (width != null) {
      this.width = width;
    } else {
      this.width = null;
    }
  }

  public String getHeight() {
    return height;
  }

  public void setHeight(String height) {
    if (height != null) {
      this.height = height;
    } else {
      this.height = null;
    }
  }


  /**
   * Leaves every field null, for callers that fill the object through setters.
   */
  public ImageDetails() {

  }

  /**
   * Reads in exactly the order writeToParcel writes. Parcel strings carry no names, so reordering
   * either side shifts values into the wrong fields.
   */
  protected ImageDetails(Parcel in) {
    shop_image_id = in.readString();
    image_path = in.readString();
    image_title = in.readString();
    image_file_name = in.readString();
    image_medium_path = in.readString();
    logo_thumb_path = in.readString();
    width = in.readString();
    height = in.readString();
    shop_logo_medium_path_largescreen = in.readString();
    shop_logo_thumb_path_largescreen = in.readString();
  }

  /**
   * Android's unparcelling looks up this public static field by the name CREATOR. createFromParcel
   * delegates to the Parcel constructor, and newArray returns an array of the given size filled
   * with nulls.
   */
  public static final Parcelable.Creator<ImageDetails> CREATOR = new Parcelable.Creator<ImageDetails>() {
    @Override
    public ImageDetails createFromParcel(Parcel in) {
      return new ImageDetails(in);
    }

    @Override
    public ImageDetails[] newArray(int size) {
      return new ImageDetails[size];
    }
  };

  /**
   * Returns 0 because only strings are written and no file descriptors are involved.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Parcel.writeString accepts null and the reader gets null back, so unset fields survive the
   * round trip. A new field must be added at the same position here and in the Parcel constructor.
   */
  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(shop_image_id);
    parcel.writeString(image_path);
    parcel.writeString(image_title);
    parcel.writeString(image_file_name);
    parcel.writeString(image_medium_path);
    parcel.writeString(logo_thumb_path);
    parcel.writeString(width);
    parcel.writeString(height);
    parcel.writeString(shop_logo_medium_path_largescreen);
    parcel.writeString(shop_logo_thumb_path_largescreen);
  }
}
