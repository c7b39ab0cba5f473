/*
 * Shows one flag image per entry of a JSON array of language objects and reports which language
 * was tapped. onBindViewHolder reads each entry's "code", picks a flag drawable, sizes the image
 * to a square based on the display height, and attaches a click listener. A click stores the code
 * through IOUtils.setShrSelectLanguage and then passes it to the GetClickedLangCode listener,
 * which must be set with setGetClickedLangCode beforehand because it is called without a null
 * check.
 */
package com.pelronex.chromebookapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelronex.chromebookapp.util.IOUtils;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.MyViewHolder> {

    Context mContext;
    JSONArray languages;
    /**
     * Shared by every bind and click; each bind overwrites them, so they hold the row bound last,
     * not the row on screen.
     */
    JSONObject languageDetails;
    String code;
    GetClickedLangCode getClickedLangCode;

    public LanguageAdapter(Context mContext, JSONArray languages) {
        this.mContext = mContext;
        this.languages = languages;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.language_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        try {
            // A missing entry or "code" key throws JSONException, and the catch below then leaves
            // this holder without a new image, size or click listener.
            languageDetails = languages.getJSONObject(position);
            code=languageDetails.getString("code");

            // "nb" and "no" map to the same flag; any other code sets no image, so a recycled
            // holder keeps the flag it showed before.
            switch (code) {
                case "en":
                    Log.e("code is ", "English ");
                    holder.mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.eng));
                    break;
                case "pl":
                    Log.e("code is ", "Polish ");
                    holder.mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.polski_flag));
                    break;
                case "de":
                    Log.e("code is ", "German ");
                    holder.mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.de));
                    break;
                case "nb":
                    Log.e("code is ", "norwegian ");
                    holder.mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.norwayflag));
                    break;
                case "no":
                    Log.e("code is ", "norwegian ");
                    holder.mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.norwayflag));
                    break;
            }

            // The cast requires the flag image's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) holder.mImageView.getLayoutParams();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Width and height both come from the display height, giving a square: a
            // 1080-pixel-high display gives 1080*3/100 = 32 pixels after integer division.
            int width = display.getHeight() * 3 / 100;
            int height = display.getHeight() * 3 / 100;
            layoutparams.width = width;
            layoutparams.height = height;

            holder.mImageView.setLayoutParams(layoutparams);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // The code is read again from the captured position because the shared
                        // field holds whichever row was bound last.
                        code=languages.getJSONObject(position).getString("code");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Only en, pl, de and nb are handled; any other code ends the click here. Each
                    // case saves the choice before notifying the listener.
                    switch (code) {
                        case "en":
                            Log.e("code is ", "English ");
                            IOUtils.setShrSelectLanguage("en");

                            getClickedLangCode.getLangCode("en");


                            break;
                        case "pl":
                            Log.e("code is ", "Polish ");
                            IOUtils.setShrSelectLanguage("pl");
                            getClickedLangCode.getLangCode("pl");



                            break;
                        case "de":
                            Log.e("code is ", "German ");
                            IOUtils.setShrSelectLanguage("de");
                            getClickedLangCode.getLangCode("de");



                            break;
                        case "nb":
                            Log.e("code is ", "norwegian ");
                            IOUtils.setShrSelectLanguage("nb");
                            getClickedLangCode.getLangCode("nb");

                            break;
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return languages.length();
    }

    public void setGetClickedLangCode(GetClickedLangCode getClickedLangCode) {
        this.getClickedLangCode = getClickedLangCode;
    }

    public interface GetClickedLangCode {
        void getLangCode(String langCode);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.langImageView);
        }
    }
}
