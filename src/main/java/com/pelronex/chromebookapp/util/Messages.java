/*
 * Turns a message key into an alert dialog shown in the given Context. show compares the key
 * against a fixed set of known keys. On a match, it passes a fixed English text and the device
 * language code to IOUtils.setLabels and shows the result through IOUtils.alertMessegeDialog. A
 * key that matches none of them is looked up as a string resource name in the app package. If
 * there is no such resource, or the key is empty, a generic error text goes through the same
 * setLabels path. For example, "sign_in_invalid_credentials" leads to setLabels(ctx, "Invalid
 * credentials", device_language).
 */
package com.pelronex.chromebookapp.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class Messages {

    /**
     * Read once, when the class is first initialized, from the default Locale's language code. A
     * later locale change is not seen unless something assigns this public field again.
     */
    public static String device_language = Locale.getDefault().getLanguage();

    /**
     * message must be non-null, because the first test calls equals on it. An empty string is
     * allowed and ends in the generic error text. Each call shows exactly one dialog.
     */
    public void show(Context ctx, String message) {

        // Tests run top to bottom and the first equal key wins. No key appears twice, so the order
        // of the branches does not change which text is chosen. Matching is exact and
        // case-sensitive, so "Sign_up_success" falls through to the resource lookup.
        if (message.equals("sign_up_success")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Successfully signed up", device_language));
        } else if (message.equals("validate_shop_code_invalid_shop_code")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Invalid shop code", device_language));
        } else if (message.equals("trail_not_found")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "No records found", device_language));
        } else if (message.equals("sign_up_telephone_invalid_length")) {
            // The invalid-length telephone key and the plain invalid telephone key show the same
            // text, so the dialog cannot tell the user which check failed.
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "This telephone is invalid", device_language));
        } else if (message.equals("sign_up_telephone_invalid")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "This telephone is invalid", device_language));
        } else if (message.equals("sign_up_telephone_already_register")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "This telephone is already registered", device_language));
        } else if (message.equals("sign_up_email_invalid")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "This email is invalid", device_language));
        } else if (message.equals("sign_up_email_already_register")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "This email is already registered", device_language));
        } else if (message.equals("get_city_success")) {
            // get_city_success, user_interests_list_success and check_user_exists_success all show
            // the same plain "Success" text.
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Success", device_language));
        } else if (message.equals("get_city_record_not_found")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "City not found", device_language));
        } else if (message.equals("get_city_api_error")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Error whille retrieving city", device_language));
        } else if (message.equals("sign_in_invalid_credentials")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Invalid credentials", device_language));
        } else if (message.equals("sign_in_incomplete_credentials")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Username or password is blank", device_language));
        } else if (message.equals("user_detail_otp_send_error")) {
            // Keys are grouped loosely by prefix (sign_up_, send_otp_, update_password_,
            // change_password_, update_profile_ and so on), but the groups are interleaved. Search
            // the whole chain before adding a key, because a second branch for an existing key
            // would never be reached.
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "User detail is saved, but error while sending OTP", device_language));
        } else if (message.equals("send_otp_email_or_telephone_blank")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Email or telephone is blank while sending OTP", device_language));
        } else if (message.equals("send_otp_via_sms_success")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "OTP sent through sms successfully", device_language));
        } else if (message.equals("send_otp_via_sms_error")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Error while sending OTP through sms", device_language));
        } else if (message.equals("send_otp_via_email_success")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "OTP sent through email successfully", device_language));
        } else if (message.equals("send_otp_via_email_error")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Error while sending OTP through email", device_language));
        } else if (message.equals("resend_otp_api_error")) {
            // resend_otp_api_error, send_otp_error, send_otp_via_sms_error and
            // send_otp_via_email_error each have their own text. Only the channel-specific keys
            // mention sms or email.
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Error while sending OTP", device_language));
        } else if (message.equals("confirm_otp_invalid")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "OTP is invalid", device_language));
        } else if (message.equals("confirm_otp_success")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "OTP is confirmed successfully", device_language));
        } else if (message.equals("user_detail_first_name_blank")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Firstname is blank", device_language));
        } else if (message.equals("user_detail_last_name_blank")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Lastname is blank", device_language));
        } else if (message.equals("not_authorized")) {
            // not_authorized only shows the prompt to sign in. No sign-out or navigation happens
            // in this method.
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Unauthorized access, Please sign in", device_language));
        } else if (message.equals("user_interests_list_success")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Success", device_language));
        } else if (message.equals("update_password_success")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Successfully updated password", device_language));
        } else if (message.equals("update_password_confirm_password_dont_match")) {
            // The update_password_ keys cover success, a mismatch with the confirm password, a
            // blank password and a missing user. The invalid token key sits further down the
            // chain.
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Password does not match to confirm password", device_language));
        } else if (message.equals("update_password_blank_password")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Password can't be blank", device_language));
        } else if (message.equals("update_password_user_not_found")) {
            // update_password_user_not_found and reset_password_user_not_found share one text.
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "User does not exists", device_language));
        } else if (message.equals("confirm_otp_invalid_input")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Please provide valid email or telephon", device_language));
        } else if (message.equals("reset_password_user_not_found")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "User does not exists", device_language));
        } else if (message.equals("reset_password_invalid_input")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Please provide valid email or telephone", device_language));
        } else if (message.equals("reset_password_otp_send_error")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Error while sending OTP to reset password", device_language));
        } else if (message.equals("login_via_facebook_email_already_register")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Email already registered", device_language));
        } else if (message.equals("login_via_facebook_email_blank")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Blank email", device_language));
        } else if (message.equals("send_otp_error")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "OTP sent error", device_language));
        } else if (message.equals("send_otp_success")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "OTP send success", device_language));
        } else if (message.equals("change_password_invalid_new_password")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Please enter valid new password", device_language));
        } else if (message.equals("change_password_invalid_current_password")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Please enter valid current password", device_language));
        } else if (message.equals("change_password_error")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Error while updating password", device_language));
        } else if (message.equals("change_password_provide_current_password")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Please provide current password", device_language));
        } else if (message.equals("change_password_success")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Successfully changed password", device_language));
        } else if (message.equals("update_password_invalid_token")) {
            // The English text is the only input that varies per branch. ctx and device_language
            // are the same for every key.
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Invalid token. Please request a new one", device_language));
        } else if (message.equals("sign_up_invalid_password")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Invalid password", device_language));
        } else if (message.equals("check_user_exists_email_already_register")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "User is already registered using email. Please sign in via email", device_language));
        } else if (message.equals("check_user_exists_required_fields_missing")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Required fields are missing", device_language));
        } else if (message.equals("check_user_exists_success")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Success", device_language));
        } else if (message.equals("mark_as_favourite_success")) {
            // mark_as_favourite_ has keys for success, already marked and a blank shop id.
            // remove_favourite_ has keys for success and a blank shop id only.
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Successfully marked as favourite", device_language));
        } else if (message.equals("mark_as_favourite_already_marked")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Already marked as favourite", device_language));
        } else if (message.equals("mark_as_favourite_shop_id_blank")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Please select shop to mark as favourite", device_language));
        } else if (message.equals("remove_favourite_success")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Successfully removed from favourite", device_language));
        } else if (message.equals("remove_favourite_shop_id_blank")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Please select shop to remove from favourite", device_language));
        } else if (message.equals("update_profile_email_already_register")) {
            // The profile update keys split email and telephone cases. Already registered, blank
            // and invalid format each have their own key for both fields.
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Email ID already in use", device_language));
        } else if (message.equals("update_profile_blank_email")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Email can not be blank", device_language));
        } else if (message.equals("update_profile_telephone_already_register")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Telephone number already in use", device_language));
        } else if (message.equals("update_profile_blank_telephone")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Telephone can not be blank", device_language));
        } else if (message.equals("update_profile_new_telephone_invalid_length")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Invalid telephone number", device_language));
        } else if (message.equals("update_profile_new_email_invalid")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Invalid email", device_language));
        } else if (message.equals("update_profile_cant_update_telephone_and_email_at_a_time")) {
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Can not update email and telephone at a time", device_language));
        } else if (message.equals("update_profile_error")) {
            // update_profile_error is the last fixed key. Anything not matched above is handled by
            // the resource lookup or the generic fallback.
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Error updating profile", device_language));
        } else if (!TextUtils.isEmpty(message)) {

            // Look up a string resource named after the message key.
            String pkgName = ctx.getPackageName();
            // getIdentifier searches the app package's string resources for a name equal to the
            // key and returns 0 when there is none. For example, a key "abc_def" resolves only if
            // a string resource with exactly that name exists.
            int strResId = ctx.getResources().getIdentifier(message, "string", pkgName);

            // A found resource is shown through ctx.getString, which picks the text for the device
            // locale and skips setLabels. A zero id, like an empty key, leads to the generic error
            // text through setLabels.
            if (strResId != 0) {
                IOUtils.alertMessegeDialog(ctx, ctx.getString(strResId));

            } else
                IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Opps! Something went wrong.", device_language));

        } else
            IOUtils.alertMessegeDialog(ctx, IOUtils.setLabels(ctx, "Opps! Something went wrong.", device_language));

    }

}
