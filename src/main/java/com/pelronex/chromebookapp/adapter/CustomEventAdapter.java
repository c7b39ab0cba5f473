/*
 * Shows a list of events three to a page in a ViewPager, with page k drawing list entries 3k, 3k+1
 * and 3k+2. instantiateItem inflates a page, picks its three events, and fills each card with a
 * Glide image, the event name, a localized "SEND TO MOBILE" label and a date and time line. Cards
 * whose event id is 0 are hidden. Click handlers read the shared list when tapped and open
 * EventDetailActivity or a send-message bottom sheet, and a timer started per page dismisses that
 * sheet. The list, the firstScroll flag, the tracker and the dialog are fields shared by every
 * page build, and destroyItem removes the view that instantiateItem added.
 */
package com.pelronex.chromebookapp.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelronex.chromebookapp.Application;
import com.pelronex.chromebookapp.activity.EventDetailActivity;
import com.pelronex.chromebookapp.dialog.SendMessCustomBottomSheetDialog;
import com.pelronex.chromebookapp.pojo.EventListPojo;
import com.pelronex.chromebookapp.util.IOUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.minby.itikSandefjordCityAwsBigScreen.R;

/**
 * Pager adapter whose page objects are the inflated page views themselves, so instantiateItem,
 * isViewFromObject and destroyItem all pass the same View around.
 */
public class CustomEventAdapter extends PagerAdapter {

    private final Context context;
    private final LayoutInflater mInflator;
    /**
     * Held by reference from the constructor and indexed both while a page is built and later
     * inside click handlers, so the handlers read whatever entry sits at their index at tap time.
     */
    private final ArrayList<EventListPojo> PlacesArrayList;

    /**
     * Starts true and is cleared the first time page 0 is built through the first selection
     * branch.
     */
    private boolean firstScroll;
    /**
     * Reassigned on every page build; the click handlers read this field when tapped, so they send
     * through the tracker fetched by the most recent build.
     */
    Tracker mTracker;
    /**
     * Scratch holders for the last formatted date of slots one to three, overwritten on every
     * build and read right after being set.
     */
    String specific_date_formatt1, specific_date_formatt2, specific_date_formatt3;
    /**
     * Refreshed at the start of each page build and used both as the language tag for
     * Locale.forLanguageTag and as the language argument to IOUtils.setLabels.
     */
    private String device_language;
    private boolean ischeck = true;
    /**
     * One dialog reference shared by all pages: whichever send handler ran last stores its dialog
     * here, and every page's timer checks this same field.
     */
    SendMessCustomBottomSheetDialog bottomSheetDialog;

    /**
     * Keeps the context for Glide, intents and dialogs, and gets the layout inflater from it once
     * for all pages.
     */
    public CustomEventAdapter(Context mContext, ArrayList<EventListPojo> placesArrayList) {
        this.context = mContext;
        PlacesArrayList = placesArrayList;
        mInflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        firstScroll = true;
    }

    @Override
    public int getCount() {
        // Integer division drops a partial page: 9 events give 3 pages, and 10 or 11 events also
        // give 3, so entries past the last full group of three are not shown.
        return PlacesArrayList.size() / 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the inflated page view as its key object.
        return view == object;
    }

    /**
     * Builds one page: selects three events by position, fills the cards in one of three layouts
     * depending on which event ids are 0, wires the tap handlers, adds the view to the container,
     * starts the dialog timer and returns the view as the page key. Each call sends an analytics
     * screen view, so paging through four pages sends four hits.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot false returns the page's own root view, which is added to container further
        // down; passing true would attach it here and return container instead.
        View itemView = mInflator.inflate(R.layout.adapter_event_viewpager, container, false);

        // The tracker comes from a newly constructed Application object on each build, and the
        // field it is stored in is what the click handlers use later.
        Application myApp = new Application();
        // Get the global Tracker
        mTracker = myApp.getDefaultTracker();
        mTracker.setScreenName("Image~" + "HomePageActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Re-read per page, so a language change shows on pages built after it, while pages
        // already built keep their text.
        device_language = IOUtils.getShrSelectLanguage();

        // Views ending in 1, 2 and 3 belong to slots one, two and three; note the cards are
        // card_view, card_view1 and card_view2 for those same slots.
        final ImageView mImgThumb1 = (ImageView) itemView.findViewById(R.id.imgoffer1);
        final ImageView mImgThumb2 = (ImageView) itemView.findViewById(R.id.imgoffer2);
        final ImageView mImgThumb3 = (ImageView) itemView.findViewById(R.id.imgoffer3);
        ImageView imgSMS1 = (ImageView) itemView.findViewById(R.id.imgSMS1);
        ImageView imgSMS2 = (ImageView) itemView.findViewById(R.id.imgSMS2);
        ImageView imgSMS3 = (ImageView) itemView.findViewById(R.id.imgSMS3);

        TextView mTxtTitle1 = (TextView) itemView.findViewById(R.id.txttitle1);
        TextView mTxtTitle2 = (TextView) itemView.findViewById(R.id.txttitle2);
        TextView mTxtTitle3 = (TextView) itemView.findViewById(R.id.txttitle3);


        TextView txtSMS1 = (TextView) itemView.findViewById(R.id.txtSMS1);
        TextView txtSMS2 = (TextView) itemView.findViewById(R.id.txtSMS2);
        TextView txtSMS3 = (TextView) itemView.findViewById(R.id.txtSMS3);

        TextView txt_event_time1 = (TextView) itemView.findViewById(R.id.txt_event_time1);
        TextView txt_event_time2 = (TextView) itemView.findViewById(R.id.txt_event_time2);
        TextView txt_event_time3 = (TextView) itemView.findViewById(R.id.txt_event_time3);

        RelativeLayout relCardView1 = (RelativeLayout) itemView.findViewById(R.id.card_view);
        RelativeLayout relCardView2 = (RelativeLayout) itemView.findViewById(R.id.card_view1);
        RelativeLayout relCardView3 = (RelativeLayout) itemView.findViewById(R.id.card_view2);


        // The three events shown on this page, in slot order.
        EventListPojo places1, places2, places3;

        // For position 0 both paths read indices 0, 1 and 2; this path also clears firstScroll, so
        // it can be taken at most once per adapter instance.
        if (position == 0 && firstScroll) {
            places1 = PlacesArrayList.get(0);
            places2 = PlacesArrayList.get(1);
            places3 = PlacesArrayList.get(2);
            firstScroll = false;

        } else {
            // Position 2 reads indices 6, 7 and 8. Since getCount is size / 3, every position
            // below it satisfies 3 * position + 2 < size, so these reads stay in range.
            places1 = PlacesArrayList.get(position * 3);
            places2 = PlacesArrayList.get(position * 3 + 1);
            places3 = PlacesArrayList.get(position * 3 + 2);
        }

        // An id of 0 on the second event hides both later cards whatever the third event holds;
        // the first event's id is not checked in any branch.
        if (places2.getEvent_id() == 0) {
            // INVISIBLE keeps the cards' space in the layout, so the first card does not move or
            // stretch; each page is freshly inflated, so this does not carry over to other pages.
            relCardView2.setVisibility(View.INVISIBLE);
            relCardView3.setVisibility(View.INVISIBLE);
            // Hidden cards still get their image and text loaded; Glide shows default_img while
            // loading and also when the load fails.
            Glide.with(context).load(places1.getEvent_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb1);
            Glide.with(context).load(places2.getEvent_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb2);
            Glide.with(context).load(places3.getEvent_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb3);

            mTxtTitle1.setText(places1.getEvent_name());
            mTxtTitle2.setText(places2.getEvent_name());
            mTxtTitle3.setText(places3.getEvent_name());

            // Label text comes from IOUtils.setLabels with the key "SEND TO MOBILE" and the
            // current language.
            txtSMS1.setText(IOUtils.setLabels(context, "SEND TO MOBILE", device_language));
            txtSMS2.setText(IOUtils.setLabels(context, "SEND TO MOBILE", device_language));
            txtSMS3.setText(IOUtils.setLabels(context, "SEND TO MOBILE", device_language));

            try {
                // A missing start date is skipped, as in the per-slot block below.
                if (!TextUtils.isEmpty(places1.getEvent_start_date())) {
                    // The stored date is parsed as year-month-day in the default locale;
                    // DateFormat.parse reads from the start of the string and can accept text that
                    // continues past the date.
                    String dateString = "yyyy-MM-dd";
                    Date sdf = new SimpleDateFormat(dateString).parse(places1.getEvent_start_date());
                    SimpleDateFormat sdfs = null;
                    // The output formatter is created here only on API 21 or later, where
                    // Locale.forLanguageTag exists.
                    if (Build.VERSION.SDK_INT >= 21) {
                        sdfs = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }
                    specific_date_formatt1 = sdfs.format(sdf);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // All three slots share one try, so a ParseException in slot one skips the time lines
            // of slots two and three as well.
            try {

                if (!TextUtils.isEmpty(places1.getEvent_start_date()) && !places1.getEvent_start_date().equalsIgnoreCase("")) {

                    String dateString = "yyyy-MM-dd";
                    Date sdf = new SimpleDateFormat(dateString).parse(places1.getEvent_start_date());
                    SimpleDateFormat sdfs = null;
                    if (Build.VERSION.SDK_INT >= 21) {
                        sdfs = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }
                    specific_date_formatt1 = sdfs.format(sdf);

                    // Time line is the formatted date, two spaces, then start and end joined by a
                    // dash, e.g. start "10:00" and end "12:00" end in "  10:00-12:00".
                    txt_event_time1.setText(specific_date_formatt1 + "  " + places1.getEvent_start_time() + "-" + places1.getEvent_end_time());
                }


                // Slot two's time line is filled when its date is present, even though its card
                // was made invisible above.
                if (!TextUtils.isEmpty(places2.getEvent_start_date()) && !places2.getEvent_start_date().equalsIgnoreCase("")) {

                    String dateString = "yyyy-MM-dd";
                    Date sdf = new SimpleDateFormat(dateString).parse(places2.getEvent_start_date());
                    SimpleDateFormat sdfs = null;
                    if (Build.VERSION.SDK_INT >= 21) {
                        sdfs = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }
                    specific_date_formatt2 = sdfs.format(sdf);

                    txt_event_time2.setText(specific_date_formatt2 + "  " + places2.getEvent_start_time() + "-" + places2.getEvent_end_time());
                }

                if (!TextUtils.isEmpty(places3.getEvent_start_date()) && !places3.getEvent_start_date().equalsIgnoreCase("")) {

                    String dateString = "yyyy-MM-dd";
                    Date sdf = new SimpleDateFormat(dateString).parse(places3.getEvent_start_date());
                    SimpleDateFormat sdfs = null;
                    if (Build.VERSION.SDK_INT >= 21) {
                        sdfs = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }
                    specific_date_formatt3 = sdfs.format(sdf);

                    txt_event_time3.setText(specific_date_formatt3 + "  " + places3.getEvent_start_time() + "-" + places3.getEvent_end_time());

                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else if (places3.getEvent_id() == 0) {

            // Only the third card is hidden here; slots one and two stay visible with their data.
            relCardView3.setVisibility(View.INVISIBLE);

            Glide.with(context).load(places1.getEvent_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb1);
            Glide.with(context).load(places2.getEvent_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb2);
            Glide.with(context).load(places3.getEvent_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb3);

            mTxtTitle1.setText(places1.getEvent_name());
            mTxtTitle2.setText(places2.getEvent_name());
            mTxtTitle3.setText(places3.getEvent_name());

            txtSMS1.setText(IOUtils.setLabels(context, "SEND TO MOBILE", device_language));
            txtSMS2.setText(IOUtils.setLabels(context, "SEND TO MOBILE", device_language));
            txtSMS3.setText(IOUtils.setLabels(context, "SEND TO MOBILE", device_language));

            // As above, a single try covers all three slots, so the first unparsable date stops
            // the slots after it.
            try {
                if (!TextUtils.isEmpty(places1.getEvent_start_date())) {

                    String dateString = "yyyy-MM-dd";
                    Date sdf = new SimpleDateFormat(dateString).parse(places1.getEvent_start_date());
                    SimpleDateFormat sdfs = null;
                    if (Build.VERSION.SDK_INT >= 21) {
                        sdfs = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }
                    specific_date_formatt1 = sdfs.format(sdf);

                    txt_event_time1.setText(specific_date_formatt1 + "  " + places1.getEvent_start_time() + "-" + places1.getEvent_end_time());
                }

                if (!TextUtils.isEmpty(places2.getEvent_start_date())) {

                    String dateString = "yyyy-MM-dd";
                    Date sdf = new SimpleDateFormat(dateString).parse(places2.getEvent_start_date());
                    SimpleDateFormat sdfs = null;
                    if (Build.VERSION.SDK_INT >= 21) {
                        sdfs = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }
                    specific_date_formatt2 = sdfs.format(sdf);

                    txt_event_time2.setText(specific_date_formatt2 + "  " + places2.getEvent_start_time() + "-" + places2.getEvent_end_time());
                }

                if (!TextUtils.isEmpty(places3.getEvent_start_date())) {

                    String dateString = "yyyy-MM-dd";
                    Date sdf = new SimpleDateFormat(dateString).parse(places3.getEvent_start_date());
                    SimpleDateFormat sdfs = null;
                    if (Build.VERSION.SDK_INT >= 21) {
                        sdfs = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }
                    specific_date_formatt3 = sdfs.format(sdf);

                    txt_event_time3.setText(specific_date_formatt3 + "  " + places3.getEvent_start_time() + "-" + places3.getEvent_end_time());

                }

            } catch (ParseException e) {
                e.printStackTrace();
            }


        } else {

            // All three events are real here, so every card stays visible and is filled.
            Glide.with(context).load(places1.getEvent_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb1);
            Glide.with(context).load(places2.getEvent_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb2);
            Glide.with(context).load(places3.getEvent_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb3);

            // Titles and labels in this branch are set after this try, so a bad date still leaves
            // names and labels in place.
            try {

                if (!TextUtils.isEmpty(places1.getEvent_start_date())) {
                    String dateString = "yyyy-MM-dd";
                    Date sdf = new SimpleDateFormat(dateString).parse(places1.getEvent_start_date());
                    SimpleDateFormat sdfs = null;
                    if (Build.VERSION.SDK_INT >= 21) {
                        sdfs = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }
                    specific_date_formatt1 = sdfs.format(sdf);

                    txt_event_time1.setText(specific_date_formatt1 + "  " + places1.getEvent_start_time() + "-" + places1.getEvent_end_time());
                }

                if (!TextUtils.isEmpty(places2.getEvent_start_date())) {
                    String dateString = "yyyy-MM-dd";
                    Date sdf = new SimpleDateFormat(dateString).parse(places2.getEvent_start_date());

                    // Slots two and three build the output formatter without the API level check
                    // used for slot one.
                    specific_date_formatt2 = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language)).format(sdf);

                    txt_event_time2.setText(specific_date_formatt2 + "  " + places2.getEvent_start_time() + "-" + places2.getEvent_end_time());
                }


                if (!TextUtils.isEmpty(places3.getEvent_start_date())) {

                    String dateString = "yyyy-MM-dd";
                    Date sdf = new SimpleDateFormat(dateString).parse(places3.getEvent_start_date());
                    specific_date_formatt3 = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language)).format(sdf);

                    txt_event_time3.setText(specific_date_formatt3 + "  " + places3.getEvent_start_time() + "-" + places3.getEvent_end_time());

                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            mTxtTitle1.setText(places1.getEvent_name());
            mTxtTitle2.setText(places2.getEvent_name());
            mTxtTitle3.setText(places3.getEvent_name());

            txtSMS1.setText(IOUtils.setLabels(context, "SEND TO MOBILE", device_language));
            txtSMS2.setText(IOUtils.setLabels(context, "SEND TO MOBILE", device_language));
            txtSMS3.setText(IOUtils.setLabels(context, "SEND TO MOBILE", device_language));

            // Card gravity is cleared only when all three cards are shown.
            relCardView1.setGravity(Gravity.NO_GRAVITY);
            relCardView2.setGravity(Gravity.NO_GRAVITY);
            relCardView3.setGravity(Gravity.NO_GRAVITY);

        }

        // Add the page view to the ViewPager
        container.addView(itemView);

        if (position == 0 && firstScroll) {
            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Event Detail")
                            .setAction("Click")
                            .build());
                    Intent intent = new Intent(context, EventDetailActivity.class);
                    intent.putExtra("eventdata", PlacesArrayList.get(position).getEvent_id());
                    intent.putExtra("eventdataStartdate", PlacesArrayList.get(position).getEvent_start_date());
                    intent.putExtra("eventdataStartTime", PlacesArrayList.get(position).getEvent_start_time());
                    intent.putExtra("eventdataEnddate", PlacesArrayList.get(position).getEvent_end_date());
                    intent.putExtra("eventdataEndtime", PlacesArrayList.get(position).getEvent_end_time());
                    intent.putExtra("eventposition", position);
                    context.startActivity(intent);
                }
            });

            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Event Detail")
                            .setAction("Click")
                            .build());
                    Intent intent = new Intent(context, EventDetailActivity.class);
                    intent.putExtra("eventdata", PlacesArrayList.get(position + 1).getEvent_id());
                    intent.putExtra("eventposition", position + 1);
                    intent.putExtra("eventdataStartdate", PlacesArrayList.get(position + 1).getEvent_start_date());
                    intent.putExtra("eventdataStartTime", PlacesArrayList.get(position + 1).getEvent_start_time());
                    intent.putExtra("eventdataEnddate", PlacesArrayList.get(position + 1).getEvent_end_date());
                    intent.putExtra("eventdataEndtime", PlacesArrayList.get(position + 1).getEvent_end_time());

                    context.startActivity(intent);
                }
            });

            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Event Detail")
                            .setAction("Click")
                            .build());
                    Intent intent = new Intent(context, EventDetailActivity.class);
                    intent.putExtra("eventdata", PlacesArrayList.get(position + 2).getEvent_id());
                    intent.putExtra("eventposition", position + 2);
                    intent.putExtra("eventdataStartdate", PlacesArrayList.get(position + 2).getEvent_start_date());
                    intent.putExtra("eventdataStartTime", PlacesArrayList.get(position + 2).getEvent_start_time());
                    intent.putExtra("eventdataEnddate", PlacesArrayList.get(position + 2).getEvent_end_date());
                    intent.putExtra("eventdataEndtime", PlacesArrayList.get(position + 2).getEvent_end_time());
                    context.startActivity(intent);
                }
            });

            itemView.findViewById(R.id.txtSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setEventId(PlacesArrayList.get(position).getEvent_id());
                    bottomSheetDialog.setActivityName("EventActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.txtSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setEventId(PlacesArrayList.get(position + 1).getEvent_id());
                    bottomSheetDialog.setActivityName("EventActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.txtSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setEventId(PlacesArrayList.get(position + 2).getEvent_id());
                    bottomSheetDialog.setActivityName("EventActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

            itemView.findViewById(R.id.imgSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setEventId(PlacesArrayList.get(position).getEvent_id());
                    bottomSheetDialog.setActivityName("EventActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.imgSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setEventId(PlacesArrayList.get(position + 1).getEvent_id());
                    bottomSheetDialog.setActivityName("EventActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

            itemView.findViewById(R.id.imgSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setEventId(PlacesArrayList.get(position + 2).getEvent_id());
                    bottomSheetDialog.setActivityName("EventActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

            firstScroll = false;
        } else {
            // Each card sends a click event and opens EventDetailActivity for its list entry;
            // position 1 maps its cards to indices 3, 4 and 5.
            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The analytics event goes out before the activity starts, using the tracker
                    // field as it stands at tap time.
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Event Detail")
                            .setAction("Click")
                            .build());

                    // The extras carry the event id, its list index and its start and end date and
                    // time, read from the list when tapped.
                    Intent intent = new Intent(context, EventDetailActivity.class);
                    intent.putExtra("eventdata", PlacesArrayList.get(position * 3).getEvent_id());
                    // eventposition holds the index into the event list, not the pager page
                    // number.
                    intent.putExtra("eventposition", position * 3);
                    intent.putExtra("eventdataStartdate", PlacesArrayList.get(position * 3).getEvent_start_date());
                    intent.putExtra("eventdataStartTime", PlacesArrayList.get(position * 3).getEvent_start_time());
                    intent.putExtra("eventdataEnddate", PlacesArrayList.get(position * 3).getEvent_end_date());
                    intent.putExtra("eventdataEndtime", PlacesArrayList.get(position * 3).getEvent_end_time());
                    context.startActivity(intent);
                }
            });

            // Second card, list index 3 * position + 1.
            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Event Detail")
                            .setAction("Click")
                            .build());

                    Intent intent = new Intent(context, EventDetailActivity.class);
                    intent.putExtra("eventdata", PlacesArrayList.get((position * 3) + 1).getEvent_id());
                    intent.putExtra("eventposition", (position * 3) + 1);
                    intent.putExtra("eventdataStartdate", PlacesArrayList.get((position * 3) + 1).getEvent_start_date());
                    intent.putExtra("eventdataStartTime", PlacesArrayList.get((position * 3) + 1).getEvent_start_time());
                    intent.putExtra("eventdataEnddate", PlacesArrayList.get((position * 3) + 1).getEvent_end_date());
                    intent.putExtra("eventdataEndtime", PlacesArrayList.get((position * 3) + 1).getEvent_end_time());

                    context.startActivity(intent);
                }
            });

            // Third card, list index 3 * position + 2.
            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Event Detail")
                            .setAction("Click")
                            .build());
                    Intent intent = new Intent(context, EventDetailActivity.class);
                    intent.putExtra("eventdata", PlacesArrayList.get((position * 3) + 2).getEvent_id());
                    intent.putExtra("eventposition", (position * 3) + 2);
                    intent.putExtra("eventdataStartdate", PlacesArrayList.get((position * 3) + 2).getEvent_start_date());
                    intent.putExtra("eventdataStartTime", PlacesArrayList.get((position * 3) + 2).getEvent_start_time());
                    intent.putExtra("eventdataEnddate", PlacesArrayList.get((position * 3) + 2).getEvent_end_date());
                    intent.putExtra("eventdataEndtime", PlacesArrayList.get((position * 3) + 2).getEvent_end_time());

                    context.startActivity(intent);
                }
            });


            // The label and the icon of each slot open the same send dialog for that slot's event.
            itemView.findViewById(R.id.txtSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the dialog in the shared field, so this page's timer, and the timer
                    // of any other page, can find and dismiss it.
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setEventId(PlacesArrayList.get(position * 3).getEvent_id());
                    // Marks the dialog as opened from the event list and stops it closing on an
                    // outside touch, which leaves the timer below as the automatic way to close
                    // it.
                    bottomSheetDialog.setActivityName("EventActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.txtSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setEventId(PlacesArrayList.get(position * 3 + 1).getEvent_id());
                    bottomSheetDialog.setActivityName("EventActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.txtSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setEventId(PlacesArrayList.get(position * 3 + 2).getEvent_id());
                    bottomSheetDialog.setActivityName("EventActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

            // Icons repeat the label handlers: slot n uses list index 3 * position + n - 1.
            itemView.findViewById(R.id.imgSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setEventId(PlacesArrayList.get(position * 3).getEvent_id());
                    bottomSheetDialog.setActivityName("EventActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.imgSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setEventId(PlacesArrayList.get(position * 3 + 1).getEvent_id());
                    bottomSheetDialog.setActivityName("EventActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.imgSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setEventId(PlacesArrayList.get(position * 3 + 2).getEvent_id());
                    bottomSheetDialog.setActivityName("EventActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

        }

        // Close a still open send dialog after the timeout
        new CountDownTimer(118000, 1000) {
            // Ticks each second but does nothing on them; only the end of the countdown matters.
            public void onTick(long millisUntilFinished) {

            }

            // The 118000 ms run from when this page was built, not from when the dialog opened: a
            // dialog opened 100 s after the build is dismissed about 18 s later.
            public void onFinish() {
                // The field may still be null when no send handler has run yet, and the dialog may
                // already be closed by the user or by another page's timer.
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
            }
        }.start();

        // Returns the view itself as the page key, which isViewFromObject compares by identity.
        return itemView;
    }

    /**
     * Casts the page key to LinearLayout, so the root of adapter_event_viewpager must be a
     * LinearLayout for removal to succeed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the page view from the ViewPager
        container.removeView((LinearLayout) object);
    }
}
