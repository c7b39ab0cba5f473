/*
 * Shows a flat list of offers three at a time in a pager. Each page has three cards with a logo, a
 * title and a three-line description, and a trailing card is hidden when its offer id is 0.
 * instantiateItem inflates a page and picks the offers at position*3 to position*3+2. It fills the
 * views, adds the page to the container and wires card taps to OfferDetailPage and send-to-mobile
 * taps to a bottom-sheet dialog. It then starts a timer that can dismiss that dialog. The offer,
 * tracker and dialog fields are shared by all pages and are overwritten each time a page is built,
 * while destroyItem removes the same view that instantiateItem returned.
 */
package com.pelronex.chromebookapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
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
import com.pelronex.chromebookapp.activity.OfferDetailPage;
import com.pelronex.chromebookapp.dialog.SendMessCustomBottomSheetDialog;
import com.pelronex.chromebookapp.pojo.Offer;
import com.pelronex.chromebookapp.util.IOUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import net.minby.itikSandefjordCityAwsBigScreen.R;

/**
 * Keeps the caller's list by reference, and getCount reads its size on every call, so the pager
 * only sees a changed list after notifyDataSetChanged.
 */
public class CustomOfferAdapter extends PagerAdapter {

    /**
     * Taken once from the context's layout-inflater system service and reused for every page.
     */
    private final LayoutInflater mInflator;
    private final Context context;
    /**
     * Starts true and is cleared by the first build of page 0, which then reads its offers through
     * the first selection branch.
     */
    private boolean firstScroll;
    /**
     * Must hold at least 3*getCount() entries, because each page reads indexes position*3,
     * position*3+1 and position*3+2 without a bounds check.
     */
    private final ArrayList<Offer> offerArrayList;
    /**
     * Overwritten on every page build; the card click handlers read this field when the click
     * happens, so they use whichever tracker was stored last.
     */
    Tracker mTracker;
    /**
     * Re-read from IOUtils on every page build, so a newly built page picks up a changed language
     * selection.
     */
    private String device_language;
    private boolean ischeck=true;
    /**
     * These three hold the offers of the page built most recently; click handlers index
     * offerArrayList by position instead, so they are not affected when the next build overwrites
     * these.
     */
    Offer offerPojo1;
    Offer offerPojo2;
    Offer offerPojo3;
    /**
     * The dialog most recently opened from any page; every page's timer checks this one field when
     * it finishes.
     */
    SendMessCustomBottomSheetDialog bottomSheetDialog;
    /**
     * Only stores its arguments and resolves the inflater; no views are created until the pager
     * asks for a page.
     */
    public CustomOfferAdapter(Context mContext, ArrayList<Offer> offerArrayList) {
        context = mContext;
        this.offerArrayList = offerArrayList;
        mInflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        firstScroll = true;
    }


    @Override
    public int getCount() {
        // Integer division drops any leftover offers: 7 offers give 7 / 3 = 2 pages, so index 6 is
        // never shown, and fewer than 3 offers give 0 pages.
        return offerArrayList.size() / 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough to match them.
        return view == object;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false so the layout parameters come from the container; the
        // view is attached explicitly by addView further down.
        View itemView = mInflator.inflate(R.layout.adapter_offer_viewpager, container, false);


        //starts google analytics
        Application myApp = new Application();
        mTracker = myApp.getDefaultTracker();
        // Each page build sends one screen-view hit under this name, including builds of
        // neighbouring pages that the pager creates before they are on screen.
        mTracker.setScreenName("Image~HomePageActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Lookups are done per page because each inflated page has its own copies of these views;
        // the suffixes 1, 2 and 3 map to the left, middle and right card slots.
        ImageView mImgThumb1 = (ImageView) itemView.findViewById(R.id.imgoffer1);
        ImageView mImgThumb2 = (ImageView) itemView.findViewById(R.id.imgoffer2);
        ImageView mImgThumb3 = (ImageView) itemView.findViewById(R.id.imgoffer3);
        TextView mTxtTitle1 = (TextView) itemView.findViewById(R.id.txttitle1);
        TextView mTxtTitle2 =(TextView) itemView.findViewById(R.id.txttitle2);
        TextView mTxtTitle3 =(TextView) itemView.findViewById(R.id.txttitle3);
        TextView mTxtDescription1 =(TextView) itemView.findViewById(R.id.txtOfferDescription1);
        TextView mTxtDescription2 =(TextView) itemView.findViewById(R.id.txtOfferDescription2);
        TextView mTxtDescription3 =(TextView) itemView.findViewById(R.id.txtOfferDescription3);
        // card_view, card_view1 and card_view2 are the containers of cards 1, 2 and 3; they are
        // hidden or regravitated as a whole below.
        RelativeLayout relCardView1 =(RelativeLayout) itemView.findViewById(R.id.card_view);
        RelativeLayout relCardView2 =(RelativeLayout) itemView.findViewById(R.id.card_view1);
        RelativeLayout relCardView3 =(RelativeLayout) itemView.findViewById(R.id.card_view2);
        ImageView imgSMS1=(ImageView) itemView.findViewById(R.id.imgSMS1);
        ImageView imgSMS2=(ImageView) itemView.findViewById(R.id.imgSMS2);
        ImageView imgSMS3=(ImageView) itemView.findViewById(R.id.imgSMS3);
        TextView txtSMS1=(TextView) itemView.findViewById(R.id.txtSMS1);
        TextView txtSMS2=(TextView) itemView.findViewById(R.id.txtSMS2);
        TextView txtSMS3=(TextView) itemView.findViewById(R.id.txtSMS3);

        // For page 0 this branch and the general one read the same indexes 0, 1 and 2; the only
        // difference is that firstScroll is cleared here.
        if (position == 0 && firstScroll) {
            offerPojo1 = offerArrayList.get(0);
            offerPojo2 = offerArrayList.get(1);
            offerPojo3 = offerArrayList.get(2);
            firstScroll = false;
        } else {
            // Example: position 2 reads offers 6, 7 and 8; position 0 reads 0, 1 and 2.
            offerPojo1 = offerArrayList.get(position*3);
            offerPojo2 = offerArrayList.get((position*3)+1);
            offerPojo3 = offerArrayList.get((position*3)+2);
        }


        device_language = IOUtils.getShrSelectLanguage();

        // All three cards get the same translated "SEND TO MOBILE" label, taken from what IOUtils
        // returns for that key and the stored language.
        txtSMS1.setText(IOUtils.setLabels(context,"SEND TO MOBILE",device_language));
        txtSMS2.setText(IOUtils.setLabels(context,"SEND TO MOBILE",device_language));
        txtSMS3.setText(IOUtils.setLabels(context,"SEND TO MOBILE",device_language));
        // An id of 0 marks an empty slot. When the second slot is empty, the third is treated as
        // empty too without checking it, so cards 2 and 3 are hidden together. INVISIBLE rather
        // than GONE keeps their space, so card 1 keeps its position. Images and texts are still
        // bound into the hidden cards.
        if(offerPojo2.getOffer_id()==0) {
            relCardView2.setVisibility(View.INVISIBLE);
            relCardView3.setVisibility(View.INVISIBLE);
            // Glide loads each logo asynchronously into its card and shows default_img both while
            // loading and when the load fails, including for an empty or missing path.
            Glide.with(context)
                    .load(offerPojo1.getOffer_logo_thumb_path_largescreen())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img))
                    .into(mImgThumb1);
            Glide.with(context)
                    .load(offerPojo2.getOffer_logo_thumb_path_largescreen())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img))
                    .into(mImgThumb2);
            Glide.with(context)
                    .load(offerPojo3.getOffer_logo_thumb_path_largescreen())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img))
                    .into(mImgThumb3);

            // The int id is concatenated with the path string, so the log line is the id followed
            // directly by the path with no separator.
            Log.v("************", offerPojo1.getOffer_id() + offerPojo1.getOffer_logo_thumb_path_largescreen());
            Log.v("************", offerPojo2.getOffer_id() + offerPojo2.getOffer_logo_thumb_path_largescreen());
            Log.v("************", offerPojo3.getOffer_id() + offerPojo3.getOffer_logo_thumb_path_largescreen());

            mTxtTitle1.setText(offerPojo1.getTitle());
            mTxtTitle2.setText(offerPojo2.getTitle());
            mTxtTitle3.setText(offerPojo3.getTitle());
            // Joins the three short texts with newlines; a null part is rendered as the text
            // "null" by string concatenation.
            mTxtDescription1.setText(offerPojo1.getShort_text1()+"\n"+offerPojo1.getShort_text2()+"\n"+offerPojo1.getShort_text3());
            mTxtDescription2.setText(offerPojo2.getShort_text1()+"\n"+offerPojo2.getShort_text2()+"\n"+offerPojo2.getShort_text3());
            mTxtDescription3.setText(offerPojo3.getShort_text1()+"\n"+offerPojo3.getShort_text2()+"\n"+offerPojo3.getShort_text3());

        }
        else if(offerPojo3.getOffer_id()==0)
        {
            // Reached only when the second offer has a non-zero id; an id of 0 on the third offer
            // hides just card 3, leaving cards 1 and 2 visible in place.
            relCardView3.setVisibility(View.INVISIBLE);
            Log.v("************", offerPojo1.getOffer_id() + offerPojo1.getOffer_logo_thumb_path_largescreen());
            Log.v("************", offerPojo2.getOffer_id() + offerPojo2.getOffer_logo_thumb_path_largescreen());
            Log.v("************", offerPojo3.getOffer_id() + offerPojo3.getOffer_logo_thumb_path_largescreen());
            Glide.with(context)
                    .load(offerPojo1.getOffer_logo_thumb_path_largescreen())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img))
                    .into(mImgThumb1);
            Glide.with(context)
                    .load(offerPojo2.getOffer_logo_thumb_path_largescreen())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img))
                    .into(mImgThumb2);
            Glide.with(context)
                    .load(offerPojo3.getOffer_logo_thumb_path_largescreen())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img))
                    .into(mImgThumb3);

            mTxtTitle1.setText(offerPojo1.getTitle());
            mTxtTitle2.setText(offerPojo2.getTitle());
            mTxtTitle3.setText(offerPojo3.getTitle());
            mTxtDescription1.setText(offerPojo1.getShort_text1()+"\n"+offerPojo1.getShort_text2()+"\n"+offerPojo1.getShort_text3());
            mTxtDescription2.setText(offerPojo2.getShort_text1()+"\n"+offerPojo2.getShort_text2()+"\n"+offerPojo2.getShort_text3());
            mTxtDescription3.setText(offerPojo3.getShort_text1()+"\n"+offerPojo3.getShort_text2()+"\n"+offerPojo3.getShort_text3());
        }
        else {
            // The full-page branch also logs the medium image paths; the "" prefix turns a null
            // path into the string "null" instead of passing null to Log.e.
            Log.e("!!!!!!! image offer1", "" + offerPojo1.getImage_medium_path());
            Log.e("!!!!!!!! image offer2",""+offerPojo2.getImage_medium_path());
            Log.e("!!!!!!!! image offer3",""+offerPojo3.getImage_medium_path());
            Log.v("************", offerPojo1.getOffer_id() + offerPojo1.getOffer_logo_thumb_path_largescreen());
            Log.v("************", offerPojo2.getOffer_id() + offerPojo2.getOffer_logo_thumb_path_largescreen());
            Log.v("************", offerPojo3.getOffer_id() + offerPojo3.getOffer_logo_thumb_path_largescreen());

            // All three slots hold real offers here, so every card stays visible and gets its
            // logo, title and description.
            Glide.with(context)
                    .load(offerPojo1.getOffer_logo_thumb_path_largescreen())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img))
                    .into(mImgThumb1);
            Glide.with(context)
                    .load(offerPojo2.getOffer_logo_thumb_path_largescreen())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img))
                    .into(mImgThumb2);
            Glide.with(context)
                    .load(offerPojo3.getOffer_logo_thumb_path_largescreen())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img))
                    .into(mImgThumb3);

            mTxtTitle1.setText(offerPojo1.getTitle());
            mTxtTitle2.setText(offerPojo2.getTitle());
            mTxtTitle3.setText(offerPojo3.getTitle());
            mTxtDescription1.setText(offerPojo1.getShort_text1()+"\n"+offerPojo1.getShort_text2()+"\n"+offerPojo1.getShort_text3());
            mTxtDescription2.setText(offerPojo2.getShort_text1()+"\n"+offerPojo2.getShort_text2()+"\n"+offerPojo2.getShort_text3());
            mTxtDescription3.setText(offerPojo3.getShort_text1()+"\n"+offerPojo3.getShort_text2()+"\n"+offerPojo3.getShort_text3());
            // 0 is Gravity.NO_GRAVITY; only full three-offer pages reset the card gravity, while
            // pages with hidden cards keep the gravity from the layout.
            relCardView1.setGravity(0);
            relCardView2.setGravity(0);
            relCardView3.setGravity(0);

        }
        // The pager requires instantiateItem to add the page to the container itself, because the
        // view was inflated without attaching.
        container.addView(itemView);

        if (position == 0 && firstScroll) {


            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Offer Detail")
                            .setAction("Click")
                            .build());

                    Intent intent=new Intent(context, OfferDetailPage.class);
                    intent.putExtra("offerdata",offerArrayList.get(position).getOffer_id());
                    intent.putExtra("offerposition",position*3);
                    intent.putExtra("Arraylist",offerArrayList);
                    context.startActivity(intent);
                }
            });
            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Offer Detail")
                            .setAction("Click")
                            .build());
                    Intent intent=new Intent(context, OfferDetailPage.class);
                    intent.putExtra("offerdata",offerArrayList.get(position+1).getOffer_id());
                    intent.putExtra("offerposition",position*3+1);
                    intent.putExtra("Arraylist",offerArrayList);
                    context.startActivity(intent);
                }
            });
            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Offer Detail")
                            .setAction("Click")
                            .build());
                    Intent intent=new Intent(context, OfferDetailPage.class);
                    intent.putExtra("offerdata",offerArrayList.get(position+2).getOffer_id());
                    intent.putExtra("offerposition",position*3+2);
                    intent.putExtra("Arraylist",offerArrayList);
                    context.startActivity(intent);
                }
            });

            itemView.findViewById(R.id.txtSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setOfferId(offerArrayList.get(position).getOffer_id());
                    bottomSheetDialog.setActivityName("OfferActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.txtSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setOfferId(offerArrayList.get(position + 1).getOffer_id());
                    bottomSheetDialog.setActivityName("OfferActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.txtSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setOfferId(offerArrayList.get(position + 2).getOffer_id());
                    bottomSheetDialog.setActivityName("OfferActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

            itemView.findViewById(R.id.imgSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setOfferId(offerArrayList.get(position).getOffer_id());
                    bottomSheetDialog.setActivityName("OfferActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.imgSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setOfferId(offerArrayList.get(position + 1).getOffer_id());
                    bottomSheetDialog.setActivityName("OfferActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.imgSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setOfferId(offerArrayList.get(position + 2).getOffer_id());
                    bottomSheetDialog.setActivityName("OfferActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

        firstScroll = false;
        }
        else{
            // Each handler recomputes its offer's flat index from the captured final position, for
            // example position 1 gives indexes 3, 4 and 5 for cards 1, 2 and 3.
            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // One "Offer Detail" / "Click" event is sent per card tap, with no label
                    // saying which offer was tapped.
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Offer Detail")
                            .setAction("Click")
                            .build());
                    // The detail page receives the tapped offer's id, its flat index in the list
                    // and the whole list, so it can move between offers without going back to this
                    // adapter.
                    Intent intent=new Intent(context, OfferDetailPage.class);
                    intent.putExtra("offerdata",offerArrayList.get(position*3).getOffer_id());
                    intent.putExtra("offerposition",position*3);
                    // The ArrayList goes through the Serializable overload of putExtra, so every
                    // Offer in it must be serializable when the intent is marshalled.
                    intent.putExtra("Arraylist",offerArrayList);
                    // Started from the adapter's context; starting an activity from a non-activity
                    // context needs FLAG_ACTIVITY_NEW_TASK, so the adapter expects an activity
                    // context.
                    context.startActivity(intent);
                }
            });
            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Offer Detail")
                            .setAction("Click")
                            .build());
                    Intent intent=new Intent(context, OfferDetailPage.class);
                    intent.putExtra("offerdata",offerArrayList.get(position*3+1).getOffer_id());
                    intent.putExtra("offerposition",position*3+1);
                    intent.putExtra("Arraylist",offerArrayList);
                    context.startActivity(intent);
                }
            });
            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Offer Detail")
                            .setAction("Click")
                            .build());
                    Intent intent=new Intent(context, OfferDetailPage.class);
                    intent.putExtra("offerdata",offerArrayList.get(position*3+2).getOffer_id());
                    intent.putExtra("offerposition",position*3+2);
                    intent.putExtra("Arraylist",offerArrayList);
                    context.startActivity(intent);
                }
            });

                // The SMS text and SMS icon of each card open the same dialog for the same offer,
                // so both are wired with identical handlers.
                itemView.findViewById(R.id.txtSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is stored in the shared field, not a local, so that the timer
                    // started for a page can reach and close it later.
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    // The dialog is told which offer to send by the id at the card's flat index,
                    // for example position 2 and card 1 give index 6.
                    bottomSheetDialog.setOfferId(offerArrayList.get(position * 3).getOffer_id());
                    bottomSheetDialog.setActivityName("OfferActivity");
                    // Taps outside the sheet do not close it, so the user must use the dialog's
                    // own controls, or wait for the timer to close it.
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.txtSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setOfferId(offerArrayList.get(position * 3 + 1).getOffer_id());
                    bottomSheetDialog.setActivityName("OfferActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.txtSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setOfferId(offerArrayList.get(position * 3 + 2).getOffer_id());
                    bottomSheetDialog.setActivityName("OfferActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

            // Icon handlers mirror the text handlers above, slot for slot, with the same index
            // arithmetic.
            itemView.findViewById(R.id.imgSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setOfferId(offerArrayList.get(position * 3).getOffer_id());
                    bottomSheetDialog.setActivityName("OfferActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);

                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.imgSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setOfferId(offerArrayList.get(position * 3 + 1).getOffer_id());
                    bottomSheetDialog.setActivityName("OfferActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);

                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.imgSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setOfferId(offerArrayList.get(position * 3 + 2).getOffer_id());
                    bottomSheetDialog.setActivityName("OfferActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);

                    bottomSheetDialog.show();
                }
            });


        }

        // close the send dialog if it is still open when the timer runs out
        new CountDownTimer(118000, 1000) {

            // Only the finish matters; the 1000 ms tick interval has no effect because onTick does
            // nothing.
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The timer counts 118 s from the page build, not from the dialog opening. A
                // dialog opened 100 s after a page was built can close 18 s later, and a timer
                // from any other page can close it too, since all timers read the same field. The
                // null check covers the case where no send tap has happened yet, and isShowing
                // skips a dialog that is already closed.
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
            }
        }.start();


        // Returning the view itself makes it the page key that isViewFromObject and destroyItem
        // receive.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the inflated layout's root to be a LinearLayout; any other root type
        // throws ClassCastException when the pager destroys a page.
        container.removeView((LinearLayout) object);
    }
}
