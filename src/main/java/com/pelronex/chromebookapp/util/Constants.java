/*
 * Holds the absolute HTTPS addresses of the six server calls, all on one host under its api path.
 * Three end with a slash and serve as bases for an appended id. The others are complete, and the
 * send sheet adds a tenant_id query string to SEND_TO_MOBILE.
 */
package com.pelronex.chromebookapp.util;

/**
 * The server addresses the screens call.
 */
public class Constants {

    public static final String LABELS_URL = "https://siteadmin.cityportal.example/api/interests/get_labels";
    public static final String LANGUAGE_SELECT = "https://siteadmin.cityportal.example/api/interests/get_languages";
    public static final String LARGE_SCREEN_LOCATION = "https://siteadmin.cityportal.example/api/interests/get_large_screen_location/";
    public static final String GET_OFFER_DETAILS = "https://siteadmin.cityportal.example/api/offers/get_offer_details/";
    public static final String URL_GET_PLACE_BY_SHP_ID = "https://siteadmin.cityportal.example/api/shops/get_place_by_shop_id/";
    public static final String SEND_TO_MOBILE = "https://siteadmin.cityportal.example/api/interests/send_to_mobile";
}
