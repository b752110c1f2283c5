/*
 * Applies the server's reply to a profile update. On a background thread, the image URL, contact
 * number and email are written to preferences, the progress dialog is closed and a success alert
 * is shown. Errors close the dialog and show the shared error message.
 */
package com.training.asm.model;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.training.asm.bo.UpdateProfile;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;

import org.json.JSONObject;

public class UpdateProfileModel implements Response.Listener<JSONObject>, Response.ErrorListener {

    Activity activity;
    public UpdateProfileModel(Activity activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        AppController.getInstance().getpDialog().dismiss();
        AppController.handleErrorMessage(activity, error);
    }

    @Override
    public void onResponse(final JSONObject response) {
        Log.e("server-data ", response+"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateProfile updateProfile = new Gson().fromJson(response.toString(),UpdateProfile.class);
                // The preferences are written before the alert, so anything reading them once the
                // alert appears sees the new values.
                SurveyorPreferences.getPreferences().setProfileUrl(activity, updateProfile.getImageUrl());
                SurveyorPreferences.getPreferences().setPhone(activity, updateProfile.getContact());
                SurveyorPreferences.getPreferences().setEmail(activity, updateProfile.getEmail());
                AppController.getInstance().getpDialog().dismiss();
                // Showing the alert is a UI call, so it is posted back to the UI thread from the
                // worker.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppController.getInstance().showAlert(activity, "Infor", "Profile updated successfully");
                    }
                });
            }
        }).start();
    }
}
