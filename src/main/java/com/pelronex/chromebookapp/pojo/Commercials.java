/*
 * Carries one commercial entry: an id, a frequency, an asset content type and path, a device type,
 * an API name and URL, a streaming URL and an image display time. All nine fields are Strings
 * except image_display_time, an int that reads 0 until set. toString prints all nine fields for
 * logging.
 */
package com.pelronex.chromebookapp.pojo;

import java.io.Serializable;

public class Commercials implements Serializable {
  /**
   * Eight String fields share one declaration. Each starts null and has its own getter and setter
   * below.
   */
  private String id, frequency, asset_content_type, asset_original_path, device_type, api_url,
        api_name, streaming_url;

  private int image_display_time;

  public int getImage_display_time() {
    return image_display_time;
  }

  public void setImage_display_time(int image_display_time) {
    this.image_display_time = image_display_time;
  }

  public String getStreaming_url() {
    return streaming_url;
  }

  public void setStreaming_url(String streaming_url) {
    this.streaming_url = streaming_url;
  }

  public String getApi_url() {
    return api_url;
  }

  public void setApi_url(String api_url) {
    this.api_url = api_url;
  }

  public String getApi_name() {
    return api_name;
  }

  public void setApi_name(String api_name) {
    this.api_name = api_name;
  }

  public String getDevice_type() {
    return device_type;
  }

  public void setDevice_type(String device_type) {
    this.device_type = device_type;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getFrequency() {
    return frequency;
  }

  public void setFrequency(String frequency) {
    this.frequency = frequency;
  }

  public String getAsset_content_type() {
    return asset_content_type;
  }

  public void setAsset_content_type(String asset_content_type) {
    this.asset_content_type = asset_content_type;
  }

  public String getAsset_original_path() {
    return asset_original_path;
  }

  public void setAsset_original_path(String asset_original_path) {
    this.asset_original_path = asset_original_path;
  }

  @Override
  public String toString() {
    // String concatenation turns null fields into the text null. A record with only an id set
    // prints as ClassPojo [image_display_time = 0, streaming_url = null, ...], and the prefix is
    // the fixed word ClassPojo, not the class name.
    return "ClassPojo [image_display_time = " + image_display_time + ", streaming_url = " + streaming_url + ", api_url = " + api_url + ", api_name = " + api_name + ", device_type = " + device_type
                + ", id = "
                + id + ", frequency = " + frequency + ", asset_content_type = " + asset_content_type
                + ", asset_original_path = " + asset_original_path + "]";
  }
}
