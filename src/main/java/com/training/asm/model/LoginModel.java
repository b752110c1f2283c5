/*
 * Processes the login settings reply. On a worker thread it writes the channel planogram, channel
 * category and shop channel data through LoadDataDao, and stores six profile fields in
 * SurveyorPreferences. A LoginScreen caller then moves to MainScreenGridActivity and finishes,
 * while any other caller stays and shows a refresh confirmation. The same listener therefore
 * serves both the first login and later refreshes. Failures dismiss the progress dialog and are
 * reported through AppController.
 */
package com.training.asm.model;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.training.asm.bo.LoginSetting;
import com.training.asm.database.LoadDataDao;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.ui.LoginScreen;
import com.training.asm.ui.MainScreenGridActivity;
import com.training.asm.utils.AppController;

import org.json.JSONObject;

/**
 * This class manage the business logic for response.
 */
public class LoginModel implements Response.Listener, Response.ErrorListener {

    Activity activity;

    public LoginModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppController.getInstance().getpDialog().dismiss();
        AppController.handleErrorMessage(activity, error);
    }

    @Override
    public void onResponse(Object response) {
        // The database writes and preference writes run off the main thread.
        Thread t = new Thread(new Runnable() {
            public void run() {
                Gson gson = new Gson();
                LoadDataDao loadDataDao = new LoadDataDao(activity);
                // The cast requires a JSONObject response. Any other type throws
                // ClassCastException on the worker thread.
                LoginSetting loginSetting = gson.fromJson(((JSONObject)response).toString(), LoginSetting.class);
                // All three DAO calls read the same channelsPlanogram object, and its channel list
                // feeds two of them.
                loadDataDao.parsChannelPlanogramData(loginSetting.getChannelsPlanogram());
                loadDataDao.parseChannelCategoryData(loginSetting.getChannelsPlanogram().getChannelList());
                loadDataDao.parseShopChannelData(loginSetting.getChannelsPlanogram().getChannelList());
                // The profile values are saved before any navigation, so they are already stored
                // when the next screen starts.
                SurveyorPreferences.getPreferences().setUserId(activity, loginSetting.getProfile().getId());
                SurveyorPreferences.getPreferences().setUserType(activity, loginSetting.getProfile().getUserType());
                SurveyorPreferences.getPreferences().setUserName(activity, loginSetting.getProfile().getName());
                SurveyorPreferences.getPreferences().setProfileUrl(activity, loginSetting.getProfile().getImageUrl());
                SurveyorPreferences.getPreferences().setPhone(activity, loginSetting.getProfile().getContact());
                SurveyorPreferences.getPreferences().setEmail(activity, loginSetting.getProfile().getEmail());
                // The dialog closes only after every DAO write and preference write has finished.
                AppController.getInstance().getpDialog().dismiss();

                if (activity instanceof LoginScreen) {
                    activity.startActivity(new Intent(activity, MainScreenGridActivity.class));
                    // Finishing removes the login screen from the back stack, so pressing Back
                    // does not return to it.
                    activity.finish();
                } else {
                    // The alert is posted to the UI thread, because this branch runs on the worker
                    // thread.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            AppController.getInstance().showAlert(activity, "Info", "Data refreshed successfully");
                        }
                    });
                }
            }
        });
        t.start();
    }

}
