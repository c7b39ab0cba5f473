/*
 * Shows a bottom sheet whose title, hint and button text are looked up through IOUtils.setLabels
 * in the stored language, and on Send checks the typed number before posting it. The caller must
 * create the sheet through getInstance and call setActivityName and one of the id setters before
 * the user taps Send, because sendToMobile reads both fields only at that moment. The request goes
 * out through WebApis.ApiCall. The reply's message is shown with Messages, and the sheet closes
 * itself only on a true status.
 */
package com.pelronex.chromebookapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelronex.chromebookapp.util.Constants;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.Messages;
import com.pelronex.chromebookapp.util.WebApis;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "send to mobile" sheet: sends the shown item (its screen name and id) to the phone number
 * typed in.
 */
public class SendMessCustomBottomSheetDialog extends BottomSheetDialog {

    private final Context context;
    private String activityName;
    /**
     * All six id setters write this one field, so whichever was called last decides the item sent;
     * it stays 0 if none was called.
     */
    private int itemId;

    private SendMessCustomBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * The constructor is private, so this factory is the only way to get a sheet; each call builds
     * a new one.
     */
    public static SendMessCustomBottomSheetDialog getInstance(Context context, int theme) {
        return new SendMessCustomBottomSheetDialog(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.send_to_mobile_sheet);
        String language = IOUtils.getShrSelectLanguage();
        TextView txtTitle = (TextView) findViewById(R.id.txt_send_title);
        final EditText edtMobile = (EditText) findViewById(R.id.edt_mobile);
        Button btnSend = (Button) findViewById(R.id.btn_send);
        txtTitle.setText(IOUtils.setLabels(context, "SEND TO MOBILE", language));
        edtMobile.setHint(IOUtils.setLabels(context, "Mobile number", language));
        btnSend.setText(IOUtils.setLabels(context, "Send", language));
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, so it gets the alert instead
                // of a request.
                String mobile = edtMobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    IOUtils.alertMessegeDialog(context, IOUtils.setLabels(context, "Please enter mobile number", IOUtils.getShrSelectLanguage()));
                } else {
                    sendToMobile(mobile);
                }
            }
        });
    }

    private void sendToMobile(String mobile) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activity_name", activityName);
            jsonObject.put("item_id", itemId);
            jsonObject.put("mobile_number", mobile);
            // The device's Settings.Secure.ANDROID_ID is sent along with the item and the number.
            jsonObject.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // tenant_id travels as a query parameter, while the other four values go in the POST body.
        WebApis.ApiCall(context, Constants.SEND_TO_MOBILE + "?tenant_id=" + new IOUtils(context).getTenant().getTenant_id(),
                jsonObject, Request.Method.POST, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Send to mobile", "" + response);
                        // The reply's message_code is shown whether or not the send worked; only a
                        // true status closes the sheet, so on failure the typed number stays for
                        // another try.
                        new Messages().show(context, response.optString("message_code"));
                        if (response.optBoolean("status")) {
                            dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Response", "Error: " + error);
                        // A network or server error has no reply to read, so an empty code is
                        // passed to Messages.
                        new Messages().show(context, "");
                    }
                });
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setShopId(int shopId) {
        itemId = shopId;
    }

    public void setOfferId(int offerId) {
        itemId = offerId;
    }

    public void setEventId(int eventId) {
        itemId = eventId;
    }

    public void setMinibankId(int minibankId) {
        itemId = minibankId;
    }

    public void setTioletId(int tioletId) {
        itemId = tioletId;
    }

    public void setWaterId(int waterId) {
        itemId = waterId;
    }
}
