/*
 * Holds a reply envelope of code, message_code and status strings around a Response object, which
 * carries one offer's fields and a nested Shop. Every field in the three classes is a String
 * except the response and shop references. Ids, flags and dates therefore arrive as text, unlike
 * the int and boolean fields of Offer. Response and Shop are non-static inner classes of
 * OfferDetail, so creating either needs an OfferDetail instance. Setters store whatever they
 * receive, and each class's toString lists every one of its fields.
 */
package com.pelronex.chromebookapp.pojo;

/**
 * This class is used for offer detail parsing.
 */
public class OfferDetail {

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage_code() {
		return message_code;
	}

	public void setMessage_code(String message_code) {
		this.message_code = message_code;
	}

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * The envelope strings are stored as given; nothing here interprets code or status or relates
	 * them to the response.
	 */
	private String code;

	private String message_code;

	private Response response;

	private String status;

	/**
	 * Builds a bracketed listing of all four envelope fields. A null field prints as the word
	 * null, and response is expanded through Response.toString. With only code set to "1", for
	 * example, the result is "ClassPojo [code = 1, message_code = null, response = null, status =
	 * null]".
	 */
	@Override
	public String toString() {
		return "ClassPojo [code = " + code + ", message_code = "
				+ message_code + ", response = " + response + ", status = "
				+ status + "]";
	}

	/**
	 * Being an inner class, a Response is created through an OfferDetail instance (detail.new
	 * Response()). It is not Serializable, unlike Offer.
	 */
	public class Response {
		private String end_date;
		private String timing_to;
		private String tenant_id;
		private Shop shop;
		private String short_text1;
		private String timing_from;
		private String image_small_path;
		private String short_text3;
		private String short_text2;
		private String no_of_uses;
		/**
		 * publish_date has no counterpart field in Offer. Any copy from Response into Offer has to
		 * drop or handle it.
		 */
		private String publish_date;
		private String detailed_text;
		private String title;
		/**
		 * The id and the flag-like fields such as limited_use, throughout_day and hide_claim_offer
		 * are Strings here. No code in this file converts them to numbers or booleans.
		 */
		private String offer_id;
		private String limited_use;
		private String terms;
		private String image_path;
		private String image_thumb_path;
		private String image_medium_path;
		private String app_share_url;
		private String throughout_day;
		private String start_date;
		private String status;
		private String hide_claim_offer;

		public String getEnd_date() {
			return end_date;
		}

		public void setEnd_date(String end_date) {
			this.end_date = end_date;
		}

		public String getTiming_to() {
			return timing_to;
		}

		public void setTiming_to(String timing_to) {
			this.timing_to = timing_to;
		}

		public String getTenant_id() {
			return tenant_id;
		}

		public void setTenant_id(String tenant_id) {
			this.tenant_id = tenant_id;
		}

		public Shop getShop() {
			return shop;
		}

		public void setShop(Shop shop) {
			this.shop = shop;
		}

		public String getShort_text1() {
			return short_text1;
		}

		/**
		 * Unlike Offer's short-text setters, this stores any input, including null, an empty
		 * string or the text "null". The same holds for short_text2 and short_text3.
		 */
		public void setShort_text1(String short_text1) {
			this.short_text1 = short_text1;
		}

		public String getTiming_from() {
			return timing_from;
		}

		public void setTiming_from(String timing_from) {
			this.timing_from = timing_from;
		}

		public String getImage_small_path() {
			return image_small_path;
		}

		public void setImage_small_path(String image_small_path) {
			this.image_small_path = image_small_path;
		}

		public String getShort_text3() {
			return short_text3;
		}

		public void setShort_text3(String short_text3) {
			this.short_text3 = short_text3;
		}

		public String getShort_text2() {
			return short_text2;
		}

		public void setShort_text2(String short_text2) {
			this.short_text2 = short_text2;
		}

		public String getNo_of_uses() {
			return no_of_uses;
		}

		public void setNo_of_uses(String no_of_uses) {
			this.no_of_uses = no_of_uses;
		}

		public String getDetailed_text() {
			return detailed_text;
		}

		public void setDetailed_text(String detailed_text) {
			this.detailed_text = detailed_text;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getOffer_id() {
			return offer_id;
		}

		public void setOffer_id(String offer_id) {
			this.offer_id = offer_id;
		}

		public String getLimited_use() {
			return limited_use;
		}

		public void setLimited_use(String limited_use) {
			this.limited_use = limited_use;
		}

		public String getTerms() {
			return terms;
		}

		public void setTerms(String terms) {
			this.terms = terms;
		}

		public String getImage_path() {
			return image_path;
		}

		public void setImage_path(String image_path) {
			this.image_path = image_path;
		}

		public String getImage_thumb_path() {
			return image_thumb_path;
		}

		public void setImage_thumb_path(String image_thumb_path) {
			this.image_thumb_path = image_thumb_path;
		}

		public String getImage_medium_path() {
			return image_medium_path;
		}

		public void setImage_medium_path(String image_medium_path) {
			this.image_medium_path = image_medium_path;
		}

		public String getApp_share_url() {
			return app_share_url;
		}

		public void setApp_share_url(String app_share_url) {
			this.app_share_url = app_share_url;
		}

		public String getThroughout_day() {
			return throughout_day;
		}

		public void setThroughout_day(String throughout_day) {
			this.throughout_day = throughout_day;
		}

		public String getHide_claim_offer() {
			return hide_claim_offer;
		}

		public void setHide_claim_offer(String hide_claim_offer) {
			this.hide_claim_offer = hide_claim_offer;
		}

		public String getPublish_date() {
			return publish_date;
		}

		public void setPublish_date(String publish_date) {
			this.publish_date = publish_date;
		}

		public String getStart_date() {
			return start_date;
		}

		public void setStart_date(String start_date) {
			this.start_date = start_date;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		/**
		 * Lists all twenty-four Response fields. shop is rendered through Shop.toString, and any
		 * null field, including shop, prints as null.
		 */
		@Override
		public String toString() {
			return "ClassPojo [end_date = " + end_date + ", timing_to = "
					+ timing_to + ", tenant_id = " + tenant_id + ", shop = "
					+ shop + ", short_text1 = " + short_text1
					+ ", timing_from = " + timing_from + ", image_small_path = "
					+ image_small_path + ", short_text3 = " + short_text3
					+ ", short_text2 = " + short_text2 + ", no_of_uses = "
					+ no_of_uses + ", detailed_text = " + detailed_text
					+ ", title = " + title + ", offer_id = " + offer_id
					+ ", limited_use = " + limited_use + ", terms = " + terms
					+ ", image_path = " + image_path + ", image_thumb_path = "
					+ image_thumb_path + ", image_medium_path = "
					+ image_medium_path + ", app_share_url = " + app_share_url
					+ ", throughout_day = " + throughout_day
					+ ", hide_claim_offer = " + hide_claim_offer
					+ ", publish_date = " + publish_date + ", start_date = "
					+ start_date + ", status = " + status + "]";
		}
	}

	/**
	 * An inner class of OfferDetail, not of Response, so a Shop is built from an OfferDetail
	 * instance and then passed to Response.setShop. Even is_closed and shop_id are Strings here.
	 */
	public class Shop {
		private String zipcode;
		private String city;
		private String is_closed;
		private String logo_path;
		private String shop_address;
		private String shop_email;
		private String shop_id;
		private String shop_lattitude;
		private String shop_longitude;
		private String shop_name;
		private String shop_phone;

		public String getZipcode() {
			return zipcode;
		}

		public void setZipcode(String zipcode) {
			this.zipcode = zipcode;
		}

		public String getShop_id() {
			return shop_id;
		}

		public void setShop_id(String shop_id) {
			this.shop_id = shop_id;
		}

		public String getShop_longitude() {
			return shop_longitude;
		}

		public void setShop_longitude(String shop_longitude) {
			this.shop_longitude = shop_longitude;
		}

		public String getLogo_path() {
			return logo_path;
		}

		public void setLogo_path(String logo_path) {
			this.logo_path = logo_path;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getShop_email() {
			return shop_email;
		}

		public void setShop_email(String shop_email) {
			this.shop_email = shop_email;
		}

		public String getShop_phone() {
			return shop_phone;
		}

		public void setShop_phone(String shop_phone) {
			this.shop_phone = shop_phone;
		}

		public String getShop_lattitude() {
			return shop_lattitude;
		}

		public void setShop_lattitude(String shop_lattitude) {
			this.shop_lattitude = shop_lattitude;
		}

		public String getShop_name() {
			return shop_name;
		}

		public void setShop_name(String shop_name) {
			this.shop_name = shop_name;
		}

		public String getShop_address() {
			return shop_address;
		}

		public void setShop_address(String shop_address) {
			this.shop_address = shop_address;
		}

		public String getIs_closed() {
			return is_closed;
		}

		public void setIs_closed(String is_closed) {
			this.is_closed = is_closed;
		}

		/**
		 * Covers all eleven Shop fields, but in a different order from their declarations, so the
		 * output order does not follow the field list above.
		 */
		@Override
		public String toString() {
			return "ClassPojo [zipcode = " + zipcode + ", shop_id = "
					+ shop_id + ", shop_longitude = " + shop_longitude
					+ ", logo_path = " + logo_path + ", city = " + city
					+ ", shop_email = " + shop_email + ", shop_phone = "
					+ shop_phone + ", shop_lattitude = " + shop_lattitude
					+ ", shop_name = " + shop_name + ", shop_address = "
					+ shop_address + ", is_closed = " + is_closed + "]";
		}
	}
}
