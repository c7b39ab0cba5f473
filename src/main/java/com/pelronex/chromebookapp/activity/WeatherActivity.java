/*
 * Shows a weather screen with a tile for today, one tile each for the next three days, and up to
 * three time slots for the rest of today: until 12:00, 12:00 to 18:00, and 18:00 to midnight.
 * onResume registers NetworkChangeReceiver. Each change from offline to online that it sees first
 * reports any stored offline record to the server, then calls fetchData if a tenant id is set.
 * fetchData downloads the forecast JSON with Volley, has Gson fill weathgerJosonViewer and hands
 * over to ParseJson. ParseJson walks the intervals once and fills the views bound in init,
 * matching intervals against dates and hours from the device clock built by the small date
 * helpers. Failures along the way are sent as text through getNewServerLog.
 */
package com.pelronex.chromebookapp.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pelronex.chromebookapp.Application;
import com.pelronex.chromebookapp.pojo.IntrenetStatus;
import com.pelronex.chromebookapp.pojo.WeathgerJosonViewer;
import com.pelronex.chromebookapp.pojo.WeathgerJosonViewer.LongInterval;
import com.pelronex.chromebookapp.pojo.WeathgerJosonViewer.Symbol2;
import com.pelronex.chromebookapp.pojo.WeathgerJosonViewer.Temperature2;
import com.pelronex.chromebookapp.powerawake.ErrorForceMyExceptionHandler;
import com.pelronex.chromebookapp.util.DataBaseUtilInternetConnectionLog;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.JsonObjectRequestWithHeader;
import com.pelronex.chromebookapp.util.MyExceptionHandler;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONObject;

/**
 * Weather screen for the location in FORECAST_URL. It shows today, the next three days and
 * the remaining time slots of today, and fetches again each time connectivity comes back.
 */
public class WeatherActivity extends MyBaseActivity {

    // all constant class declaration start -------------------------------------------------
	public static final String FORECAST_URL = "https://www.yr.no/api/v0/locations/1-32611/forecast";
	// all constant class declaration end ---------------------------------------------------

	// all private member variable declaration start ----------------------------------------
	private final Context context = this;
	/**
	 * Layout containers bound in init. backLay works as the back button. ParseJson shows or hides
	 * relativetoday and relativetommorow according to the start hour of the first forecast
	 * interval.
	 */
	private PercentRelativeLayout backLay,relativedaytommorow,relativetommorow,relativetoday;
	/**
	 * Text views bound in init, described here by how they are used. txtDaysMorningWeatherTemp,
	 * txtDaysNoonWeatherTemp and txtEveningWeatherTemp get the weekday names for one, two and
	 * three days ahead. txtDaysMorningTime, txtDaysNoonTime and txtEveningWeather get those days'
	 * temperatures. txttime1 to txttime3 and txttemp1 to txttemp3 are the label and temperature of
	 * today's three time slots.
	 */
	private TextView txtCancel, txtTodaysWeather, txtTodaysWeatherTemp, txtDaysMorningWeatherTemp, txtDaysMorningTime, txtDaysNoonWeatherTemp, txtDaysNoonTime,txtDaysEveningWeatherTemp, txtDaysEveningWeather,txtMorningTime,txtMorningWeatherTemp,txtNoonTime, txtNoonWeatherTemp,txtEveningWeatherTemp, txtEveningWeather,txttime1, txttime2, txttime3,txttemp1, txttemp2, txttemp3;
	/**
	 * Null until Gson first fills it in fetchData. ParseJson reads only this field and does
	 * nothing while it is null.
	 */
	private WeathgerJosonViewer weathgerJosonViewer;
	/**
	 * Icon views. imgTodaysWeather and the three day-tile icons are set by the date matching in
	 * ParseJson, and imgfor1 to imgfor3 by the time-slot branches.
	 */
	private ImageView imgTodaysWeather, imgDaysMorningWeather, imgDaysNoonWeather, imgDaysEveningWeather,imgMorningWeather,imgNoonWeather, imgEveningWeather,imgfor1, imgfor2, imgfor3;
	/**
	 * True once a connected network has been seen. It gates fetching, so only a change from
	 * offline to online starts one. Only the offline path of the receiver sets it back to false,
	 * and it survives onStop, so a resume while still online does not fetch again.
	 */
	private boolean isConnected = false;
	private ProgressDialog progressDialog;
	/**
	 * Local table holding the latest offline record. The receiver empties it and writes a new
	 * entry when no network is connected, and reads and empties it when the network comes back.
	 */
	DataBaseUtilInternetConnectionLog db_internet = new DataBaseUtilInternetConnectionLog(
			this);
	private static final String LOG_TAG = "CheckNetworkStatus";
	/**
	 * A new receiver is created in every onResume and unregistered in onStop.
	 */
	private WeatherActivity.NetworkChangeReceiver receiver;
	/**
	 * Set only in the fetchData error path, for the AuthFailureError case.
	 */
	private String responseString;
	/**
	 * getNewServerLog reads the Authorization token from whatever instance this holds when a log
	 * is sent. The receiver replaces it before each fetch.
	 */
	private IOUtils ioUtils;
	RequestQueue queue;
	/**
	 * Copies of the start and end of the interval ParseJson handled last, cut to 19 characters.
	 * The loop itself works on locals with the same names.
	 */
	private String CutrrentDateStart,CutrrentDateEnd;
	/**
	 * Analytics tracker taken from the Application. onCreate sends one screen view with it.
	 */
	Tracker mTracker;

	// all private member variable declaration end ------------------------------------------

	// all arrayList class declaration start ------------------------------------------------
	ArrayList<String> today_aray_value_symbol, today_aray_value_symbol_var;
	/**
	 * ParseJson creates these again, empty, at the start of every parse, together with the today
	 * and day-after-tomorrow lists.
	 */
	ArrayList<String> tomorrow_aray_value_symbol, tomorrow_aray_value_symbol_var;
	ArrayList<String> day_tomorrow_aray_value_symbol, day_tomorrow_aray_value_symbol_var;
	ArrayList<String> day_tomorrow_aray_value;
	ArrayList<String> tomorrow_aray_value;
	ArrayList<String> today_aray_value;
	/**
	 * Intervals gathered per day tile during one parse: 1 for today, 2 for one day ahead, 3 for
	 * two days ahead, 4 for three days ahead.
	 */
	ArrayList<WeathgerJosonViewer.LongInterval> longintervalarr1,longintervalarr2,longintervalarr3,longintervalarr4;
	/**
	 * first_node_time is the hour label of the first interval, for example "07" or "15". Each pre
	 * pair holds precipitation min and max as text: pre12 for the slot ending at 12:00, pre18 for
	 * the one ending at 18:00, pre00 for the one ending at midnight.
	 */
	String first_node_time,pre00min,pre00max,pre12min,pre12max,pre18min,pre18max;
	/**
	 * Precipitation value as text for slot 1 (until 12:00), slot 2 (12:00 to 18:00) and slot 3
	 * (18:00 to midnight).
	 */
	private String defaultval1,defaultval2,defaultval3;
	/**
	 * Language code passed to every IOUtils.setLabels call. init and setLanguageLabels both read
	 * it again from IOUtils.
	 */
	private String device_language;
	// all arrayList class declaration end -------------------------------------------------


	// all requestQueue class declaration start ------------------------------------------------
	RequestQueue requestQueue;
	// all requestQueue class declaration end --------------------------------------------------

	// oncreate method on instance method -------------------------------------------------------
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before init looks up its views, because findViewById searches
		// the current content view.
		setContentView(R.layout.weather_layout);
		// active the forcefully close manage -------------------------------------------------
		Thread.setDefaultUncaughtExceptionHandler(new ErrorForceMyExceptionHandler(this));
		if ((getIntent().getBooleanExtra("crash", false))) {
		}
		// Thread.setDefaultUncaughtExceptionHandler keeps one handler for the whole process. This
		// call replaces the one set just above, so MyExceptionHandler, given HomePageActivity, is
		// in effect after onCreate.
		Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(WeatherActivity.this, HomePageActivity.class));
		// quit the forcefully close manage -------------------------------------------------
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running even when the screen goes off.
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
		// acquire() without a timeout holds the lock until release is called on it.
		wakeLock.acquire();
		// intialize google analytics-------------------------------------------------------
		Application application = (Application) getApplication();
		// The cast requires the manifest to declare this Application subclass, or it throws
		// ClassCastException.
		mTracker = application.getDefaultTracker();
		// Name image routeScreen.
		mTracker.setScreenName("Image~WeatherActivity");
		// One screen-view hit per onCreate, so a recreated activity reports again.
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		// quit google analytics-------------------------------------------------------
		init();
		backLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the back area does the same as the system back key.
				onBackPressed();
			}
		});
	}
	// oncreate method on incance method -------------------------------------------------------


	// all variable declaration and xml view intiaization put in this method -------------------------------------------------------
	private void init() {
		// set device language -----------------------------------------------------------------------------------------------------------
		device_language = IOUtils.getShrSelectLanguage();	
		// set device language ------------------------------------------------------------------------------------------------------------
		longintervalarr1 = new ArrayList<>();
		// ioUtils must exist before any getNewServerLog call, because its request headers read the
		// token from it. onStop can send a log before any fetch has happened.
		ioUtils = new IOUtils(this);
		// Together with longintervalarr1, these collect parsed intervals per day tile. Each parse
		// empties them again.
		longintervalarr2 = new ArrayList<>();
		// ParseJson only clears longintervalarr2 to longintervalarr4 and never creates them, so
		// they must be created here before the first forecast arrives.
		longintervalarr3 = new ArrayList<>();
		longintervalarr4 = new ArrayList<>();
		longintervalarr1.clear();
		longintervalarr2.clear();
		longintervalarr3.clear();
		longintervalarr4.clear();
		// Ids come from weather_layout. findViewById returns null for an id that is not in the
		// layout, and the first use of that view would then throw.
		imgTodaysWeather = (ImageView) findViewById(R.id.imgTodaysWeather);
		imgDaysMorningWeather = (ImageView) findViewById(R.id.imgDaysMorningWeather);
		imgDaysNoonWeather = (ImageView) findViewById(R.id.imgDaysNoonWeather);
		imgEveningWeather = (ImageView) findViewById(R.id.imgEveningWeather);

		txtTodaysWeather = (TextView) findViewById(R.id.txtTodaysWeather);
		txtTodaysWeatherTemp = (TextView) findViewById(R.id.txtTodaysWeatherTemp);
		txtCancel = (TextView) findViewById(R.id.txtCancel);

		txtDaysMorningWeatherTemp = (TextView) findViewById(R.id.txtDaysMorningWeatherTemp);
		txtDaysMorningTime = (TextView) findViewById(R.id.txtDaysMorningTime);

		txtDaysNoonWeatherTemp = (TextView) findViewById(R.id.txtDaysNoonWeatherTemp);
		txtDaysNoonTime = (TextView) findViewById(R.id.txtDaysNoonTime);

		txtEveningWeatherTemp = (TextView) findViewById(R.id.txtEveningWeatherTemp);
		txtEveningWeather = (TextView) findViewById(R.id.txtEveningWeather);
		// Containers that ParseJson hides or shows by time of day.
		relativedaytommorow = (PercentRelativeLayout) findViewById(R.id.relativedaytommorow);
		relativetommorow = (PercentRelativeLayout) findViewById(R.id.relativetommorow);
		relativetoday = (PercentRelativeLayout) findViewById(R.id.relativetoday);
		imgfor3 = (ImageView) findViewById(R.id.imgfor3);
		imgfor2 = (ImageView) findViewById(R.id.imgfor2);
		imgfor1 = (ImageView)findViewById(R.id.imgfor1);
		txttime3 = (TextView)findViewById(R.id.txttime3);
		txttime2 = (TextView)findViewById(R.id.txttime2);
		txttime1 = (TextView)findViewById(R.id.txttime1);
		txttemp3 = (TextView)findViewById(R.id.txttemp3);
		txttemp2 = (TextView)findViewById(R.id.txttemp2);
		txttemp1 = (TextView)findViewById(R.id.txttemp1);
		backLay = (PercentRelativeLayout) findViewById(R.id.backLay);

        /* for set the current date */
		SimpleDateFormat todaysdf = new SimpleDateFormat("EEEE");
		// The full weekday pattern EEEE uses the default locale, and the result is uppercased
		// before lookup.
		Date today = new Date();
		String todayOfTheWeek = todaysdf.format(today).toUpperCase();
		
		// Each tile label comes from a fresh Calendar moved forward by whole days, so Calendar
		// handles month and year ends. For example, one day after the 31st of a 31-day month is
		// the 1st of the next month.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 1);
		Date tomorrow = calendar.getTime();
		SimpleDateFormat tomorrowsdf = new SimpleDateFormat("EEEE");//EEEE
		String tomorrowOfTheWeek= tomorrowsdf.format(tomorrow).toUpperCase();
		
		// The uppercase weekday name and the selected language go to IOUtils.setLabels, and its
		// result is shown. The same is done below for two and three days ahead.
		txtDaysMorningWeatherTemp.setText(IOUtils.setLabels(context, tomorrowOfTheWeek, device_language));
		
		Calendar calendar1 = Calendar.getInstance();
		calendar1.add(Calendar.DATE, 2);
		Date daytomorrow = calendar1.getTime();
		
		SimpleDateFormat daytomorrowsdf = new SimpleDateFormat("EEEE");//EEEE
		String daytomorrowOfTheWeek= daytomorrowsdf.format(daytomorrow).toUpperCase();
		// The label for two days ahead, which ParseJson fills with DayTomorrowDate data.
		txtDaysNoonWeatherTemp.setText(IOUtils.setLabels(context, daytomorrowOfTheWeek, device_language));
		
		Calendar calendar2 = Calendar.getInstance();
		calendar2.add(Calendar.DATE,3);
		Date daytomorrow1 = calendar2.getTime();
		SimpleDateFormat daytomorrowsdf1 = new SimpleDateFormat("EEEE");//EEEE
		String daytomorrowOfTheWeek1= daytomorrowsdf1.format(daytomorrow1).toUpperCase();
		// The label for three days ahead, matching DayAfterTomorrowDate in ParseJson.
		txtEveningWeatherTemp.setText(IOUtils.setLabels(context, daytomorrowOfTheWeek1, device_language));
		
		// to call the language method  ------------------------------------------------------------------------------
		setLanguageLabels();
		// to call the language method  ------------------------------------------------------------------------------
	}
	// all variable declaration and xml view intiaization put in this method -------------------------------------------------------

	private void setLanguageLabels()
	{
		// Reads the language again, so these labels follow the selection stored at the time of the
		// call.
		device_language = IOUtils.getShrSelectLanguage();	
		// "Back" and "TODAY" are label keys passed to setLabels with the language.
		txtCancel.setText(IOUtils.setLabels(context, "Back", device_language));
		txtTodaysWeather.setText(IOUtils.setLabels(context, "TODAY", device_language));
	}

	/**
	 * Unregisters the receiver whenever the activity stops, so no network broadcast reaches it
	 * while it is not visible.
	 */
	@Override
	public void onStop() {
		super.onStop();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered. That case is caught and only logged here and on the server.
		try {
			if (receiver != null) {
				unregisterReceiver(receiver);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			getNewServerLog(" - " + Log.getStackTraceString(e));
		}
	}

	@Override
	public void onResume() {
		// CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current network
		// state at once. On the first resume, with isConnected still false, that delivery starts
		// the first fetch.
		super.onResume();
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		receiver = new WeatherActivity.NetworkChangeReceiver();
		// Registered on every resume. onStop unregisters the current instance.
		registerReceiver(receiver, filter);
	}

	/**
	 * An inner, non-static receiver, so it can use the activity's isConnected, db_internet,
	 * ioUtils and fetchData. Each broadcast checks the whole network list again.
	 */
	public class NetworkChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			Log.v(LOG_TAG, "Receieved notification about network status");
			isNetworkAvailable(context);
		}

		/**
		 * Returns true as soon as any network reports CONNECTED and false otherwise. The first
		 * CONNECTED state seen while isConnected is false starts a background thread: it reports
		 * the stored offline record and then fetches on the UI thread. With no
		 * ConnectivityManager, or no connected network, it replaces the stored offline record and
		 * clears isConnected.
		 */
		private boolean isNetworkAvailable(Context context) {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				// Any single network in the CONNECTED state counts as online.
				NetworkInfo[] info = connectivity.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							// Only the change from offline to online does work. Later broadcasts
							// while online just return true.
							if (!isConnected) {
								Log.v(LOG_TAG, "Now you are connected to Internet!");
								isConnected = true;
								Log.v(LOG_TAG, "Api call");

								// The database read and the server logging run off the main
								// thread. The fetch is posted back to the UI thread because it
								// shows a dialog and writes to views.
								new Thread() {
									public void run() {
										try {
											IntrenetStatus internet_status = db_internet
													.getInternetId();
											// A stored status that is non-empty is sent as two log
											// lines: the saved offline message with its date, then
											// a connected message with the current date. The table
											// is then cleared, so the same outage is reported
											// once.
											if (internet_status != null) {
												if (!internet_status.getStatus()
														.equalsIgnoreCase("")
														&& !TextUtils
														.isEmpty(internet_status
																.getStatus())) {
													getNewServerLog(IOUtils
															.getDeviceId(WeatherActivity.this)
															+ internet_status
															.getStatus()
															+ internet_status
															.getDate()
															+ " ");
													getNewServerLog(IOUtils
															.getDeviceId(WeatherActivity.this)
															+ "Now you are connected to Internet!"
															+ IOUtils.getCurrentdate());
													db_internet
															.deleteInternetTable();
												}
											}
											// fetchData creates a dialog and views are updated
											// from its callbacks, so it has to start on the main
											// thread.
											runOnUiThread(new Runnable() {
												public void run() {
													// ioUtils is replaced before the tenant check, and
													// later server logs take their token from this new
													// instance.
													ioUtils = new IOUtils(
															WeatherActivity.this);
													// Fetching needs a tenant whose id is not empty.
													// Without one nothing is requested and the screen
													// keeps its current content.
													if (ioUtils.getTenant() != null
															&& !TextUtils
															.isEmpty(ioUtils
																	.getTenant()
																	.getTenant_id())
															&& ioUtils
															.getTenant()
															.getTenant_id() != null) {
														try {
															// Exceptions thrown while the request is being set
															// up are caught here and logged with the device id.
															// Response handling happens later, in the Volley
															// callbacks.
															fetchData(WeatherActivity.this);
														} catch (Exception e) {
															e.printStackTrace();
															getNewServerLog(" - "
																	+ IOUtils
																	.getDeviceId(WeatherActivity.this)
																	+ Log.getStackTraceString(e));
														}
													}
												}
											});
										} catch (Exception ex) {
											// Any failure in the database or logging step ends
											// this thread. The fetch is then not posted, but
											// isConnected is already true.
											Log.i("---", "Exception in thread");
											getNewServerLog(" - "
													+ IOUtils.getDeviceId(WeatherActivity.this)
													+ Log.getStackTraceString(ex));
										}
									}
								}.start();
							}
							// Returns on the first connected network found. The remaining entries
							// are not checked.
							return true;
						}
					}
				}
			}
			Log.v(LOG_TAG, "You are not connected to Internet!");
			// Reached when nothing is connected. Emptying the table before adding leaves only the
			// newest offline entry and its date, which the next reconnect reports.
			db_internet
					.deleteInternetTable();
			db_internet
					.addInternetStatus(new IntrenetStatus(
							"You are not connected to Internet!", IOUtils
							.getCurrentdate()));
			// Clearing the flag lets the next CONNECTED broadcast fetch again.
			isConnected = false;
			return false;
		}
	}

	// all requestQueue method for fetch temp start------------------------------------------------------------------------------------
	public void fetchData(final Context contex) {
		// Starts one GET of the forecast and returns at once. The result is handled in the
		// callbacks below. This dialog is a local variable that both callbacks capture, so each
		// fetch dismisses its own dialog and not the progressDialog field.
		final ProgressDialog progressDialog = IOUtils.getProgessDialog(this, IOUtils.setLabels(context, "Loading", device_language));
		progressDialog.show();
		// Every fetch is recorded on the server log as the device id followed by the forecast
		// address.
		getNewServerLog(IOUtils.getDeviceId(this)+FORECAST_URL);
		// A new queue for each fetch. Each callback stops it once its single request has ended.
		requestQueue = Volley.newRequestQueue(this);
		// The body arrives as a String and is handed to Gson, not parsed by Volley.
		StringRequest strReq = new StringRequest(Request.Method.GET,
				FORECAST_URL, new Response.Listener<String>() {
			public void onResponse(String response) {
				if(response != null) {
					Gson gson = new Gson();
					try {
						// Gson maps the JSON fields onto WeathgerJosonViewer and its nested
						// interval, temperature, symbol, wind and precipitation objects.
						weathgerJosonViewer = gson.fromJson(response.toString(),WeathgerJosonViewer.class);
					} catch (JsonSyntaxException e) {
						// a body that is not the forecast's JSON leaves the last forecast shown
						e.printStackTrace();
					}
					// ParseJson runs whether or not this parse succeeded. If no parse has ever
					// succeeded, the field is still null and nothing changes.
					ParseJson();
					// The dialog stays up for 2000 ms after rendering. Volley delivers responses
					// on the main thread, so this Handler is bound to the main looper and its
					// runnable runs there.
					new Handler().postDelayed(new Runnable() {

						public void run() {
							// isFinishing is checked so that no dialog is dismissed while its
							// activity is being torn down, since a dialog whose window is already
							// gone can throw on dismiss.
							if (!WeatherActivity.this.isFinishing() && progressDialog != null
									&& progressDialog.isShowing())
								progressDialog.dismiss();
						}
					}, 2000);

				}else {
					if (!WeatherActivity.this.isFinishing() && progressDialog != null
							&& progressDialog.isShowing())
						progressDialog.dismiss();
				}
				// Stopping the queue ends its worker threads. The next fetch builds a new queue.
				requestQueue.stop();
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The dialog goes away on every error, before the error type is checked.
				if (!WeatherActivity.this.isFinishing() && progressDialog != null
						&& progressDialog.isShowing())
					progressDialog.dismiss();
				// Only AuthFailureError is matched, by the text of toString(). For it the body is
				// decoded into responseString, using the charset from
				// the response headers.
				if (error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
					NetworkResponse response = error.networkResponse;
					if (response != null) {
						// The HTTP status is printed only to standard output.
						System.out.println("STATUS CODE :- " + response.statusCode);
						try {
							responseString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
							getNewServerLog(" - " + IOUtils.getDeviceId(WeatherActivity.this)
									+ Log.getStackTraceString(e));
						}

					}
				}
				// As in the success path, the one-shot queue is stopped.
				requestQueue.stop();
			}
		});
		// A 5000 ms timeout, 0 retries and a backoff multiplier of 1.0 mean one attempt that fails
		// after five seconds without a reply.
		strReq.setRetryPolicy(new DefaultRetryPolicy(5000,
				0, 1.0f));
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
			requestQueue.add(strReq);
		} else
			requestQueue.add(strReq);
	}
	// all requestQueue method for fetch temp end ------------------------------------------------------------------------------------------

	// parse the weather details start -------------------------------------------------------------------------------------
	private void ParseJson() {
		// Renders weathgerJosonViewer into the views. Each long interval is used twice. First the
		// day tiles: today, one, two and three days ahead, matched by comparing the interval's
		// start and end dates with dates from the device clock. Then today's time slots, chosen by
		// the start of the first interval. Views that no interval matches keep their earlier
		// content.
		if (weathgerJosonViewer != null) {
			// Every string list is recreated, and so is longintervalarr1, while longintervalarr2
			// to longintervalarr4 are cleared below. All four day lists therefore start a parse
			// empty.
			today_aray_value = new ArrayList<>();
			today_aray_value_symbol = new ArrayList<>();
			today_aray_value_symbol_var = new ArrayList<>();
			tomorrow_aray_value = new ArrayList<>();
			longintervalarr1 = new ArrayList<>();
			tomorrow_aray_value_symbol = new ArrayList<>();
			tomorrow_aray_value_symbol_var = new ArrayList<>();
			day_tomorrow_aray_value = new ArrayList<>();
			day_tomorrow_aray_value_symbol = new ArrayList<>();
			day_tomorrow_aray_value_symbol_var = new ArrayList<>();

			// getUpdate must return at least 10 characters. A null or shorter value throws before
			// any view changes.
			String updatecurrent = weathgerJosonViewer.getUpdate();
			updatecurrent = updatecurrent.substring(0, 10);
			today_aray_value.clear();
			today_aray_value_symbol.clear();
			tomorrow_aray_value.clear();
			tomorrow_aray_value_symbol.clear();
			day_tomorrow_aray_value.clear();
			day_tomorrow_aray_value_symbol.clear();
			today_aray_value_symbol_var.clear();
			tomorrow_aray_value_symbol_var.clear();
			day_tomorrow_aray_value_symbol_var.clear();
			longintervalarr2.clear();
			longintervalarr3.clear();
			longintervalarr4.clear();
			if (weathgerJosonViewer.getLongIntervals() != null) {
				if (weathgerJosonViewer.getLongIntervals().size() > 0) {
					for (int i = 0; i < weathgerJosonViewer.getLongIntervals().size(); i++) {
						// Timestamps are cut to their first 19 characters, yyyy-MM-ddTHH:mm:ss.
						// That way they can equal the strings from Timeslot12, Timeslot18 and
						// Timeslot00, and anything after the seconds is dropped. A value shorter
						// than 19 characters makes substring throw.
						String CutrrentDateStart = weathgerJosonViewer.getLongIntervals().get(i).getStart();
						CutrrentDateStart = CutrrentDateStart.substring(0,19);

						String CutrrentDateEnd = weathgerJosonViewer.getLongIntervals().get(i).getEnd();

						CutrrentDateEnd = CutrrentDateEnd.substring(0,19);
						// Mirrors the locals into the fields. After the loop the fields hold the
						// last interval.
						this.CutrrentDateStart = CutrrentDateStart;
						this.CutrrentDateEnd = CutrrentDateEnd;

						int CurrenttimeNode = CurrentTimeNode(CutrrentDateStart);
						// The first interval's start and end are computed again on every pass.
						// Their value decides which time-slot branch below applies.
						String first_node = weathgerJosonViewer.getLongIntervals().get(0).getStart();
						String first_node_end = weathgerJosonViewer.getLongIntervals().get(0).getEnd();

						first_node = first_node.substring(0,19);

						// Hour of the first interval's start, for example 7 for a start at 07:00.
						int first_node_int = CurrentTimeNode(first_node);

						first_node_end = first_node_end.substring(0,19);


						// Dates from the device clock in local time, formatted yyyy-MM-dd: today,
						// two days ahead, one day ahead and three days ahead.
						String CurrentDate = TodayDate();
						String DayTomorrowDate = DayTomorrowDate();
						String TomorrowDate = TomorrowDate();
						String DayAfterTomorrowDate = DayAfterTomorrowDate();

						String CutrrentDateStartSplit = weathgerJosonViewer.getLongIntervals().get(i).getStart();
						String CutrrentDateEndSplit = weathgerJosonViewer.getLongIntervals().get(i).getEnd();

						// Only the date part, the first 10 characters, takes part in the day
						// matching.
						CutrrentDateStartSplit = CutrrentDateStartSplit.substring(0,10);
						CutrrentDateEndSplit = CutrrentDateEndSplit.substring(0,10);

						// An interval counts for a day tile only when both its start and its end
						// fall on that date. An interval from 18:00 to 00:00 of the following day
						// is therefore skipped by all three day tiles.
						if (CutrrentDateStartSplit.contains(TomorrowDate) && CutrrentDateEndSplit.contains(TomorrowDate)) {
							// Only temperature and symbol are copied into the new LongInterval.
							// Wind and precipitation are left out for day tiles.
							Temperature2 temprateure2 = new Temperature2();
							temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getMax());
							temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getMin());
							temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getValue());

							Symbol2 sym2 = new Symbol2();
							sym2.setN(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getN());
							sym2.setVar(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getVar());

							LongInterval longInterval = new LongInterval();
							longInterval.setTemperature(temprateure2);
							longInterval.setSymbol(sym2);

							// Because of get(0) below, the first interval of this fetch for
							// tomorrow sets the tile; later matches are appended without changing
							// what is shown. The same holds for longintervalarr3 and
							// longintervalarr4, which ParseJson empties with this list.
							longintervalarr2.add(longInterval);
							String temprature = String.valueOf(longintervalarr2.get(0).getTemperature().getValue());
							String symbol = String.valueOf(longintervalarr2.get(0).getSymbol().getN());
							String var = String.valueOf(longintervalarr2.get(0).getSymbol().getVar());

							// A symbol var of "Sun" picks the day variant (2) of the icon, and any
							// other var picks the night variant (3). The symbol number must parse
							// as an int.
							if(var !=null  && var.equalsIgnoreCase("Sun")){
								imgDaysMorningWeather.setImageResource(setImageVarType(Integer.parseInt(symbol), 2));
							}else if (!TextUtils.isEmpty(symbol)) {
								imgDaysMorningWeather.setImageResource(setImageVarType(Integer.parseInt(symbol), 3));
							}
							if (!TextUtils.isEmpty(temprature)) {
								// round gives the nearest integer with exact halves going toward
								// zero. 4.5 shows 4°C, 4.6 shows 5°C and -4.6 shows -5°C.
								int temp00 = round(Double.valueOf(temprature));
								// Every branch writes the same text, the rounded number followed
								// by the degree Celsius sign. For example, -3 becomes "-3°C".
								if(String.valueOf(temp00).startsWith("-")) {
									txtDaysMorningTime.setText(String.valueOf(temp00)+"\u00B0C");
								}else if(String.valueOf(temp00).startsWith("0")){
									txtDaysMorningTime.setText(String.valueOf(temp00)+"\u00B0C");
								}else{
									txtDaysMorningTime.setText(String.valueOf(temp00)+"\u00B0C");
								}
							}
						}
						// Two days ahead goes to the middle tile, labelled in init with the
						// weekday from two days ahead.
						if(CutrrentDateStartSplit.contains(DayTomorrowDate) && CutrrentDateEndSplit.contains(DayTomorrowDate)) {
							Temperature2 temprateure2 = new Temperature2();
							temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getMax());
							temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getMin());
							temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getValue());

							Symbol2 sym2 = new Symbol2();
							sym2.setN(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getN());
							sym2.setVar(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getVar());

							LongInterval longInterval = new LongInterval();
							longInterval.setTemperature(temprateure2);
							longInterval.setSymbol(sym2);

							longintervalarr3.add(longInterval);
							String temprature = String.valueOf(longintervalarr3.get(0).getTemperature().getValue());
							String symbol = String.valueOf(longintervalarr3.get(0).getSymbol().getN());
							String var = String.valueOf(longintervalarr3.get(0).getSymbol().getVar());

							if(var !=null  && var.equalsIgnoreCase("Sun")){
								imgDaysNoonWeather.setImageResource(setImageVarType(Integer.parseInt(symbol), 2));
							}else if (!TextUtils.isEmpty(symbol)) {
								imgDaysNoonWeather.setImageResource(setImageVarType(Integer.parseInt(symbol), 3));
							}
							if (!TextUtils.isEmpty(temprature)) {
								int temp00 = round(Double.valueOf(temprature));
								if(String.valueOf(temp00).startsWith("-")) {
									txtDaysNoonTime.setText(String.valueOf(temp00)+"\u00B0C");
								}else if(String.valueOf(temp00).startsWith("0")){
									txtDaysNoonTime.setText(String.valueOf(temp00)+"\u00B0C");
								}else{
									txtDaysNoonTime.setText(String.valueOf(temp00)+"\u00B0C");
								}
							}
						}
						// Three days ahead, from DayAfterTomorrowDate, goes to the last tile.
						if(CutrrentDateStartSplit.contains(DayAfterTomorrowDate) && CutrrentDateEndSplit.contains(DayAfterTomorrowDate)) {
							Temperature2 temprateure3 = new Temperature2();
							temprateure3.setMax(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getMax());
							temprateure3.setMin(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getMin());
							temprateure3.setValue(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getValue());

							Symbol2 sym3 = new Symbol2();
							sym3.setN(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getN());
							sym3.setVar(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getVar());

							LongInterval longInterval = new LongInterval();
							longInterval.setTemperature(temprateure3);
							longInterval.setSymbol(sym3);


							longintervalarr4.add(longInterval);
							String temprature = String.valueOf(longintervalarr4.get(0).getTemperature().getValue());
							String symbol = String.valueOf(longintervalarr4.get(0).getSymbol().getN());
							String var = String.valueOf(longintervalarr4.get(0).getSymbol().getVar());

							if(var !=null  && var.equalsIgnoreCase("Sun")){
								imgEveningWeather.setImageResource(setImageVarType(Integer.parseInt(symbol), 2));
							}else if (!TextUtils.isEmpty(symbol)) {
								imgEveningWeather.setImageResource(setImageVarType(Integer.parseInt(symbol), 3));
							}
							if (!TextUtils.isEmpty(temprature)) {
								int temp00 = round(Double.valueOf(temprature));
								if(String.valueOf(temp00).startsWith("-")) {
									txtEveningWeather.setText(String.valueOf(temp00)+"\u00B0C");
								}else if(String.valueOf(temp00).startsWith("0")){
									txtEveningWeather.setText(String.valueOf(temp00)+"\u00B0C");
								}else{
									txtEveningWeather.setText(String.valueOf(temp00)+"\u00B0C");
								}
							}
						}
						// The today tile takes temperature and symbol from the first interval of
						// the forecast. Interval i only decides that the tile is drawn, here when
						// it starts and ends today.
						if (CutrrentDateStartSplit.contains(CurrentDate) && CutrrentDateEndSplit.contains(CurrentDate)) {
							Temperature2 temprateure2 = new Temperature2();
							temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
							temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
							temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());

							Symbol2 sym2 = new Symbol2();
							sym2.setN(weathgerJosonViewer.getLongIntervals().get(0).getSymbol().getN());
							sym2.setVar(weathgerJosonViewer.getLongIntervals().get(0).getSymbol().getVar());

							LongInterval longInterval = new LongInterval();
							longInterval.setTemperature(temprateure2);
							longInterval.setSymbol(sym2);

							longintervalarr1.add(longInterval);
							String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());
							String symbol = String.valueOf(longintervalarr1.get(0).getSymbol().getN());
							String var = String.valueOf(longintervalarr1.get(0).getSymbol().getVar());

							if(var !=null  && var.equalsIgnoreCase("Sun")){
								imgTodaysWeather.setImageResource(setImageVarType(Integer.parseInt(symbol), 2));
							}else if (!TextUtils.isEmpty(symbol)) {
								imgTodaysWeather.setImageResource(setImageVarType(Integer.parseInt(symbol), 3));
							}
							if (!TextUtils.isEmpty(temprature)) {
								int temp00 = round(Double.valueOf(temprature));
								if(String.valueOf(temp00).startsWith("-")) {
									txtTodaysWeatherTemp.setText(String.valueOf(temp00)+"\u00B0C");
								}else if(String.valueOf(temp00).startsWith("0")){
									txtTodaysWeatherTemp.setText(String.valueOf(temp00)+"\u00B0C");
								}else{
									txtTodaysWeatherTemp.setText(String.valueOf(temp00)+"\u00B0C");
								}
							}
						}
						else if (CutrrentDateStartSplit.contains(CurrentDate) && CutrrentDateEndSplit.contains(TomorrowDate)) {
							// This branch covers an interval that starts today and ends tomorrow,
							// such as the evening slot, so the today tile is still drawn late in
							// the day.
							Temperature2 temprateure2 = new Temperature2();
							temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
							temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
							temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());

							Symbol2 sym2 = new Symbol2();
							sym2.setN(weathgerJosonViewer.getLongIntervals().get(0).getSymbol().getN());
							sym2.setVar(weathgerJosonViewer.getLongIntervals().get(0).getSymbol().getVar());

							LongInterval longInterval = new LongInterval();
							longInterval.setTemperature(temprateure2);
							longInterval.setSymbol(sym2);

							longintervalarr1.add(longInterval);
							String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());
							String symbol = String.valueOf(longintervalarr1.get(0).getSymbol().getN());
							String var = String.valueOf(longintervalarr1.get(0).getSymbol().getVar());

							if(var != null && var.equalsIgnoreCase("Sun")){
								imgTodaysWeather.setImageResource(setImageVarType(Integer.parseInt(symbol), 2));
							}else if (!TextUtils.isEmpty(symbol)) {
								imgTodaysWeather.setImageResource(setImageVarType(Integer.parseInt(symbol), 3));
							}

							if (!TextUtils.isEmpty(temprature)) {
								int temp00 = round(Double.valueOf(temprature));
								if(String.valueOf(temp00).startsWith("-")) {
									txtTodaysWeatherTemp.setText(String.valueOf(temp00)+"\u00B0C");
								}else if(String.valueOf(temp00).startsWith("0")){
									txtTodaysWeatherTemp.setText(String.valueOf(temp00)+"\u00B0C");
								}else{
									txtTodaysWeatherTemp.setText(String.valueOf(temp00)+"\u00B0C");
								}
							}
						}

						// Hours 0 to 9 go through setDay: 7 becomes "07", while 0 has no case
						// there and stays "0". Hours 10 to 23 are used as they are.
						if(first_node_int >= 0 && first_node_int <= 9) {
							first_node_time = setDay(CurrentTimeNode(first_node));
						}else {
							first_node_time = String.valueOf(CurrentTimeNode(first_node));
						}
						// The branches are tried in this order: exactly today at 18:00; a start
						// hour of 19 to 23; 13 to 17; exactly today at 12:00; then anything
						// earlier than today at 12:00. At most one runs per pass. The hour tests
						// do not look at the date.
						if (first_node.equalsIgnoreCase(Timeslot18())) {
							// Both containers are hidden from 18:00 on, and only the slot 3 views
							// are filled.
							relativetoday.setVisibility(View.GONE);
							relativetommorow.setVisibility(View.GONE);
							// Slot 3 takes the interval from today at 18:00 to tomorrow at 00:00.
							if (CutrrentDateStart.equalsIgnoreCase(Timeslot18()) && CutrrentDateEnd.equalsIgnoreCase(Timeslot00())) {
								String temprature = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getValue());
								String wind = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getWind().getSpeed());
								String symbol = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getN());
								String var = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getVar());

								if(var !=null  && var.equalsIgnoreCase("Sun")){
									imgfor3.setImageResource(setImage(Integer.parseInt(symbol), 2));
								}else if (!TextUtils.isEmpty(symbol)) {
									imgfor3.setImageResource(setImage(Integer.parseInt(symbol), 3));
								}
								
								// The label starts at the first interval's hour, so a start at 18
								// gives "18:00 - 00:00".
								txttime3.setText(first_node_time+":00"+" - "+"00:00");
								if (!TextUtils.isEmpty(temprature)) {
									// roundTemp rounds the same way as round: 2.5 gives 2 and 2.6
									// gives 3.
									int temp00 = roundTemp(Double.valueOf(temprature));
									if(String.valueOf(temp00).startsWith("-")) {
										txttemp3.setText(String.valueOf(temp00)+"\u00B0C");
									}else if(String.valueOf(temp00).startsWith("0")){
										txttemp3.setText(String.valueOf(temp00)+"\u00B0C");
									}else{
										txttemp3.setText(String.valueOf(temp00)+"\u00B0C");
									}
								}
								// Precipitation is kept as text. A null number becomes the string
								// "null" through String.valueOf.
								pre00min = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMin());
								pre00max = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMax());
								defaultval3 = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getValue());
							}
						}else if (CurrentTimeNode(first_node) > CurrentTimeNode(Timeslot18())) {
							// Start hours 19 to 23. Slot 3 shows the first interval itself,
							// matched on both start and end. For example, an interval from 21:00
							// is labelled "21:00 - 00:00" whatever its real end is.
							relativetoday.setVisibility(View.GONE);
							relativetommorow.setVisibility(View.GONE);
							if (CutrrentDateStart.equalsIgnoreCase(first_node) && CutrrentDateEnd.equalsIgnoreCase(first_node_end)) {
								String temprature = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getValue());
								String wind = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getWind().getSpeed());
								String symbol = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getN());
								String var = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getVar());

								if(var !=null  && var.equalsIgnoreCase("Sun")){
									imgfor3.setImageResource(setImage(Integer.parseInt(symbol), 2));
								}else if (!TextUtils.isEmpty(symbol)) {
									imgfor3.setImageResource(setImage(Integer.parseInt(symbol), 3));
								}
								
								// The end of the label is fixed at midnight, not read from
								// first_node_end.
								txttime3.setText(first_node_time+":00"+" - "+"00:00");
								if (!TextUtils.isEmpty(temprature)) {
									int temp00 = roundTemp(Double.valueOf(temprature));
									if(String.valueOf(temp00).startsWith("-")) {
										txttemp3.setText(String.valueOf(temp00)+"\u00B0C");
									}else if(String.valueOf(temp00).startsWith("0")){
										txttemp3.setText(String.valueOf(temp00)+"\u00B0C");
									}else{
										txttemp3.setText(String.valueOf(temp00)+"\u00B0C");
									}
								}
								pre00min = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMin());
								pre00max = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMax());
								defaultval3 = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getValue());
							}
						}else if (CurrentTimeSlot(first_node) > CurrentTimeSlot(Timeslot12()) && CurrentTimeSlot(first_node) < CurrentTimeSlot(Timeslot18())) {
							// Start hours 13 to 17. CurrentTimeSlot reads the hour just as
							// CurrentTimeNode does. relativetoday is hidden. Slot 2 shows the
							// first interval up to 18:00, and slot 3 the interval from 18:00 to
							// midnight.
							Log.e("@@ after 12","");
							relativetoday.setVisibility(View.GONE);
							if (CutrrentDateStart.equalsIgnoreCase(first_node) && CutrrentDateEnd.equalsIgnoreCase(first_node_end)) {
								String temprature = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getValue());
								String wind = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getWind().getSpeed());
								String symbol = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getN());
								String var = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getVar());

								// Slot 2 always uses the day icon variant (2), whatever var says.
								if(var != null && var.equalsIgnoreCase("Sun")){
									imgfor2.setImageResource(setImage(Integer.parseInt(symbol), 2));
								}else if (!TextUtils.isEmpty(symbol)) {
									imgfor2.setImageResource(setImage(Integer.parseInt(symbol), 2));
								}
								// For example, a first interval from 15:00 gives "15:00 - 18:00".
								txttime2.setText(first_node_time+":00"+" - "+"18:00");
								if (!TextUtils.isEmpty(temprature)) {
									int temp18 = roundTemp(Double.valueOf(temprature));
									if(String.valueOf(temp18).startsWith("-")) {
										txttemp2.setText(String.valueOf(temp18)+"\u00B0C");
									}else if(String.valueOf(temp18).startsWith("0")){
										txttemp2.setText(String.valueOf(temp18)+"\u00B0C");
									}else{
										txttemp2.setText(String.valueOf(temp18)+"\u00B0C");
									}
								}
								pre18min = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMin());
								pre18max = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMax());
								defaultval2 = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getValue());
							}else if (CutrrentDateStart.equalsIgnoreCase(Timeslot18()) && CutrrentDateEnd.equalsIgnoreCase(Timeslot00())) {
								// A later interval from today at 18:00 to tomorrow at 00:00 fills
								// slot 3, with a fixed label.
								String temprature = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getValue());
								String wind = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getWind().getSpeed());
								String symbol = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getN());
								String var = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getVar());

								if(var != null && var.equalsIgnoreCase("Sun")){
									imgfor3.setImageResource(setImage(Integer.parseInt(symbol), 2));
								}else if (!TextUtils.isEmpty(symbol)) {
									imgfor3.setImageResource(setImage(Integer.parseInt(symbol), 3));
								}
								txttime3.setText("18:00"+" - "+"00:00");
								if (!TextUtils.isEmpty(temprature)) {
									int temp00 = roundTemp(Double.valueOf(temprature));
									if(String.valueOf(temp00).startsWith("-")) {
										txttemp3.setText(String.valueOf(temp00)+"\u00B0C");
									}else if(String.valueOf(temp00).startsWith("0")){
										txttemp3.setText(String.valueOf(temp00)+"\u00B0C");
									}else{
										txttemp3.setText(String.valueOf(temp00)+"\u00B0C");
									}
								}
								pre00min = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMin());
								pre00max = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMax());
								defaultval3 = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getValue());
							}
						}else if (first_node.equalsIgnoreCase(Current12Hour())) {
							// First interval exactly at today's 12:00. The two slots are the same
							// as above, but slot 2 is matched by the fixed times 12:00 to 18:00
							// rather than by the first interval.
							relativetoday.setVisibility(View.GONE);
							if (CutrrentDateStart.equalsIgnoreCase(Timeslot12()) && CutrrentDateEnd.equalsIgnoreCase(Timeslot18())) {
								String temprature = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getValue());
								String wind = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getWind().getSpeed());
								String symbol = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getN());
								String var = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getVar());

								if(var !=null  && var.equalsIgnoreCase("Sun")){
									imgfor2.setImageResource(setImage(Integer.parseInt(symbol), 2));
								}else if (!TextUtils.isEmpty(symbol)) {
									imgfor2.setImageResource(setImage(Integer.parseInt(symbol), 2));
								}
								// first_node_time is "12" here, so the label is "12:00 - 18:00".
								txttime2.setText(first_node_time+":00"+" - "+"18:00");
								if (!TextUtils.isEmpty(temprature)) {
									int temp18 = roundTemp(Double.valueOf(temprature));
									if(String.valueOf(temp18).startsWith("-")) {
										txttemp2.setText(String.valueOf(temp18)+"\u00B0C");
									}else if(String.valueOf(temp18).startsWith("0")){
										txttemp2.setText(String.valueOf(temp18)+"\u00B0C");
									}else{
										txttemp2.setText(String.valueOf(temp18)+"\u00B0C");
									}
								}
								pre18min = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMin());
								pre18max = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMax());
								defaultval2 = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getValue());
							}else if (CutrrentDateStart.equalsIgnoreCase(Timeslot18()) && CutrrentDateEnd.equalsIgnoreCase(Timeslot00())) {
								String temprature = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getValue());
								String wind = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getWind().getSpeed());
								String symbol = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getN());
								String var = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getVar());

								if(var !=null  && var.equalsIgnoreCase("Sun")){
									imgfor3.setImageResource(setImage(Integer.parseInt(symbol), 2));
								}else if (!TextUtils.isEmpty(symbol)) {
									imgfor3.setImageResource(setImage(Integer.parseInt(symbol), 3));
								}
								txttime3.setText("18:00"+" - "+"00:00");
								if (!TextUtils.isEmpty(temprature)) {
									int temp00 = roundTemp(Double.valueOf(temprature));
									if(String.valueOf(temp00).startsWith("-")) {
										txttemp3.setText(String.valueOf(temp00)+"\u00B0C");
									}else if(String.valueOf(temp00).startsWith("0")){
										txttemp3.setText(String.valueOf(temp00)+"\u00B0C");
									}else{
										txttemp3.setText(String.valueOf(temp00)+"\u00B0C");
									}
								}
								pre00min = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMin());
								pre00max = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMax());
								defaultval3 = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getValue());

							}
						}else if (first_node.compareTo(Current12Hour()) < 0) {
							// Earlier than today's 12:00 in string order. For yyyy-MM-ddTHH:mm:ss
							// text of equal length this is time order, so any earlier date also
							// lands here. This is the only branch that fills all three slots.
							Log.e("@@ before 12","");
							// The first interval fills slot 1.
							if (CutrrentDateStart.equalsIgnoreCase(first_node) && CutrrentDateEnd.equalsIgnoreCase(first_node_end)) {

								String temprature = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getValue());
								String wind = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getWind().getSpeed());
								String symbol = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getN());
								String var = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getVar());

								// Slot 1 uses the morning icon variant (1) unless var is "Sun",
								// which picks the day variant (2).
								if(var !=null  && var.equalsIgnoreCase("Sun")){
									imgfor1.setImageResource(setImage(Integer.parseInt(symbol), 2));

								}else if (!TextUtils.isEmpty(symbol)) {
									imgfor1.setImageResource(setImage(Integer.parseInt(symbol), 1));
								}
								
								// Shown again here because an earlier parse may have hidden both
								// containers.
								relativetoday.setVisibility(View.VISIBLE);
								relativetommorow.setVisibility(View.VISIBLE);
								// For example, a first interval from 06:00 shows "06:00 - 12:00".
								txttime1.setText(first_node_time+":00" +" - "+"12:00");
								if (!TextUtils.isEmpty(temprature)) {
									int temp12 = roundTemp(Double.valueOf(temprature));
									if(String.valueOf(temp12).startsWith("-")) {
										txttemp1.setText(String.valueOf(temp12)+"\u00B0C");
									}else if(String.valueOf(temp12).startsWith("0")){
										txttemp1.setText(String.valueOf(temp12)+"\u00B0C");
									}else{
										txttemp1.setText(String.valueOf(temp12)+"\u00B0C");
									}
								}

								// Precipitation for slot 1 is stored in the pre12 pair and
								// defaultval1.
								pre12min = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMin());
								pre12max = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMax());
								defaultval1 = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getValue());
							}else if (CutrrentDateStart.equalsIgnoreCase(Timeslot12()) && CutrrentDateEnd.equalsIgnoreCase(Timeslot18())) {
								// Later intervals with fixed times fill slot 2 (12:00 to 18:00)
								// and slot 3 (18:00 to midnight) within this same branch.
								String temprature = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getValue());
								String wind = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getWind().getSpeed());
								String symbol = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getN());
								String var = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getVar());

								if(var !=null  && var.equalsIgnoreCase("Sun")){
									imgfor2.setImageResource(setImage(Integer.parseInt(symbol), 2));
								}else if (!TextUtils.isEmpty(symbol)) {
									imgfor2.setImageResource(setImage(Integer.parseInt(symbol), 2));
								}
								txttime2.setText("12:00"+" - "+"18:00");

								if (!TextUtils.isEmpty(temprature)) {
									int temp18 = roundTemp(Double.valueOf(temprature));
									if(String.valueOf(temp18).startsWith("-")) {
										txttemp2.setText(String.valueOf(temp18)+"\u00B0C");
									}else if(String.valueOf(temp18).startsWith("0")){
										txttemp2.setText(String.valueOf(temp18)+"\u00B0C");
									}else{
										txttemp2.setText(String.valueOf(temp18)+"\u00B0C");
									}
								}

								pre18min = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMin());
								pre18max = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMax());
								defaultval2 = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getValue());
							}else if (CutrrentDateStart.equalsIgnoreCase(Timeslot18()) && CutrrentDateEnd.equalsIgnoreCase(Timeslot00())) {
								String temprature = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getTemperature().getValue());
								String wind = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getWind().getSpeed());
								String symbol = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getN());
								String var = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getSymbol().getVar());

								if(var !=null  && var.equalsIgnoreCase("Sun")){
									imgfor3.setImageResource(setImage(Integer.parseInt(symbol), 2));
								}else if (!TextUtils.isEmpty(symbol)) {
									imgfor3.setImageResource(setImage(Integer.parseInt(symbol), 3));
								}

								txttime3.setText("18:00"+" - "+"00:00");

								if (!TextUtils.isEmpty(temprature)) {
									int temp00 = roundTemp(Double.valueOf(temprature));
									if(String.valueOf(temp00).startsWith("-")) {
										txttemp3.setText(String.valueOf(temp00)+"\u00B0C");
									}else if(String.valueOf(temp00).startsWith("0")){
										txttemp3.setText(String.valueOf(temp00)+"\u00B0C");
									}else{
										txttemp3.setText(String.valueOf(temp00)+"\u00B0C");
									}
								}
								pre00min = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMin());
								pre00max = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getMax());
								defaultval3 = String.valueOf(weathgerJosonViewer.getLongIntervals().get(i).getPrecipitation().getValue());
							}
						}
					}
				}
			}
		}
	}


	/**
	 * Today's local date with T12:00:00 appended, in the same 19-character form that interval
	 * starts are cut to. Adding 0 days leaves the date unchanged.
	 */
	private String Current12Hour() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 0);
		Date tomorrow = calendar.getTime();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String date = df.format(tomorrow);
		return date+"T12:00:00";
	}

	/**
	 * Gives the same text as Current12Hour. The trailing space in the pattern is replaced by the T
	 * separator before the time is appended.
	 */
	private String Timeslot12() {
		Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd ");
		String dates = df.format(date).replace(" ", "T");

		return dates+"12:00:00";
	}

	/**
	 * Reads the hour from a yyyy-MM-ddTHH:mm:ss string: the part after the first T, up to the
	 * first colon. For example, T15:00:00 gives 15. Text without a T throws
	 * ArrayIndexOutOfBoundsException, and a non-numeric hour throws NumberFormatException.
	 */
	private int CurrentTimeSlot(String date) {

		int time = 0;

		String dates[] = date.split("T");
		String[] timesplit = dates[1].split(":");
		time = Integer.parseInt(timesplit[0]);

		return time;
	}



	/**
	 * Two-digit text for 1 to 9, for example 7 gives "07". Any other input, 0 included, gives "0".
	 * ParseJson calls it only for hours 0 to 9.
	 */
	private String setDay(int id) {
		String mgId = "0";
		switch (id) {
			case 1:
				mgId = "01";
				break;
			case 2:
				mgId = "02";
				break;
			case 3:
				mgId = "03";
				break;
			case 4:
				mgId = "04";
				break;
			case 5:
				mgId = "05";
				break;
			case 6:
				mgId = "06";
				break;
			case 7:
				mgId = "07";
				break;
			case 8:
				mgId = "08";
				break;
			case 9:
				mgId = "09";
				break;
		}
		return mgId;
	}

	/**
	 * The date two days after today, as yyyy-MM-dd, for the middle day tile. The Date is printed
	 * to standard output first.
	 */
	private String DayTomorrowDate() {

		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 2);
		Date tomorrow = calendar.getTime();
		System.out.println("tomorrow: " + tomorrow);
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String date = df.format(tomorrow);
		return date;
	}

	/**
	 * Rounds to the nearest integer with exact halves going toward zero: 2.5 gives 2, 2.51 gives
	 * 3, -2.5 gives -2 and -2.51 gives -3. The sign is removed first and put back after rounding,
	 * so both signs round alike.
	 */
	private int roundTemp(double value) {
		double abs = Math.abs(value);
		int result = (int) abs;
		result = (abs - result  > 0.5) ? result+1 : result ;
		return (value < 0) ? -result : result;
	}

	/**
	 * Maps a symbol number and a variant to a drawable id. For numbers with three images, variant
	 * 1 picks a morning_ image, 2 a day image and any other value a night_ image. Numbers with one
	 * image ignore the variant. Numbers outside 1 to 50 give 0.
	 */
	private int setImage(int id,int timeSlot) {
		int mgId = 0;
		switch (id) {
			case 1:
				if (timeSlot == 1)
					mgId = R.drawable.morning_01;
				else if (timeSlot == 2)
					mgId = R.drawable.one1d;
				else
					mgId = R.drawable.night_01;
				break;
			case 2:
				if (timeSlot == 1)
					mgId = R.drawable.morning_02;
				else if (timeSlot == 2)
					mgId = R.drawable.one02d;
				else
					mgId = R.drawable.night_02;
				break;
			case 3:
				if (timeSlot == 1)
					mgId = R.drawable.morning_03;
				else if (timeSlot == 2)
					mgId = R.drawable.one03d;
				else
					mgId = R.drawable.night_03;
				break;
			// Single-image numbers such as this one ignore timeSlot.
			case 4:
				mgId = R.drawable.one04;
				break;
			case 5:
				if (timeSlot == 1)
					mgId = R.drawable.morning_05;
				else if (timeSlot == 2)
					mgId = R.drawable.one05d;
				else
					mgId = R.drawable.night_05;
				break;
			case 6:
				if (timeSlot == 1)
					mgId = R.drawable.morning_06;
				else if (timeSlot == 2)
					mgId = R.drawable.one06d;
				else
					mgId = R.drawable.night_06;
				break;
			case 7:
				if (timeSlot == 1)
					mgId = R.drawable.morning_07;
				else if (timeSlot == 2)
					mgId = R.drawable.one07d;
				else
					mgId = R.drawable.night_07;
				break;
			case 8:
				if (timeSlot == 1)
					mgId = R.drawable.morning_08;
				else if (timeSlot == 2)
					mgId = R.drawable.one08d;
				else
					mgId = R.drawable.night_08;
				break;
			case 9:
				mgId = R.drawable.one09;
				break;
			case 10:
				mgId = R.drawable.one10;
				break;
			case 11:
				mgId = R.drawable.one11;
				break;
			case 12:
				mgId = R.drawable.one12;
				break;
			case 13:
				mgId = R.drawable.one13;
				break;
			case 14:
				mgId = R.drawable.one14;
				break;
			case 15:
				mgId = R.drawable.one15;
				break;
			// Numbers 16 to 19 reuse one04.
			case 16:
				mgId = R.drawable.one04;
				break;
			case 17:
				mgId = R.drawable.one04;
				break;
			case 18:
				mgId = R.drawable.one04;
				break;
			case 19:
				mgId = R.drawable.one04;
				break;
			case 20:
				if (timeSlot == 1)
					mgId = R.drawable.morning_20;
				else if (timeSlot == 2)
					mgId = R.drawable.one20d;
				else
					mgId = R.drawable.night_20;
				break;
			case 21:
				if (timeSlot == 1)
					mgId = R.drawable.morning_21;
				else if (timeSlot == 2)
					mgId = R.drawable.one21d;
				else
					mgId = R.drawable.night_21;
				break;
			case 22:
				mgId = R.drawable.one22;
				break;
			case 23:
				mgId = R.drawable.one23;
				break;
			case 24:
				if (timeSlot == 1)
					mgId = R.drawable.morning_24;
				else if (timeSlot == 2)
					mgId = R.drawable.one24d;
				else
					mgId = R.drawable.night_24;
				break;
			case 25:
				if (timeSlot == 1)
					mgId = R.drawable.morning_25;
				else if (timeSlot == 2)
					mgId = R.drawable.one25d;
				else
					mgId = R.drawable.night_25;
				break;
			case 26:
				if (timeSlot == 1)
					mgId = R.drawable.morning_26;
				else if (timeSlot == 2)
					mgId = R.drawable.one26d;
				else
					mgId = R.drawable.night_26;
				break;
			case 27:
				if (timeSlot == 1)
					mgId = R.drawable.morning_27;
				else if (timeSlot == 2)
					mgId = R.drawable.one27d;
				else
					mgId = R.drawable.night_27;
				break;
			case 28:
				if (timeSlot == 1)
					mgId = R.drawable.morning_28;
				else if (timeSlot == 2)
					mgId = R.drawable.one28d;
				else
					mgId = R.drawable.night_28;
				break;
			case 29:
				if (timeSlot == 1)
					mgId = R.drawable.morning_29;
				else if (timeSlot == 2)
					mgId = R.drawable.one29d;
				else
					mgId = R.drawable.night_29;
				break;

			case 30:
				mgId = R.drawable.one30;
				break;
			case 31:
				mgId = R.drawable.one31;
				break;
			case 32:
				mgId = R.drawable.one32;
				break;
			case 33:
				mgId = R.drawable.one33;
				break;
			case 34:
				mgId = R.drawable.one34;
				break;
			// Numbers 35 to 39 also reuse one04.
			case 35:
				mgId = R.drawable.one04;
				break;
			case 36:
				mgId = R.drawable.one04;
				break;
			case 37:
				mgId = R.drawable.one04;
				break;
			case 38:
				mgId = R.drawable.one04;
				break;
			case 39:
				mgId = R.drawable.one04;
				break;
			case 40:
				if (timeSlot == 1)
					mgId = R.drawable.morning_40;
				else if (timeSlot == 2)
					mgId = R.drawable.one40d;
				else
					mgId = R.drawable.night_40;
				break;
			case 41:
				if (timeSlot == 1)
					mgId = R.drawable.morning_41;
				else if (timeSlot == 2)
					mgId = R.drawable.one41d;
				else
					mgId = R.drawable.night_41;
				break;
			case 42:
				if (timeSlot == 1)
					mgId = R.drawable.morning_42;
				else if (timeSlot == 2)
					mgId = R.drawable.one42d;
				else
					mgId = R.drawable.night_42;
				break;
			case 43:
				if (timeSlot == 1)
					mgId = R.drawable.morning_43;
				else if (timeSlot == 2)
					mgId = R.drawable.one43d;
				else
					mgId = R.drawable.night_43;
				break;
			case 44:
				if (timeSlot == 1)
					mgId = R.drawable.morning_44;
				else if (timeSlot == 2)
					mgId = R.drawable.one44d;
				else
					mgId = R.drawable.night_44;
				break;
			case 45:
				if (timeSlot == 1)
					mgId = R.drawable.morning_45;
				else if (timeSlot == 2)
					mgId = R.drawable.one45d;
				else
					mgId = R.drawable.night_45;
				break;
			case 46:
				mgId = R.drawable.one46;
				break;
			case 47:
				mgId = R.drawable.one47;
				break;
			case 48:
				mgId = R.drawable.one48;
				break;
			case 49:
				mgId = R.drawable.one49;
				break;
			case 50:
				mgId = R.drawable.one50;
				break;

		}
		// 0 comes back for unmatched numbers, and callers pass it to setImageResource as it is.
		return mgId;
	}

	/**
	 * Today's local date with T18:00:00. The same formatter and zone both parse and format the
	 * text, so it comes back unchanged.
	 */
	private String Timeslot18() {
		Calendar calendar = Calendar.getInstance();
		Date tomorrow = calendar.getTime();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String date = df.format(tomorrow);
		DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		// Both conversions use this zone, so the result does not depend on the device zone. Only
		// the date taken from the Calendar above does.
		df1.setTimeZone(TimeZone.getTimeZone("Zulu"));
		try {
			Date currenttime = df1.parse(date+"T18:00:00");
			date = df1.format(currenttime);

		} catch (ParseException e) {
			getNewServerLog(" - "
					+ IOUtils.getDeviceId(WeatherActivity.this)
					+ Log.getStackTraceString(e));
			e.printStackTrace();
		}
		// If parsing failed, only the bare yyyy-MM-dd date is returned, and that never equals a
		// 19-character interval start.
		return date;
	}

	/**
	 * Tomorrow's date with T00:00:00, the end of today's 18:00 slot as intervals are cut to 19
	 * characters. A Calendar move of one day handles month and year ends.
	 */
	private String Timeslot00() {
		Calendar calendar = Calendar.getInstance();

		calendar.add(Calendar.DATE, 1);
		Date tomorrow = calendar.getTime();
		System.out.println("tomorrow: " + tomorrow);
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String date = df.format(tomorrow);
		return date+"T00:00:00";
	}

	/**
	 * Today's local date, yyyy-MM-dd. No days are added.
	 */
	private String TodayDate() {

		Calendar calendar = Calendar.getInstance();
		Date tomorrow = calendar.getTime();
		System.out.println("tomorrow: " + tomorrow);
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String date = df.format(tomorrow);
		return date;
	}

	/**
	 * The date one day ahead, used for the first of the three day tiles.
	 */
	private String TomorrowDate() {

		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 1);
		Date tomorrow = calendar.getTime();
		System.out.println("tomorrow: " + tomorrow);
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String date = df.format(tomorrow);
		return date;
	}

	/**
	 * The date three days ahead, for the last day tile.
	 */
	private String DayAfterTomorrowDate() {

		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 3);
		Date tomorrow = calendar.getTime();
		System.out.println("tomorrow: " + tomorrow);
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String date = df.format(tomorrow);
		return date;
	}


	/**
	 * The same number-to-drawable table as setImage, used for the day tiles and the today tile.
	 * Editing one table does not change the other.
	 */
	private int setImageVarType(int id,int timeSlot) {
		int mgId = 0;
		switch (id) {
			case 1:
				if (timeSlot == 1)
					mgId = R.drawable.morning_01;
				else if (timeSlot == 2)
					mgId = R.drawable.one1d;
				else
					mgId = R.drawable.night_01;
				break;
			case 2:
				if (timeSlot == 1)
					mgId = R.drawable.morning_02;
				else if (timeSlot == 2)
					mgId = R.drawable.one02d;
				else
					mgId = R.drawable.night_02;
				break;
			case 3:
				if (timeSlot == 1)
					mgId = R.drawable.morning_03;
				else if (timeSlot == 2)
					mgId = R.drawable.one03d;
				else
					mgId = R.drawable.night_03;
				break;
			case 4:
				mgId = R.drawable.one04;
				break;
			case 5:
				if (timeSlot == 1)
					mgId = R.drawable.morning_05;
				else if (timeSlot == 2)
					mgId = R.drawable.one05d;
				else
					mgId = R.drawable.night_05;
				break;
			case 6:
				if (timeSlot == 1)
					mgId = R.drawable.morning_06;
				else if (timeSlot == 2)
					mgId = R.drawable.one06d;
				else
					mgId = R.drawable.night_06;
				break;
			case 7:
				if (timeSlot == 1)
					mgId = R.drawable.morning_07;
				else if (timeSlot == 2)
					mgId = R.drawable.one07d;
				else
					mgId = R.drawable.night_07;
				break;
			case 8:
				if (timeSlot == 1)
					mgId = R.drawable.morning_08;
				else if (timeSlot == 2)
					mgId = R.drawable.one08d;
				else
					mgId = R.drawable.night_08;
				break;
			case 9:
				mgId = R.drawable.one09;
				break;
			case 10:
				mgId = R.drawable.one10;
				break;
			case 11:
				mgId = R.drawable.one11;
				break;
			case 12:
				mgId = R.drawable.one12;
				break;
			case 13:
				mgId = R.drawable.one13;
				break;
			case 14:
				mgId = R.drawable.one14;
				break;
			case 15:
				mgId = R.drawable.one15;
				break;
			case 16:
				mgId = R.drawable.one04;
				break;
			case 17:
				mgId = R.drawable.one04;
				break;
			case 18:
				mgId = R.drawable.one04;
				break;
			case 19:
				mgId = R.drawable.one04;
				break;
			case 20:
				if (timeSlot == 1)
					mgId = R.drawable.morning_20;
				else if (timeSlot == 2)
					mgId = R.drawable.one20d;
				else
					mgId = R.drawable.night_20;
				break;
			case 21:
				if (timeSlot == 1)
					mgId = R.drawable.morning_21;
				else if (timeSlot == 2)
					mgId = R.drawable.one21d;
				else
					mgId = R.drawable.night_21;
				break;
			case 22:
				mgId = R.drawable.one22;
				break;
			case 23:
				mgId = R.drawable.one23;
				break;
			case 24:
				if (timeSlot == 1)
					mgId = R.drawable.morning_24;
				else if (timeSlot == 2)
					mgId = R.drawable.one24d;
				else
					mgId = R.drawable.night_24;
				break;
			case 25:
				if (timeSlot == 1)
					mgId = R.drawable.morning_25;
				else if (timeSlot == 2)
					mgId = R.drawable.one25d;
				else
					mgId = R.drawable.night_25;
				break;
			case 26:
				if (timeSlot == 1)
					mgId = R.drawable.morning_26;
				else if (timeSlot == 2)
					mgId = R.drawable.one26d;
				else
					mgId = R.drawable.night_26;
				break;
			case 27:
				if (timeSlot == 1)
					mgId = R.drawable.morning_27;
				else if (timeSlot == 2)
					mgId = R.drawable.one27d;
				else
					mgId = R.drawable.night_27;
				break;
			case 28:
				if (timeSlot == 1)
					mgId = R.drawable.morning_28;
				else if (timeSlot == 2)
					mgId = R.drawable.one28d;
				else
					mgId = R.drawable.night_28;
				break;
			case 29:
				if (timeSlot == 1)
					mgId = R.drawable.morning_29;
				else if (timeSlot == 2)
					mgId = R.drawable.one29d;
				else
					mgId = R.drawable.night_29;
				break;

			case 30:
				mgId = R.drawable.one30;
				break;
			case 31:
				mgId = R.drawable.one31;
				break;
			case 32:
				mgId = R.drawable.one32;
				break;
			case 33:
				mgId = R.drawable.one33;
				break;
			case 34:
				mgId = R.drawable.one34;
				break;
			case 35:
				mgId = R.drawable.one04;
				break;
			case 36:
				mgId = R.drawable.one04;
				break;
			case 37:
				mgId = R.drawable.one04;
				break;
			case 38:
				mgId = R.drawable.one04;
				break;
			case 39:
				mgId = R.drawable.one04;
				break;
			case 40:
				if (timeSlot == 1)
					mgId = R.drawable.morning_40;
				else if (timeSlot == 2)
					mgId = R.drawable.one40d;
				else
					mgId = R.drawable.night_40;
				break;
			case 41:
				if (timeSlot == 1)
					mgId = R.drawable.morning_41;
				else if (timeSlot == 2)
					mgId = R.drawable.one41d;
				else
					mgId = R.drawable.night_41;
				break;
			case 42:
				if (timeSlot == 1)
					mgId = R.drawable.morning_42;
				else if (timeSlot == 2)
					mgId = R.drawable.one42d;
				else
					mgId = R.drawable.night_42;
				break;
			case 43:
				if (timeSlot == 1)
					mgId = R.drawable.morning_43;
				else if (timeSlot == 2)
					mgId = R.drawable.one43d;
				else
					mgId = R.drawable.night_43;
				break;
			case 44:
				if (timeSlot == 1)
					mgId = R.drawable.morning_44;
				else if (timeSlot == 2)
					mgId = R.drawable.one44d;
				else
					mgId = R.drawable.night_44;
				break;
			case 45:
				if (timeSlot == 1)
					mgId = R.drawable.morning_45;
				else if (timeSlot == 2)
					mgId = R.drawable.one45d;
				else
					mgId = R.drawable.night_45;
				break;
			case 46:
				mgId = R.drawable.one46;
				break;
			case 47:
				mgId = R.drawable.one47;
				break;
			case 48:
				mgId = R.drawable.one48;
				break;
			case 49:
				mgId = R.drawable.one49;
				break;
			case 50:
				mgId = R.drawable.one50;
				break;

		}
		return mgId;
	}


	/**
	 * Same parsing as CurrentTimeSlot: the hour between the first T and the first colon. For
	 * example, T21:00:00 gives 21.
	 */
	private int CurrentTimeNode(String Currentdate) {

		int time = 0;

		String dates[] = Currentdate.split("T");
		String[] timesplit = dates[1].split(":");
		time = Integer.parseInt(timesplit[0]);

		return time;
	}


	/**
	 * The same halves-toward-zero rounding as roundTemp, used by the day tiles: 7.5 shows 7 and
	 * 7.7 shows 8.
	 */
	private int round(double value) {
		double abs = Math.abs(value);
		int result = (int) abs;
		result = (abs - result  > 0.5) ? result+1 : result ;
		return (value < 0) ? -result : result;
	}
	// parse the weather details end ---------------------------------------------------------------------------------------
	@Override
	public void onBackPressed() {
		// Only delegates to the default handling. The click listener on backLay also ends here.
		super.onBackPressed();
	}
	@Override
	public void crashMe(View v) {
		// Always throws a NullPointerException. If the thread leaves it uncaught, it reaches the
		// default handler installed in onCreate or by getNewServerLog.
		throw new NullPointerException();
	}

	/*************************************************************
	 * Method Name :- getNewServerLog Description :- Getting All Api Error Log
	 * on server api parameter:- String Log
	 **************************************************************/

	private void getNewServerLog(String log_text) {

		// Each log call installs MyExceptionHandler again as the default handler for every thread
		// in the process.
		Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(
				WeatherActivity.this, HomePageActivity.class));
		// Each log message gets its own queue, which whichever callback runs then stops.
		final RequestQueue queue = Volley.newRequestQueue(this);
		// Uri.encode percent-encodes the text, so spaces, the newlines of stack traces and
		// reserved characters stay inside the one query parameter.
		JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(
				Request.Method.GET, "https://siteadmin.example/api/interests/getApiLog?api_request=" + Uri.encode(log_text), null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// The plain text, not the encoded form, is written to logcat next to the
						// address.
						Log.v("@@@@",
								"https://siteadmin.example/api/interests/getApiLog?api_request="
										+ log_text);
						Log.v("@@@@", "" + response);
						queue.stop();
					}

				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) {
					try {
						// The message includes error.toString(), which names the Volley error
						// class.
						Log.e("Response", "Error: " + error.toString());
					}catch(NullPointerException nl) {
						nl.printStackTrace();
					}
				}
				// The queue is stopped on failure too, so each queue serves one request.
				queue.stop();
			}
		}) {
			@Override
			public Map<String, String> getHeaders()
					throws AuthFailureError {
				// Headers are built when Volley asks for them, so the token is read from ioUtils
				// at send time.
				Map<String, String> params = new HashMap<>();
				// The token of the ioUtils made in init() is sent as the Authorization header.
				params.put("Authorization", ioUtils.getToken());
				return params;
			}
		};

		// 8,000,000 ms is a little over two hours and 13 minutes.
		int socketTimeout = 8000000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				0, 1.0f);
		// With 0 retries, a log line that fails is dropped and not sent again.
		jsonObjReq.setRetryPolicy(policy);
		queue.add(jsonObjReq);
	}

}
