/*
 * Keeps the app's persisted settings and session data in many small SharedPreferences files, and
 * offers helpers for URLs, dates, dialogs, network checks and translated labels. The
 * IOUtils(Context) constructor opens every preference file and stores each file and its editor in
 * static fields. The static getters and setters then read and write through those fields, so at
 * least one instance must be built before any of them is called. User, tenant and place data are
 * stored as Gson JSON strings. Text shown in the dialogs passes through setLabels, which looks up
 * a translation in the label database.
 */
package com.pelronex.chromebookapp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pelronex.chromebookapp.pojo.Labels;
import com.pelronex.chromebookapp.pojo.Places;
import com.pelronex.chromebookapp.pojo.SandefjordImages;
import com.pelronex.chromebookapp.pojo.TenantData;
import com.pelronex.chromebookapp.pojo.UserDetailsData;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minby.itikSandefjordCityAwsBigScreen.R;

public class IOUtils {

	/**
	 * Key of the GPS on/off text inside the "GPS" preference file; it is read by getGPS and
	 * written by setGPS.
	 */
	public final String mGps = "Gps";
	/**
	 * Opened on the "user_deatils" file. It holds the JSON of the current user, the allow-location
	 * flag, saved places and the last lat/lng strings.
	 */
	public static SharedPreferences preferences;
	/**
	 * Shared editor for the user-details file. setCurrentLoc replaces it with a fresh editor, and
	 * the other setters reuse whatever instance is current.
	 */
	public static Editor editor;
	public static final String mShrBottomSheet = "Bottomsheet";

	public static String mUpdateTerms = "UpdateTermsCount";
	public static Editor editor1;
	// tenant api
	private static SharedPreferences preferencesBaseUrl;
	private static final String mBaseUrl = "baseUrl";
	/**
	 * Opened on the "tenant" file, which holds the current tenant as JSON under mCurrentTenant.
	 */
	public static SharedPreferences preferencesTenant;
	/**
	 * Opened on the "token" file, which holds the session token under mToken.
	 */
	public static SharedPreferences preferences1;
	private final String mCurrentUser = "CurrentUser";
	private final String mUserType = "USER_TYPE";
	private final String mCurrentTenant = "CurrentTenant";

	private final String mToken = "TOKEN";
	// GPS
	public static SharedPreferences preferencesGPS;
	public static Editor editorGPS;
	public static Editor editorBaseUrl;
	public static Editor editorTenant;

	private static Toast toast;

	public static Editor editorUserType;

	public static SharedPreferences preferancesUsertype;
	// GPS for all the permission allowed or denied
	public static SharedPreferences preferencesGPSPermission;
	public static Editor editorGPSPermission;
	// GPS for fetching ezhike nearby list
	public static SharedPreferences preferencesEZhikeNearby;
	public static Editor editorEzhikeNear;
	// GPS for all the permission we are setting Dont allow
	public static SharedPreferences preferencesGPSPermissionDontAllow;
	public static Editor editorGPSPermissionDont;
    //for Storage permission
	public static SharedPreferences preferencesStoragePermission;
	public static Editor editorStoragePermission;
	public static String USER_ID = "";
	public static String mSelectLanguage = "SelectLanguage";
	// AWS big screen
	public static Editor editorParkingDontAllow;

	public static SharedPreferences preferencesParkingDontAllow;
	public static SharedPreferences preferencesGPSOFFApi;
	public static Editor editorGPSOFFAPi;
	public static Editor editorGPSON;
	public static Editor editorGPSOffApiSession;
	public static SharedPreferences preferencesGPSOFFApiSession;
	public static SharedPreferences preferencesGPSON;
	public static SharedPreferences preferencesGPSPermissionNeverAsk;
	public static Editor editorGPSPermissionNeverAsk;

	public static Editor editorGPSOFFAPiOvernating;
	public static SharedPreferences preferencesGPSOFFApiOvernating;
	public static SharedPreferences preferencesSearchParkingApi;
	public static Editor editorSearchParkingApi;
	public static SharedPreferences preferencesEzhikeGPSON;
	public static Editor editorEzHikeGPSON;
	public static SharedPreferences preferancesHomepagelogo;
	public static Editor editorHomepagelogo;

	public static SharedPreferences preferancesHomepageLogoUrl;
	public static Editor editorHomepageLogoUrl;

	public static boolean is_new_user = false;
	public static String path = "";
	public static String fromWhere = "";
	public static String BASE_URL = "";

	// trail api
	public static SharedPreferences preferencesTrailApi;
	public static Editor editorTrailApi;

	// parking api
	public static SharedPreferences preferencesParkingApi;
	public static Editor editorParkingApi;
	//multi lanuage shrared prefarnce
	public static SharedPreferences preferencesShrSelectLanguage;
	public static Editor editormShrSelectLanguage;
	public static final String mShrSelectLanguage = "SelectLanguage";
	//bottom sheet shrared reference
	public static SharedPreferences preferencesShrBottomsheet;
	public static Editor editormShrBottomsheet;
	Tracker mTracker;

	/*
	 * filter values for resto,shops and global search
	 */
	public String[] restaurantFilter = { "Deli", "Diner", "Cafe",
			"Brand - Cuisine" };
	public String[] shopsFilter = {};
	public String[] globalFilter = { "Shops", "Restaurants", "Events",
			"Parking" };

	/**
	 * Captured once when the class loads, from the default locale. The dialog helpers pass it to
	 * setLabels, while dateFormator uses the stored selected language instead.
	 */
	public static String device_language = Locale.getDefault().getLanguage();

	public IOUtils() {
	}

	/**
	 * Opens every preference file in mode 0 (private to the app) and keeps a single editor per
	 * file in the static fields. Each new instance overwrites those statics, but with the same
	 * files, so the order of construction does not matter. Two pairs of fields point at one file
	 * each: "GPSDonTAllow" backs both the GPS permission and never-ask flags, and
	 * "ParkingAllowDont" backs both the parking and storage flags. Their keys differ, so the
	 * values do not collide.
	 */
	public IOUtils(Context cnx) {

		String mSharedPrefName = "user_deatils";
		preferences = cnx.getSharedPreferences(mSharedPrefName, 0);
		editor = preferences.edit();
		String msharedToken = "token";
		preferences1 = cnx.getSharedPreferences(msharedToken, 0);
		editor1 = preferences1.edit();
		String msharedTenant = "tenant";
		preferencesTenant = cnx.getSharedPreferences(msharedTenant, 0);
		editorTenant = preferencesTenant.edit();
		String msharedBaseURL = "BaseUrl";
		preferencesBaseUrl = cnx.getSharedPreferences(msharedBaseURL, 0);
		editorBaseUrl = preferencesBaseUrl.edit();
		String msharedUserType = "userType";
		preferancesUsertype = cnx.getSharedPreferences(msharedUserType, 0);
		editorUserType = preferancesUsertype.edit();
		// GPS
		String msharedGPS = "GPS";
		preferencesGPS = cnx.getSharedPreferences(msharedGPS, 0);
		editorGPS = preferencesGPS.edit();
		// GPS for all the permission allowed or not
		String msharedGPSPermission = "GPSDonTAllow";
		preferencesGPSPermission = cnx.getSharedPreferences(msharedGPSPermission, 0);
		editorGPSPermission = preferencesGPSPermission.edit();
		// GPS for all the permission not allowed or not
		String msharedGPSPermissionDont = "GPSDonTAllowDont";
		preferencesGPSPermissionDontAllow = cnx.getSharedPreferences(msharedGPSPermissionDont, 0);
		editorGPSPermissionDont = preferencesGPSPermissionDontAllow.edit();
		// AWS big screen
		String msharedParkingDontAllow = "ParkingAllowDont";
		preferencesParkingDontAllow = cnx.getSharedPreferences(msharedParkingDontAllow, 0);
		editorParkingDontAllow = preferencesParkingDontAllow.edit();
		// AWS big screen gps off api
		String msharedGpsoffapi = "GpsOffApi";
		preferencesGPSOFFApi = cnx.getSharedPreferences(msharedGpsoffapi, 0);
		editorGPSOFFAPi = preferencesGPSOFFApi.edit();
		// AWS big screen gps on
		String msharedGpson = "GpsOn";
		preferencesGPSON = cnx.getSharedPreferences(msharedGpson, 0);
		editorGPSON = preferencesGPSON.edit();
		//for Sending gps_off api in night
		String msharedGpsoffapiOvernating = "GpsOffApiOvernating";
		preferencesGPSOFFApiOvernating = cnx.getSharedPreferences(msharedGpsoffapiOvernating, 0);
		editorGPSOFFAPiOvernating = preferencesGPSOFFApiOvernating.edit();
		// for Sending gps_off_api_session
		String msharedGPSOFFApiSession = "GPSOFFApiSession";
		preferencesGPSOFFApiSession = cnx.getSharedPreferences(msharedGPSOFFApiSession, 0);
		editorGPSOffApiSession = preferencesGPSOFFApiSession.edit();
		String msharedSearchParkingApi = "SearchParkingApi";
		preferencesSearchParkingApi = cnx.getSharedPreferences(msharedSearchParkingApi, 0);
		editorSearchParkingApi = preferencesSearchParkingApi.edit();
		// GPS for all the permission Never Ask
		String msharedGPSPermissionNeverAsk = "GPSDonTAllow";
		preferencesGPSPermissionNeverAsk = cnx.getSharedPreferences(msharedGPSPermissionNeverAsk, 0);
		editorGPSPermissionNeverAsk = preferencesGPSPermissionNeverAsk.edit();
		// Homepage logo
		String msharedHomepagelogo = "Homepagelogo";
		preferancesHomepagelogo = cnx.getSharedPreferences(msharedHomepagelogo, 0);
		editorHomepagelogo = preferancesHomepagelogo.edit();
		String msharedHomepagelogoUrl = "HomepagelogoUrl";
		preferancesHomepageLogoUrl = cnx.getSharedPreferences(msharedHomepagelogoUrl, 0);
		editorHomepageLogoUrl = preferancesHomepageLogoUrl.edit();
		// trail api status
		String msharedTrailApi = "TrailApi";
		preferencesTrailApi = cnx.getSharedPreferences(msharedTrailApi, 0);
		editorTrailApi = preferencesTrailApi.edit();

		// parking api status
		String msharedParkingapi = "ParkingApi";
		preferencesParkingApi = cnx.getSharedPreferences(msharedParkingapi, 0);
		editorParkingApi = preferencesParkingApi.edit();

		// for knowing status whether gps is on or not
		String msharedEzhikeGpson = "EzhikeGpsOn";
		preferencesEzhikeGPSON = cnx.getSharedPreferences(msharedEzhikeGpson, 0);
		editorEzHikeGPSON = preferencesEzhikeGPSON.edit();

		// for fetching ezhike nearby list
		String msharedEzhikenearby = "Ezhikenearby";
		preferencesEZhikeNearby = cnx.getSharedPreferences(msharedEzhikenearby, 0);
		editorEzhikeNear = preferencesEZhikeNearby.edit();


		String msharedStoragePermission = "ParkingAllowDont";
		preferencesStoragePermission = cnx.getSharedPreferences(msharedStoragePermission, 0);
		editorStoragePermission = preferencesStoragePermission.edit();
		//for Muli-lanuage
     	String msharedSelectLanguage = mShrSelectLanguage;
		preferencesShrSelectLanguage = cnx.getSharedPreferences(msharedSelectLanguage, 0);
		editormShrSelectLanguage = preferencesShrSelectLanguage.edit();
		//for loading Muli-lanuage bottom sheet
		String msharedBottomsheet = mShrBottomSheet;
		preferencesShrBottomsheet = cnx.getSharedPreferences(msharedBottomsheet, 0);
		editormShrBottomsheet = preferencesShrBottomsheet.edit();
	}

	// method used to build complete URL
	public static String getDirectionsUrl(LatLng origin, LatLng dest) {

		// Origin of route
		String str_origin = "origin=" + origin.latitude + ","
				+ origin.longitude;

		// Destination of route
		String str_dest = "destination=" + dest.latitude + ","
				+ dest.longitude;

		String sensor = "sensor=false";

		String parameters = str_origin + "&" + str_dest + "&" + sensor;

		String output = "json";

		String url = "https://maps.googleapis.com/maps/api/directions/"
				+ output + "?" + parameters;
		Log.v("direction_url", url);
		return url;
	}

	/**
	 * A bad URL, an HTTP error or a timeout is thrown as an IOException, so a caller can tell it
	 * from an empty response.
	 */
	public static String downloadUrl(String strUrl) throws IOException {
		String data = "";
		InputStream iStream = null;
		HttpURLConnection urlConnection = null;
		// Every failure inside the try block, including a malformed URL or a failed read, is
		// rethrown as an IOException that wraps the original exception.
		try {
		URL url = new URL(strUrl);

		// Creating an http connection to communicate with url
		urlConnection = (HttpURLConnection) url.openConnection();

		// Connecting to url
		urlConnection.connect();

		// Reading data from url
		iStream = urlConnection.getInputStream();

		BufferedReader br = new BufferedReader(new InputStreamReader(
				iStream));

		StringBuffer sb = new StringBuffer();
		String line = "";
		// readLine strips line terminators, so a response spread over several lines comes back as
		// one string with the lines joined directly together.
		while ((line = br.readLine()) != null) {
			sb.append(line);
		}
		data = sb.toString();
		br.close();
		} catch (Exception e) {
			throw new IOException(e);
		} finally {
			// The stream and connection are released whether the read succeeded or not. A close
			// that fails here also propagates as an IOException.
			if (iStream != null)
				iStream.close();
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		return data;
	}

    /**
     * Defaults to false until setGpsPermissionStatusDontAllow has stored a value.
     */
    public static boolean getGpsPermissionStatusDontAllow() {
        return preferencesGPSPermissionDontAllow.getBoolean(
                "permission_location_dont", false);
    }

    /**
     * commit writes synchronously, so the next getter call sees the new value at once.
     */
    public static void setGpsPermissionStatusDontAllow(boolean status) {
        editorGPSPermissionDont.putBoolean("permission_location_dont", status);

        editorGPSPermissionDont.commit();
    }

    /**
     * Reverse-geocodes the point in the default locale and asks for at most one result. It returns
     * that result's first address line. It returns null if location is null, if the geocoder
     * throws an IOException (the exception is only logged), or if no address is found.
     */
    public static String getPlaceName(Context ct, LatLng location) {

		Geocoder gcd = new Geocoder(ct, Locale.getDefault());

		List<Address> addresses = null;
		if (location != null) {
			try {
				addresses = gcd.getFromLocation(location.latitude,
						location.longitude, 1);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (addresses != null && addresses.size() > 0)
            return addresses.get(0).getAddressLine(0);

		return null;
	}

    // GPS start
    public static boolean getGpsON() {// AWS big screen
        return preferencesGPSON.getBoolean("Gps_ON", false);
    }

    public static void setGpsON(boolean status) {// AWS big screen
        editorGPSON.putBoolean("Gps_ON", status);
        editorGPSON.commit();
    }
    // GPS end

	// BaseUrl start
	public static String getBaseUrl() {
		// Falls back to the built-in tenant lookup endpoint when no base URL has been stored.
		if (preferencesBaseUrl.contains(mBaseUrl)) {
			return preferencesBaseUrl.getString(mBaseUrl, null);
		} else {
			return "https://api.tenantservice.example/tenants/get_tenant";
		}
	}

	/**
	 * Passing null to putString removes the key from SharedPreferences, so after setBaseUrl(null)
	 * getBaseUrl returns the built-in default again.
	 */
	public void setBaseUrl(String baseUrl) {
		if (baseUrl != null) {
			editorBaseUrl.putString(mBaseUrl, baseUrl).commit();
		} else {
			editorBaseUrl.putString(mBaseUrl, null).commit();
		}
	}

	// BaseUrl end

	public static boolean getGpsOFFApi() {// AWS big screen
		return preferencesGPSOFFApi.getBoolean("Gps_OFFAPI", false);
	}

	public static void setGpsOFFApi(boolean status) {// AWS big screen
		editorGPSOFFAPi.putBoolean("Gps_OFFAPI", status);
		editorGPSOFFAPi.commit();
	}

	/**
	 * Uses the same key name, "Gps_OFFAPI", as getGpsOFFApi, but in the separate
	 * "GpsOffApiOvernating" file, so the two flags are independent.
	 */
	public static boolean getGpsOFFApiOvernating() {// AWS big screen
		return preferencesGPSOFFApiOvernating.getBoolean("Gps_OFFAPI", false);
	}

	public static void setsetGpsOFFApiOvernating(boolean status) {// AWS big
																	// screen
		editorGPSOFFAPiOvernating.putBoolean("Gps_OFFAPI", status);
		editorGPSOFFAPiOvernating.commit();
	}

	/**
	 * getting status of all permission allowed or not
	 */
	public static boolean getGpsPermissionStatus() {// Sandefjord city
		return preferencesGPSPermission.getBoolean("permission_location", false);
	}

	/**
	 * for setting permission once allowed this will be true else false
	 */
	public static void setGpsPermissionStatus(boolean status) {// Sandefjord
		// city
		editorGPSPermission.putBoolean("permission_location", status);
		editorGPSPermission.commit();
	}

	/**
	 * getting the stored "never ask" status of the location permission
	 */
	public static boolean getGpsPermissionStatusNeverAsk() {
		// Stored in the "GPSDonTAllow" file next to permission_location, under its own key.
		return preferencesGPSPermissionNeverAsk.getBoolean(
				"permission_location_never_ask", false);
	}

	/**
	 * storing the "never ask" status of the location permission
	 */
	public static void setGpsPermissionStatusNeverAsk(boolean status) {
		editorGPSPermissionNeverAsk.putBoolean("permission_location_never_ask",
				status);
		editorGPSPermissionNeverAsk.commit();
	}


	/**
	 * for 'Don't allow Parking'
	 */
	public static boolean getParkingApiDontAllow() {
		// The "ParkingAllowDont" file also holds permission_storage; each flag has its own key.
		return preferencesParkingDontAllow.getBoolean("parkingapi_location",
				false);
	}

	/**
	 * for 'Don't allow Parking'
	 */
	public static void setParkingApiDontAllow(boolean status) {
		editorParkingDontAllow.putBoolean("parkingapi_location", status);
		editorParkingDontAllow.commit();
	}

	/**
	 * for converting a yyyy-MM-dd date into the localized display format
	 * 
	 * @param dateWithoutFormated
	 * @param context
	 * @return
	 */
	public static String dateFormator(String dateWithoutFormated,
									  Context context) {
		// Parses the input as yyyy-MM-dd and formats it with the dateFormate string resource in
		// the stored language, which defaults to "nb". The result goes through capitalize, so
		// month and day names start with a capital letter. A null input, the literal text "null",
		// a parse failure or an SDK older than Lollipop all give an empty string.
		String dateAfterFormated = "";
		if (dateWithoutFormated != null
				&& !dateWithoutFormated.equalsIgnoreCase("null")) {
			String device_language=getShrSelectLanguage();
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

					SimpleDateFormat outputFormatter = new SimpleDateFormat(
							context.getString(R.string.dateFormate), Locale.forLanguageTag(device_language));
					java.util.Date date = (new SimpleDateFormat("yyyy-MM-dd",Locale.forLanguageTag(device_language))).parse(dateWithoutFormated);
					String output = outputFormatter.format(date);
					dateAfterFormated = output;
					return capitalize(dateAfterFormated);

				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			return capitalize(dateAfterFormated);
		}

		return capitalize(dateAfterFormated);
	}

	/**
	 * for Capitalizing words from given string
	 * 
	 * @param capString
	 * @return
	 */
	public static String capitalize(String capString) {
		// Matches each run of ASCII letters, in either case, and rewrites it as one uppercase
		// letter followed by lowercase. For example, "hello WORLD" becomes "Hello World". Digits
		// and punctuation are copied through unchanged by appendTail and appendReplacement.
		StringBuffer capBuffer = new StringBuffer();
		Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)",
				Pattern.CASE_INSENSITIVE).matcher(capString);
		while (capMatcher.find()) {
			capMatcher.appendReplacement(capBuffer,
					capMatcher.group(1).toUpperCase()
							+ capMatcher.group(2).toLowerCase());
		}

		return capMatcher.appendTail(capBuffer).toString();
	}

	public static int getPixelsFromDp(Context cnx, float dipValue) {
		DisplayMetrics metrics = cnx.getResources().getDisplayMetrics();
		// Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
		// 1.5 gives 15.0 + 0.5 = 15.5, which becomes 15.
		return (int) (dipValue * metrics.density + 0.5f);
	}

	/**
	 * parsing a date string with the yyyy-mm-dd format resource
	 * 
	 * @param dateWithoutFormated
	 * @return
	 */
	public static Date dateFormatorDate(String dateWithoutFormated,
			Context context) {
		// The pattern comes from a string resource and is parsed in the default locale. A
		// ParseException is only logged, and null is returned.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				context.getString(R.string.dateFormat_yyyy_mm_dd));

		Date date = null;
		try {
			date = dateFormat.parse(dateWithoutFormated);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		return date;

	}

	/**
	 * parsing a date string with the yyyy-mm-dd hh:mm format resource
	 * 
	 * @param dateWithoutFormated
	 * @return
	 */
	public static Date dateFormatorDate_Time(String dateWithoutFormated,
			Context context) {
		// Same as dateFormatorDate but uses the date-and-time pattern resource. An unparseable
		// input gives null.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				context.getString(R.string.dateFormat_yyyy_mm_dd_hh_mm));

		Date date = null;
		try {
			date = dateFormat.parse(dateWithoutFormated);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		return date;

	}

	public static void hideSoftKeyboard(Activity activity) {
		// Any exception is swallowed, including the one thrown when no view has focus and
		// getCurrentFocus returns null, so the call becomes a no-op.
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) activity
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(activity
					.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
		}
	}

	public static void termsAndCondition(Context ct) {

		// Opens the terms and privacy page in whatever app handles ACTION_VIEW for a web URL.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.cityportal.example/personvern-og-vilkar-til-bruk-2/"));

		ct.startActivity(browserIntent);

	}

	/**
	 * creating alert message for serch dialog
	 * 
	 * @param context
	 * @param str
	 * @param OK
	 */
	public static void AlertMessageForSerach(final Context context, String str,
			String OK) {

		// Both the message and the button text are translated with setLabels using the load-time
		// device_language. The button only dismisses the dialog.
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);

		dialog.setMessage(setLabels(context,str,device_language));
		dialog.setPositiveButton(setLabels(context,OK,device_language),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						if (dialog != null)
							dialog.dismiss();
					}
				});

		AlertDialog alertDialog = dialog.create();

		// showing the alert
		alertDialog.show();
	}

	/**
	 * Shows the message and button text exactly as passed, with no translation. Because the dialog
	 * is not cancelable, only the button closes it.
	 */
	public static void alertMessegeDialog(Context context,String str,String positive) {
		android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(
				context);

		dialog.setMessage(str);
		dialog.setCancelable(false);
		dialog.setPositiveButton(positive,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(
							DialogInterface dialogInterface,
							int which) {
						dialogInterface.dismiss();
					}
				});
		dialog.show();
	}

	/**
	 * Only the "Ok" button is translated; the response text is shown as given. Back and outside
	 * touches do not close this dialog.
	 */
	public static void alertMessegeDialog(Context context, String mResponse) {
		android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(
				context);

		dialog.setMessage(mResponse);
		dialog.setCancelable(false);
		dialog.setPositiveButton(setLabels(context,"Ok",device_language),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(
							DialogInterface dialogInterface,
							int which) {
						dialogInterface.dismiss();
					}
				});
		dialog.show();

	}

	/**
	 * Returns an indeterminate, non-cancelable dialog that is not yet shown. The caller must call
	 * show and later dismiss it.
	 */
	public static ProgressDialog getProgessDialog(Context ctx, String mesg) {
		ProgressDialog dialog = new ProgressDialog(ctx);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setInverseBackgroundForced(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(null);

		dialog.setMessage(setLabels(ctx,mesg,device_language));
		return dialog;

	}

	public static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Returns true only when there is an active network and it reports itself connected. With
		// airplane mode on, getActiveNetworkInfo returns null and the result is false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	public static void setNetworkAlertForActivity(final Context context) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);

		dialog.setMessage(setLabels(context,"Please check network connection",device_language));
		dialog.setPositiveButton(setLabels(context,"Yes",device_language),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						// FLAG_ACTIVITY_NEW_TASK lets the settings screen start even when the
						// context passed in is not an Activity.
						Intent dialogIntent = new Intent(Settings.ACTION_SETTINGS);

						dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						context.startActivity(dialogIntent);

					}
				});
		dialog.setNegativeButton(setLabels(context,"No",device_language),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		AlertDialog alertDialog = dialog.create();

		// showing the alert
		alertDialog.show();
	}
	/**
	 * Unlike setNetworkAlertForActivity, this dialog has a single "Ok" button, and that button
	 * opens system settings instead of just closing the dialog.
	 */
	public static void setNetworkAlertForActivityForTenat(final Context context) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);

		dialog.setMessage(setLabels(context,"Oops! Something went wrong. Please try again after some time. Also check that you are connected to the internet",device_language));
		dialog.setPositiveButton(setLabels(context,"Ok",device_language),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						Intent dialogIntent = new Intent(Settings.ACTION_SETTINGS);

						dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						context.startActivity(dialogIntent);

					}
				});

		AlertDialog alertDialog = dialog.create();

		// showing the alert
		alertDialog.show();
	}

	/**
	 * The FCM id lives in the "userType" file under "gcm" and defaults to an empty string.
	 * clearSharedPrefrance does not remove it.
	 */
	public String getFCMId() {
		return preferancesUsertype.getString("gcm", "");
	}

	public void setFCMid(String gcm) {
		editorUserType.putString("gcm", gcm);
		editorUserType.commit();
	}

	public boolean getAllowLocation() {
		return preferences.getBoolean("allow_loc", false);
	}

	public void setAllowLocation(boolean loc) {
		IOUtils.editor.putBoolean("allow_loc", loc);
		IOUtils.editor.commit();
	}

	/**
	 * An empty stored value gives a new empty list. Otherwise Gson rebuilds the list from the JSON
	 * written by setUserPlaces.
	 */
	public ArrayList<Places> getUserPlaces() {
		ArrayList<Places> arr_places = null;
		String str_places = preferences.getString("user_places", "");
		if (str_places.isEmpty()) {
			arr_places = new ArrayList<Places>();
		} else
            arr_places = (ArrayList<Places>) new Gson().fromJson(str_places,
                    new TypeToken<List<Places>>() {
                    }.getType());
        return arr_places;
	}

	public void setUserPlaces(ArrayList<Places> user_places) {
		IOUtils.editor.putString("user_places",
				new Gson().toJson(user_places));
		IOUtils.editor.commit();
	}

	public static boolean getGpsOFFApiSession() {// AWS big screen
		return preferencesGPSOFFApiSession.getBoolean("gps_off_api_session",
				false);
	}

	public static void setGpsOFFApiSession(boolean status) {// AWS big screen
		editorGPSOffApiSession.putBoolean("gps_off_api_session", status);
		editorGPSOffApiSession.commit();
	}

	// Getting user details
	public UserDetailsData getUser() {
		Gson gson = new Gson();
		UserDetailsData user = null;
		if (preferences.getString(mCurrentUser, null) != null) {
			user = gson.fromJson(preferences.getString(mCurrentUser, null),
					UserDetailsData.class);
		}
		return user;
	}

	// putting user details
	public void setUser(UserDetailsData user) {
		Log.v("IOUTILS", "set user value" + user);
		Gson gson = new Gson();
		if (user != null) {
			editor.putString(mCurrentUser, gson.toJson(user)).commit();
		} else {
			editor.putString(mCurrentUser, null).commit();
		}

	}

	/**
	 * Returns null when no token has been stored or after clearSharedPrefrance.
	 */
	public String getToken() {
		String token = null;
		if (preferences1.getString(mToken, null) != null) {

			token = preferences1.getString(mToken, null);
		}
		return token;
	}

	public void setToken(String fcmBoolean) {
		if (fcmBoolean != null) {

			editor1.putString(mToken, fcmBoolean).commit();
		} else {
			editor1.putString(mToken, null).commit();
		}
	}

	/*
	 * @return Gps off, Gps on
	 */
	public String getGPS() {
		String token = null;
		if (preferencesGPS.getString(mGps, null) != null) {
			token = preferencesGPS.getString(mGps, "OFF");
		}
		return token;
	}

	public void setGPS(String fcmBoolean) {
		if (fcmBoolean != null) {
			editorGPS.putString(mGps, fcmBoolean).commit();
		} else {
			editorGPS.putString(mGps, null).commit();
		}
	}

	public String getUserType() {
		String token = null;
		if (preferancesUsertype.getString(mUserType, null) != null) {
			token = preferancesUsertype.getString(mUserType, null);
		}
		return token;
	}

	public void setUserType(String userType) {
		if (userType != null) {
			editorUserType.putString(mUserType, userType).commit();
		} else {
			editorUserType.putString(mUserType, null).commit();
		}
	}

	/**
	 * Clears only the user type, the current user and the token. Tenant data, base URL, FCM id,
	 * saved places and all flags are left in place.
	 */
	public void clearSharedPrefrance() {
		preferancesUsertype.edit().remove(mUserType).commit();
		preferences.edit().remove(mCurrentUser).commit();
		preferences1.edit().remove(mToken).commit();

	}

	/**
	 * Drops a single trailing comma from the shop address, then adds zip and city on a second
	 * line. For example, "A," with zip "Z" and city "C" gives "A\nZ C". A null Places gives an
	 * empty string.
	 */
	public String getAddress(Places places) {
		String address_name = "";
		if (places != null) {
			String str = places.getShop_address();
			if (str != null && str.endsWith(",")) {
				str = str.substring(0, str.length() - 1);
			}
			address_name = str + "\n" + places.getZipcode() + " "
					+ places.getCity();
		}
		return address_name;

	}

	// Getting Tenant details
	public TenantData getTenant() {
		Gson gson = new Gson();
		TenantData tenant = null;
		if (preferencesTenant.getString(mCurrentTenant, null) != null) {
			tenant = gson.fromJson(
					preferencesTenant.getString(mCurrentTenant, null),
					TenantData.class);
		}
		return tenant;
	}

	// putting Tenant details
	public void setTenant(TenantData user) {
		Gson gson = new Gson();
		if (user != null) {
			editorTenant.putString(mCurrentTenant, gson.toJson(user)).commit();
		} else {
			editorTenant.putString(mCurrentTenant, null).commit();
		}

	}

	/**
	 * Takes a fresh editor before writing, and both coordinates are saved in one commit.
	 * Coordinates are stored as strings, and the getters return "none" when none were saved.
	 */
	public void setCurrentLoc(String lat, String lng) {
		IOUtils.editor = preferences.edit();
		IOUtils.editor.putString("lat", lat);
		IOUtils.editor.putString("lng", lng);
		IOUtils.editor.commit();
	}

	public String getCurrentLat() {
		return preferences.getString("lat", "none");

	}

	public String getCurrentLon() {
		return preferences.getString("lng", "none");

	}

	public static boolean getSearchParkingApi() {
		return preferencesSearchParkingApi.getBoolean("SearchParkingApi", false);
	}

	public static void setSearchParkingApi(boolean status) {
		editorSearchParkingApi.putBoolean("SearchParkingApi", status);
		editorSearchParkingApi.commit();
	}

	/**
	 * Returns null when the logo value is missing or empty, so callers see a single "no logo"
	 * value.
	 */
	public static String getHomepageLogo() {
		if (preferancesHomepagelogo.getString("Homepagelogo", null) != null
				&& preferancesHomepagelogo.getString("Homepagelogo", null) != null
				&& !TextUtils.isEmpty(preferancesHomepagelogo.getString(
						"Homepagelogo", null))) {
			return preferancesHomepagelogo.getString("Homepagelogo", null);
		} else {
			return null;
		}
	}

	public static void setHomepageLogo(String HomepageLogo) {
		if (HomepageLogo == null && !TextUtils.isEmpty(HomepageLogo)) {
			editorHomepagelogo.putString("Homepagelogo", null).commit();
		} else {
			editorHomepagelogo.putString("Homepagelogo", HomepageLogo).commit();
		}
	}

	/**
	 * Returns null when the stored URL is missing or empty.
	 */
	public static String getHomepageLogoUrl() {
		if (preferancesHomepageLogoUrl.getString("HomepageLogoUrl", null) != null
				&& preferancesHomepageLogoUrl.getString("HomepageLogoUrl", null) != null
				&& !TextUtils.isEmpty(preferancesHomepageLogoUrl.getString(
						"HomepageLogoUrl", null))) {
			return preferancesHomepageLogoUrl.getString("HomepageLogoUrl", null);
		} else {
			return null;
		}
	}

	public static void setHomepageLogoUrl(String HomepageLogoUrl) {
		if (HomepageLogoUrl == null && !TextUtils.isEmpty(HomepageLogoUrl)) {
			editorHomepageLogoUrl.putString("HomepageLogoUrl", null).commit();
		} else {
			editorHomepageLogoUrl.putString("HomepageLogoUrl", HomepageLogoUrl)
					.commit();
		}
	}

	public static boolean getTrailApi() {// AWS big screen
		return preferencesTrailApi.getBoolean("TrailApi", false);
	}

	public static void setTrailApi(boolean status) {
		editorTrailApi.putBoolean("TrailApi", status);
		editorTrailApi.commit();
	}

	public static boolean getParkingApi() {// AWS big screen
		return preferencesParkingApi.getBoolean("ParkingApi", false);
	}

	public static void setParkingApi(boolean status) {
		editorParkingApi.putBoolean("ParkingApi", status);
		editorParkingApi.commit();
	}

	public static boolean getEzhikeGpsON() {// for knowing status whether gps
											// is on or not
		return preferencesEzhikeGPSON.getBoolean("EZhike_Gps_ON", false);
	}

	public static void setEzhikeGpsON(boolean status) {// for knowing status
														// whether gps is on or
														// not
		editorEzHikeGPSON.putBoolean("EZhike_Gps_ON", status);
		editorEzHikeGPSON.commit();
	}

	public static boolean getEzhikeNear() {// for getting nearby list from
											// ezhike
		return preferencesEZhikeNearby.getBoolean("Nearby", false);
	}

	public static void setEzhikeNear(boolean status) {// for getting nearby list
														// from ezhike
		editorEzhikeNear.putBoolean("Nearby", status);
		editorEzhikeNear.commit();
	}
	public static boolean getStoragePermissionStatus() {
		return preferencesStoragePermission.getBoolean("permission_storage", false);
	}

	/**
	 * for setting permission once allowed this will be true else false
	 */
	public static void setStoragePermissionStatus(boolean status) {
		editorStoragePermission.putBoolean("permission_storage", status);
		editorStoragePermission.commit();
	}
	/**
	 * Looks up the key in the label database. A non-empty translated name for language_code wins.
	 * The label id is used only when no name row exists at all; a name row with an empty name
	 * keeps the key. When neither lookup gives text, the key itself is returned, so untranslated
	 * keys still show readable text. For example, "Ok" with no matching rows stays "Ok".
	 */
	public static String setLabels(Context cntx,String key_value,String language_code)
	{
		 DataBaseHandler db1 = new DataBaseHandler(cntx);
		 Labels m_category_id=db1.getLabelId(key_value);
		 Labels m_category_name=db1.getLabelName(key_value,language_code);
		 if(m_category_name!=null)
		 {
			 if(!TextUtils.isEmpty(m_category_name.getLabel_name()))
			 {
				 key_value=m_category_name.getLabel_name();
			 }
		 }
		 else
		 {
			 if(m_category_id!=null)
			 {
		 if(!TextUtils.isEmpty(m_category_id.getLabel_id()))
		 {
			 key_value=m_category_id.getLabel_id();
		 }
			 }
		 }
		 return key_value;
	}
	public static String getCurentTime(){
		Calendar c = Calendar.getInstance();
		// HH gives the 24-hour clock in the default locale, so a quarter past two in the afternoon
		// reads "14:15".
		SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm");
		String strTime = mdformat.format(c.getTime());
		return strTime;
	}
	public static String getDeviceId(Context context){
		// Returns the platform's ANDROID_ID from Settings.Secure.
		String device_id  = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return device_id;
	}
	/**
	 * Returns the stored image path for the module when the image database has a non-empty one.
	 * Otherwise it returns the module name unchanged.
	 */
	public static String setImage(Context cntx,String module_name)
	{
		 DataBaseHandlerSandefjordImage db1 = new DataBaseHandlerSandefjordImage(cntx);
		 SandefjordImages m_module_name=db1.getLabelId(module_name);
		 if(m_module_name!=null)
		 {
			 if(!TextUtils.isEmpty(m_module_name.getImage_path()))
			 {
				 module_name=m_module_name.getImage_path();
			 }
		 }
		return module_name;
	}

	public static String getShrSelectLanguage() {//AWS big screen
		String token = null;

		// Yields "nb" when no language has been stored. Once the key exists, the stored value is
		// returned, and the default in the second lookup never applies.
		if(preferencesShrSelectLanguage.getString(mShrSelectLanguage, null)!= null) {
			token = preferencesShrSelectLanguage.getString(mShrSelectLanguage ,mShrSelectLanguage);
		}else{
			token = "nb";
		}
		return token;
	}

	public static void setShrSelectLanguage(String ShrSelectLanguage) {//AWS big screen
		// A null argument stores "nb", so the stored language never becomes null through this
		// setter.
		if(ShrSelectLanguage != null) {
			editormShrSelectLanguage.putString(mShrSelectLanguage, ShrSelectLanguage).commit();
		}else{
			editormShrSelectLanguage.putString(mShrSelectLanguage, "nb").commit();
		}
	}

	public static String getShrBottomSheet() {//AWS big screen
		String mBottomsheet = null;

		// The flag is kept as text: "false" when absent, otherwise whatever string
		// setShrBottomSheet stored.
		if(preferencesShrBottomsheet.getString(mShrBottomSheet, null)!= null) {
			mBottomsheet = preferencesShrBottomsheet.getString(mShrBottomSheet ,mShrBottomSheet);
		}else{
			mBottomsheet = "false";
		}
		return mBottomsheet;
	}

	public static void setShrBottomSheet(String ShrBottomSheet) {//AWS big screen
		// A null argument stores the text "false", matching the getter's default.
		if(ShrBottomSheet != null) {
			editormShrBottomsheet.putString(mShrBottomSheet, ShrBottomSheet).commit();
		}else{
			editormShrBottomsheet.putString(mShrBottomSheet, "false").commit();
		}
	}
	public static String getCurrentdate() {
		// HH is the 24-hour clock, so 02:00 and 14:00 differ. The month abbreviation follows the
		// default locale.
		SimpleDateFormat sdf= new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
		String currentDateandTime = sdf.format(new Date());
		return currentDateandTime;
	}

}
