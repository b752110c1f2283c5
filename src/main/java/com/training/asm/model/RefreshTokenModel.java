/*
 * Listens for the reply to a token refresh request. On any successful reply it records in
 * preferences that the token was sent, using the application context because no activity is held.
 * Errors are only logged.
 */
package com.training.asm.model;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.training.asm.bo.Message;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;

/**
 * Holds no fields, so one instance can serve any number of requests.
 */
public class RefreshTokenModel implements Response.Listener, Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("", error+"");
    }

    @Override
    public void onResponse(final Object response) {
        Log.e("server-data ", response+"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Gson().fromJson(response.toString(), Message.class);
                SurveyorPreferences.getPreferences().setTokenSent(AppController.getInstance(), true);
            }
        }).start();
    }
}
