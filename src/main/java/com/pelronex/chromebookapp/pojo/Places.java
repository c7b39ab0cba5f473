/*
 * Holds one place's data as a plain Serializable bean: shop identity, contact and social links,
 * address and coordinates, logo and image paths, opening timings, flags about status, cards,
 * offers and favourites, and the device's own coordinates. Objects come from one of three
 * constructors. One sets only the device coordinates, one fills the core shop fields from
 * arguments, and one reads fields from an Android Parcel in a fixed order. Everything else is
 * filled through the setters, and the getters hand back the stored values and references as they
 * are, with no checks or conversions. Coordinates, timestamps, zip code and phone values stay as
 * Strings.
 */
package com.pelronex.chromebookapp.pojo;

import android.os.Parcel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable lets Java serialization write every non-transient field, including the
 * lists and arrays, so the elements they hold must be serializable too.
 */
public class Places implements Serializable {

    /**
     * Primitive fields such as this id default to 0 or false until a constructor or setter fills
     * them.
     */
    private int shop_id;
    private int business_type_id;
    private String shop_name;
    private String logo_path;
    private String shop_address;
    /**
     * Starts true, so objects built by the coordinates-only constructor keep true; the other two
     * constructors overwrite it.
     */
    private boolean show_shop_status=true;
    private String shop_phone;
    private String shop_email;
    private String shop_web;
    private String shop_facebook;
    /**
     * Longitude and latitude are kept as text; nothing here parses or validates them, so callers
     * must convert them before any numeric use.
     */
    private String shop_longitude;
    private String shop_lattitude;
    private String created_at;
    private String updated_at;
    private String city;
    private String zipcode;
    private String description;
    private String telephone;
    private String contact_person;
    private String twitter;
    private String logo_thumb_path;
    private String logo_small_path;
    private String logo_medium_path;
    /**
     * Distance is stored as given; this class never computes it from the shop and device
     * coordinates.
     */
    private float distance;
    private boolean is_active;
    private String tagline;
    private String app_share_url;
    /**
     * Stored as an int rather than a boolean; this class attaches no meaning or range to its
     * values.
     */
    private int is_open_value;
    private boolean is_paying;
    /**
     * is_paid is a String while is_paying is a separate boolean; each has its own setter and
     * neither updates the other.
     */
    private String is_paid;
    private boolean is_card_allow;
    private boolean is_favourite;
    private boolean is_notification_allow;
    private String tenant_id;
    private String user_card_id;
    /**
     * Arrays are stored and returned by reference, so writes into an element after a set or get
     * change this object.
     */
    private String[] master_brands;
    private String[] master_categories;
    private String parking_spaces;
    private String parking_height_restrictions;
    private String parking_fees_details;
    private String card_rewards;
    private boolean is_offer_allow;
    private boolean is_card_activated;
    private String image_path;
    /**
     * Only filled by its setter or by the Parcel constructor; the argument constructors leave it
     * null.
     */
    private String shop_current_timings;


    /**
     * Null unless set through the setter or filled by the Parcel constructor; the other
     * constructors leave it null, so callers should check before iterating.
     */
    private ArrayList<ImageDetails> imageDetailsArrayList;
    private ArrayList<String> shop_timings;
    private boolean is_closed;
    private boolean has_offer;

    /**
     * Filled only by the two-argument constructor or the setters; the long and Parcel constructors
     * leave both device coordinates null.
     */
    private String device_latitude;
    private String device_longitude;

    private String shop_logo_medium_path_largescreen;
    private String shop_logo_thumb_path_largescreen;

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

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getShop_current_timings() {
        return shop_current_timings;
    }

    public void setShop_current_timings(String shop_current_timings) {
        this.shop_current_timings = shop_current_timings;
    }

    public String getApp_share_url() {
        return app_share_url;
    }

    public void setApp_share_url(String app_share_url) {
        this.app_share_url = app_share_url;
    }

    public int getIs_open_value() {
        return is_open_value;
    }

    public void setIs_open_value(int is_open_value) {
        this.is_open_value = is_open_value;
    }

    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    /**
     * show_shop_status is the only boolean field whose default is true; all the other booleans
     * start false.
     */
    public boolean isShow_shop_status() {
        return show_shop_status;
    }

    public void setShow_shop_status(boolean show_shop_status) {
        this.show_shop_status = show_shop_status;
    }

    /**
     * Boolean getters for the is_ fields take the field name itself as the method name, unlike
     * isShow_shop_status and isHas_offer.
     */
    public boolean is_paying() {
        return is_paying;
    }

    public void setIs_paying(boolean is_paying) {
        this.is_paying = is_paying;
    }

    public String getCard_rewards() {
        return card_rewards;
    }

    public void setCard_rewards(String card_rewards) {
        this.card_rewards = card_rewards;
    }

    public String getParking_height_restrictions() {
        return parking_height_restrictions;
    }

    public void setParking_height_restrictions(String parking_height_restrictions) {
        this.parking_height_restrictions = parking_height_restrictions;
    }

    public String getParking_spaces() {
        return parking_spaces;
    }

    public void setParking_spaces(String parking_spaces) {
        this.parking_spaces = parking_spaces;
    }

    /**
     * Returns the String is_paid, not the is_paying flag.
     */
    public String getis_paid() {
        return is_paid;
    }

    public void setIs_paid(String is_paid) {
        this.is_paid = is_paid;
    }

    public boolean is_offer_allow() {
        return is_offer_allow;
    }

    public void setIs_offer_allow(boolean is_offer_allow) {
        this.is_offer_allow = is_offer_allow;
    }

    public boolean is_notification_allow() {
        return is_notification_allow;
    }

    public void setIs_notification_allow(boolean is_notification_allow) {
        this.is_notification_allow = is_notification_allow;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getParking_fees_details() {
        return parking_fees_details;
    }

    public void setParking_fees_details(String parking_fees_details) {
        this.parking_fees_details = parking_fees_details;
    }

    public String getUser_card_id() {
        return user_card_id;
    }

    public void setUser_card_id(String user_card_id) {
        this.user_card_id = user_card_id;
    }

    public boolean is_card_allow() {
        return is_card_allow;
    }

    public void setIs_card_allow(boolean is_card_allow) {
        this.is_card_allow = is_card_allow;
    }

    public boolean is_card_activated() {
        return is_card_activated;
    }

    public void setIs_card_activated(boolean is_card_activated) {
        this.is_card_activated = is_card_activated;
    }

    public boolean is_favourite() {
        return is_favourite;
    }

    public void setIs_favourite(boolean is_favourite) {
        this.is_favourite = is_favourite;
    }

    public int getBusiness_type_id() {
        return business_type_id;
    }

    public void setBusiness_type_id(int business_type_id) {
        this.business_type_id = business_type_id;
    }

    public boolean is_closed() {
        return is_closed;
    }

    public void setIs_closed(boolean is_closed) {
        this.is_closed = is_closed;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object; null if never set.
     */
    public ArrayList<String> getShop_timings() {
        return shop_timings;
    }

    public void setShop_timings(ArrayList<String> shop_timings) {
        this.shop_timings = shop_timings;
    }

    public boolean is_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getLogo_path() {
        return logo_path;
    }

    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getShop_email() {
        return shop_email;
    }

    public void setShop_email(String shop_email) {
        this.shop_email = shop_email;
    }

    public String getShop_web() {
        return shop_web;
    }

    public void setShop_web(String shop_web) {
        this.shop_web = shop_web;
    }

    public String getShop_facebook() {
        return shop_facebook;
    }

    public void setShop_facebook(String shop_facebook) {
        this.shop_facebook = shop_facebook;
    }

    public String getShop_longitude() {
        return shop_longitude;
    }

    public void setShop_longitude(String shop_longitude) {
        this.shop_longitude = shop_longitude;
    }

    public String getShop_lattitude() {
        return shop_lattitude;
    }

    public void setShop_lattitude(String shop_lattitude) {
        this.shop_lattitude = shop_lattitude;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getLogo_thumb_path() {
        return logo_thumb_path;
    }

    public void setLogo_thumb_path(String logo_thumb_path) {
        this.logo_thumb_path = logo_thumb_path;
    }

    public String getLogo_small_path() {
        return logo_small_path;
    }

    public void setLogo_small_path(String logo_small_path) {
        this.logo_small_path = logo_small_path;
    }

    public String getLogo_medium_path() {
        return logo_medium_path;
    }

    public void setLogo_medium_path(String logo_medium_path) {
        this.logo_medium_path = logo_medium_path;
    }

    /**
     * Same sharing as the timings list: the caller gets the stored list itself and may see null.
     */
    public ArrayList<ImageDetails> getImageDetailsArrayList() {
        return imageDetailsArrayList;
    }

    public void setImageDetailsArrayList(ArrayList<ImageDetails> imageDetailsArrayList) {
        this.imageDetailsArrayList = imageDetailsArrayList;
    }

    /**
     * Only the device coordinates are set; every shop field keeps its default (null, 0 or false)
     * except show_shop_status, which stays true from its initializer.
     */
    public Places(String device_latitude, String device_longitude) {
        this.device_latitude = device_latitude;
        this.device_longitude = device_longitude;
    }
    public String[] getMaster_categories() {
        return master_categories;
    }

    public void setMaster_categories(String[] master_categories) {
        this.master_categories = master_categories;
    }

    public String[] getMaster_brands() {
        return master_brands;
    }

    public void setMaster_brands(String[] master_brands) {
        this.master_brands = master_brands;
    }

    public boolean isHas_offer() {
        return has_offer;
    }

    public void setHas_offer(boolean has_offer) {
        this.has_offer = has_offer;
    }

    public String getDevice_longitude() {
        return device_longitude;
    }

    public void setDevice_longitude(String device_longitude) {
        this.device_longitude = device_longitude;
    }

    public String getDevice_latitude() {
        return device_latitude;
    }

    public void setDevice_latitude(String device_latitude) {
        this.device_latitude = device_latitude;
    }

    /**
     * Fills the core shop fields from arguments; the card, offer, favourite and closed flags,
     * timings, image lists, arrays and device coordinates are left at their defaults for setters
     * to fill.
     */
    public Places(int shop_id,
                  int business_type_id,
                  String shop_name,
                  String logo_path,
                  String shop_address,
                  String shop_phone,
                  String shop_email,
                  String shop_web,
                  String shop_facebook,
                  String shop_longitude,
                  String shop_lattitude,
                  String created_at,
                  String updated_at,
                  String city,
                  String zipcode,
                  String description,
                  String telephone,
                  String contact_person,
                  String twitter,
                  String logo_thumb_path,
                  String logo_small_path,
                  String logo_medium_path,
                  float distance,
                  boolean is_active,
                  boolean showShopStatus,
                  String tagline,
                  String share_url,
                  String image_path) {

        // Each argument is copied straight into its field with no null or range checks.
        this.shop_id=shop_id;
        this.business_type_id=business_type_id;
        this.shop_name=shop_name;
        this.logo_path=logo_path;
        // Replaces the initializer's true with the caller's value.
        this.show_shop_status=showShopStatus;

        this.shop_address=shop_address;
        this.shop_phone=shop_phone;
        this.shop_email=shop_email;
        this.shop_web=shop_web;
        this.shop_facebook=shop_facebook;
        this.shop_longitude=shop_longitude;
        this.shop_lattitude=shop_lattitude;
        this.created_at=created_at;
        this.updated_at=updated_at;
        this.city=city;
        this.zipcode=zipcode;
        this.description=description;
        this.telephone=telephone;
        this.contact_person=contact_person;
        this.twitter=twitter;
        this.logo_thumb_path=logo_thumb_path;
        this.logo_small_path=logo_small_path;
        this.logo_medium_path=logo_medium_path;
        this.distance=distance;
        this.is_active=is_active;
        this.tagline=tagline;
        // The share_url argument lands in app_share_url, the field returned by getApp_share_url.
        this.app_share_url=share_url;
        this.image_path=image_path;
    }

    /**
     * Rebuilds a place from a Parcel by reading values in a fixed order; the writer must have
     * written exactly the same types in exactly this order, or every later field reads shifted
     * data. Fields not read here, such as is_open_value, the card and offer flags and the device
     * coordinates, keep their defaults.
     */
    protected Places(Parcel in) {
        // shop_id is read first as an int; business_type_id is never read, so it stays 0.
        shop_id = in.readInt();
        shop_name = in.readString();
        logo_path = in.readString();
        shop_address = in.readString();
        shop_phone = in.readString();
        shop_email = in.readString();
        shop_web = in.readString();
        shop_facebook = in.readString();
        // shop_current_timings sits between the Facebook link and the longitude in the stream, not
        // beside the timings list, so a matching writer must keep that position.
        shop_current_timings = in.readString();
        shop_longitude = in.readString();
        shop_lattitude = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        city = in.readString();
        zipcode = in.readString();
        description = in.readString();
        telephone = in.readString();
        contact_person = in.readString();
        twitter = in.readString();
        logo_thumb_path = in.readString();
        logo_small_path = in.readString();
        logo_medium_path = in.readString();
        // Builds a new String list from the Parcel; Android returns null here if a null list was
        // written.
        shop_timings = in.createStringArrayList();
        // Uses ImageDetails.CREATOR to rebuild each element, so ImageDetails must provide that
        // creator.
        imageDetailsArrayList = in.createTypedArrayList(ImageDetails.CREATOR);
        // The float comes after both lists, matching the write order.
        distance = in.readFloat();
        // Booleans travel as single bytes: any non-zero byte reads as true, zero as false.
        is_active = in.readByte() != 0;
        is_closed = in.readByte() != 0;
        // This read overwrites the true from the field initializer with whatever was written.
        show_shop_status = in.readByte() != 0;
        tagline = in.readString();
        app_share_url = in.readString();
        // image_path is the last value read; anything written after it is ignored by this
        // constructor.
        image_path = in.readString();
    }

}
