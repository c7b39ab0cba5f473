/*
 * Holds one offer's data as plain mutable fields with getter and setter pairs, plus a nested
 * Places object holding shop details. None of the code computes or checks values except the three
 * short-text setters, which ignore null, empty and literal "null" input. Offer and Places are both
 * Serializable. Because Places is a non-static inner class, each Places is bound to an Offer
 * instance and that Offer is written out with it when serialized. Dates, times, coordinates and
 * several flags stay as raw strings, so any parsing or comparison is left to callers.
 */
package com.pelronex.chromebookapp.pojo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class is used for offer parsing.
 */
public class Offer implements Serializable {

	/**
	 * Large-screen logo paths are stored exactly as given; nothing here picks between them and the
	 * other image paths.
	 */
	private String offer_logo_thumb_path_largescreen;

	public String getOffer_logo_thumb_path_largescreen() {
		return offer_logo_thumb_path_largescreen;
	}

	public void setOffer_logo_thumb_path_largescreen(String offer_logo_thumb_path_largescreen) {
		this.offer_logo_thumb_path_largescreen = offer_logo_thumb_path_largescreen;
	}

	private String offer_logo_medium_path_largescreen;

	public String getOffer_logo_medium_path_largescreen() {
		return offer_logo_medium_path_largescreen;
	}

	public void setOffer_logo_medium_path_largescreen(String offer_logo_medium_path_largescreen) {
		this.offer_logo_medium_path_largescreen = offer_logo_medium_path_largescreen;
	}

	/**
	 * Offer's own share URL, separate from the app_share_url field inside Places; setting one does
	 * not touch the other.
	 */
	private String app_share_url;

	public String getApp_share_url() {
		return app_share_url;
	}

	public void setApp_share_url(String app_share_url) {
		this.app_share_url = app_share_url;
	}

	/**
	 * Dates are kept as text and are never parsed or compared here, so their format is whatever
	 * the setter receives. These fields are declared in a group, and their accessors appear
	 * further down the class.
	 */
	private String start_date;
	/**
	 * A primitive int, so it reads 0 until setOffer_id is called.
	 */
	private int offer_id;
	private String image_thumb_path;

	private String image_small_path;
	private String title;
	private String short_text1;
	private String short_text2;
	private String short_text3;
	private String end_date;
	/**
	 * timing_from and timing_to are free text and are not checked against each other or against
	 * throughout_day; a caller can set all three at once.
	 */
	private String timing_from;
	private String timing_to;

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getTiming_from() {
		return timing_from;
	}

	public void setTiming_from(String timing_from) {
		this.timing_from = timing_from;
	}

	public String getTiming_to() {
		return timing_to;
	}

	public void setTiming_to(String timing_to) {
		this.timing_to = timing_to;
	}

	private String image_path;
	private String image_medium_path;
	private String detailed_text;
	private String terms;
	/**
	 * Held as text and not linked to remaining_uses_count, which is a separate int with its own
	 * setter.
	 */
	private String no_of_uses;

	private String status;
	/**
	 * Because Places is an inner class, a value for this field has to be built from an Offer
	 * instance (offer.new Places()). When the Offer is serialized, the shop is written with it.
	 */
	private Places shop;
	/**
	 * Primitive flags start as false until a setter runs.
	 */
	private boolean throughout_day;
	private boolean hide_claim_offer;

	/**
	 * This boolean getter uses a get prefix instead of is, so callers and any name-based lookups
	 * must use getHide_claim_offer exactly.
	 */
	public boolean getHide_claim_offer() {
		return hide_claim_offer;
	}

	public void setHide_claim_offer(boolean hide_claim_offer) {
		this.hide_claim_offer = hide_claim_offer;
	}

	private boolean limited_use;

	public boolean isLimited_use() {
		return limited_use;
	}

	public void setLimited_use(boolean limited_use) {
		this.limited_use = limited_use;
	}

	/**
	 * Stored without a range check, so zero and negative counts are accepted as given. Nothing
	 * here decrements it or ties it to limited_use.
	 */
	public int getRemaining_uses_count() {
		return remaining_uses_count;
	}

	public void setRemaining_uses_count(int remaining_uses_count) {
		this.remaining_uses_count = remaining_uses_count;
	}

	private int remaining_uses_count;

	public int getOffer_id() {
		return offer_id;
	}

	public void setOffer_id(int offer_id) {
		this.offer_id = offer_id;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getImage_thumb_path() {
		return image_thumb_path;
	}

	public void setImage_thumb_path(String image_thumb_path) {
		this.image_thumb_path = image_thumb_path;
	}

	public String getImage_small_path() {
		return image_small_path;
	}

	public void setImage_small_path(String image_small_path) {
		this.image_small_path = image_small_path;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShort_text1() {
		return short_text1;
	}

	/**
	 * Keeps the old value unless the input holds real text. Null, an empty string, or "null" in
	 * any letter case leaves the field unchanged. For example, setShort_text1("Half price") stores
	 * it, and a later setShort_text1("NULL") keeps "Half price". Because of this, the field cannot
	 * be cleared back to null through this setter.
	 */
	public void setShort_text1(String short_text1) {
		if (short_text1 != null && !TextUtils.isEmpty(short_text1) && !short_text1.equalsIgnoreCase("null") && !short_text1.equalsIgnoreCase("")) {
			this.short_text1 = short_text1;
		}
	}

	public String getShort_text2() {
		return short_text2;
	}

	/**
	 * Same filter as setShort_text1: null, empty and any-case "null" inputs are ignored and the
	 * previous text stays.
	 */
	public void setShort_text2(String short_text2) {
		if (short_text2 != null && !TextUtils.isEmpty(short_text2) && !short_text2.equalsIgnoreCase("null") && !short_text2.equalsIgnoreCase("")) {
			this.short_text2 = short_text2;
		}
	}

	public String getShort_text3() {
		return short_text3;
	}

	/**
	 * Same filter as the other short-text setters, so a stored value survives a later null or
	 * "null" input.
	 */
	public void setShort_text3(String short_text3) {
		if (short_text3 != null && !TextUtils.isEmpty(short_text3) && !short_text3.equalsIgnoreCase("null") && !short_text3.equalsIgnoreCase("")) {
			this.short_text3 = short_text3;
		}
	}

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

	public String getImage_medium_path() {
		return image_medium_path;
	}

	public void setImage_medium_path(String image_medium_path) {
		this.image_medium_path = image_medium_path;
	}

	public String getDetailed_text() {
		return detailed_text;
	}

	public void setDetailed_text(String detailed_text) {
		this.detailed_text = detailed_text;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getNo_of_uses() {
		return no_of_uses;
	}

	public void setNo_of_uses(String no_of_uses) {
		this.no_of_uses = no_of_uses;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Places getShop() {
		return shop;
	}

	public void setShop(Places shop) {
		this.shop = shop;
	}

	public boolean isThroughout_day() {
		return throughout_day;
	}

	public void setThroughout_day(boolean throughout_day) {
		this.throughout_day = throughout_day;
	}

	/**
	 * A non-static inner class, so each instance holds a hidden reference to the Offer that
	 * created it and cannot be made without one. Serializing a Places also serializes that
	 * enclosing Offer, which is why Offer must stay Serializable.
	 */
	public class Places implements Serializable {

		private boolean is_active;

		/**
		 * The only field here with a preset value: it reads true until setShow_shop_status(false)
		 * is called, while every other boolean starts as false.
		 */
		private boolean show_shop_status = true;
		private String tagline;

		public String getShop_current_timings() {
			return shop_current_timings;
		}

		public void setShop_current_timings(String shop_current_timings) {
			this.shop_current_timings = shop_current_timings;
		}

		private String app_share_url;

		public String getApp_share_url() {
			return app_share_url;
		}

		public void setApp_share_url(String app_share_url) {
			this.app_share_url = app_share_url;
		}

		/**
		 * An int held independently of the is_closed and is_active booleans; no code here derives
		 * one from another.
		 */
		private int is_open_value;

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

		public boolean isShow_shop_status() {
			return show_shop_status;
		}

		public void setShow_shop_status(boolean show_shop_status) {
			this.show_shop_status = show_shop_status;
		}

		private boolean is_paying;

		/**
		 * The boolean getters for is_ fields are named after the field itself (is_paying(),
		 * is_closed(), and so on) rather than in the isX bean style, so callers must use these
		 * exact names.
		 */
		public boolean is_paying() {
			return is_paying;
		}

		public void setIs_paying(boolean is_paying) {
			this.is_paying = is_paying;
		}

		private String card_rewards;

		public String getCard_rewards() {
			return card_rewards;
		}

		public void setCard_rewards(String card_rewards) {
			this.card_rewards = card_rewards;
		}

		private String parking_height_restrictions;
		private String parking_spaces;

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
		 * Unlike the boolean is_paying, this is a String. Its getter is spelled getis_paid with a
		 * lower-case i, and callers must match that spelling.
		 */
		private String is_paid;

		public String getis_paid() {
			return is_paid;
		}

		public void setIs_paid(String is_paid) {
			this.is_paid = is_paid;
		}

		/**
		 * Both flags are declared together and start as false.
		 */
		private boolean is_offer_allow, is_notification_allow;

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

		private String tenant_id;

		public String getTenant_id() {
			return tenant_id;
		}

		public void setTenant_id(String tenant_id) {
			this.tenant_id = tenant_id;
		}

		private String parking_fees_details;

		public String getParking_fees_details() {
			return parking_fees_details;
		}

		public void setParking_fees_details(String parking_fees_details) {
			this.parking_fees_details = parking_fees_details;
		}

		/**
		 * Card fields are stored independently; nothing here requires user_card_id to be set when
		 * is_card_allow or is_card_activated is true.
		 */
		private String user_card_id;
		private boolean is_card_allow;
		private boolean is_card_activated;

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

		private String zipcode;
		private String city;
		private int business_type_id;
		private boolean is_closed;
		private boolean is_favourite;
		private String shop_address;
		private String shop_current_timings;
		/**
		 * The getter returns the stored list itself, not a copy, so adding or removing entries
		 * through it changes this Places. The list stays null until set.
		 */
		private ArrayList<String> shop_timings;

		public ArrayList<String> getShop_timings() {
			return shop_timings;
		}

		public void setShop_timings(ArrayList<String> shop_timings) {
			this.shop_timings = shop_timings;
		}

		public int getBusiness_type_id() {
			return business_type_id;
		}

		public void setBusiness_type_id(int business_type_id) {
			this.business_type_id = business_type_id;
		}

		/**
		 * A float that reads 0 until set. It is not computed here from the shop or device
		 * coordinates.
		 */
		private float distance;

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

		private String updated_at;
		private int shop_id;
		private String created_at;
		private String logo_path;
		private String shop_phone;
		private String shop_name;
		private String shop_longitude;
		private String description;
		private String shop_email;
		private String shop_web;
		private String telephone;
		private String shop_facebook;
		private String contact_person;
		private String twitter;
		private String logo_thumb_path;
		private String logo_small_path;
		private String logo_medium_path;
		/**
		 * Coordinates are kept as strings, so conversion to numbers, and handling of empty or
		 * malformed values, is left to callers.
		 */
		private String shop_lattitude;

		/**
		 * Null until setImageDetailsArrayList is called. The getter hands back the same list
		 * reference it stores.
		 */
		private ArrayList<ImageDetails> imageDetailsArrayList;

		public boolean is_closed() {
			return is_closed;
		}

		public void setIs_closed(boolean is_closed) {
			this.is_closed = is_closed;
		}

		public boolean is_favourite() {
			return is_favourite;
		}

		public void setIs_favourite(boolean is_favourite) {
			this.is_favourite = is_favourite;
		}

		public String getUpdated_at() {
			return updated_at;
		}

		public void setUpdated_at(String updated_at) {
			this.updated_at = updated_at;
		}

		public int getShop_id() {
			return shop_id;
		}

		public void setShop_id(int shop_id) {
			this.shop_id = shop_id;
		}

		public String getCreated_at() {
			return created_at;
		}

		public void setCreated_at(String created_at) {
			this.created_at = created_at;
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

		public String getShop_name() {
			return shop_name;
		}

		public void setShop_name(String shop_name) {
			this.shop_name = shop_name;
		}

		public String getShop_longitude() {
			return shop_longitude;
		}

		public void setShop_longitude(String shop_longitude) {
			this.shop_longitude = shop_longitude;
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

		public String getShop_lattitude() {
			return shop_lattitude;
		}

		public void setShop_lattitude(String shop_lattitude) {
			this.shop_lattitude = shop_lattitude;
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

		public ArrayList<ImageDetails> getImageDetailsArrayList() {
			return imageDetailsArrayList;
		}

		public void setImageDetailsArrayList(ArrayList<ImageDetails> imageDetailsArrayList) {
			this.imageDetailsArrayList = imageDetailsArrayList;
		}

		/**
		 * Both array getters return the stored array directly, so writing to an element through
		 * the returned array changes this Places.
		 */
		private String[] master_categories;

		public String[] getMaster_categories() {
			return master_categories;
		}

		public void setMaster_categories(String[] master_categories) {
			this.master_categories = master_categories;
		}

		private String[] master_brands;

		public String[] getMaster_brands() {
			return master_brands;
		}

		public void setMaster_brands(String[] master_brands) {
			this.master_brands = master_brands;
		}

		private boolean has_offer;

		public boolean isHas_offer() {
			return has_offer;
		}

		public void setHas_offer(boolean has_offer) {
			this.has_offer = has_offer;
		}

		/**
		 * Device coordinates are held alongside, but apart from, the shop coordinates; no method
		 * here combines them or derives distance from them.
		 */
		private String device_latitude;
		private String device_longitude;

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

	}
}
