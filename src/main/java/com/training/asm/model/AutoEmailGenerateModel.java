/*
 * Handles the reply to an auto-email generation request. A worker thread parses the reply as a
 * Message, and the UI thread then shows its description in an alert titled with the alert_title
 * string. Errors dismiss the progress dialog and go to AppController's error handler.
 */
package com.training.asm.model;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.training.asm.R;
import com.training.asm.bo.Message;
import com.training.asm.utils.AppController;

/**
 * This class manage the business logic for response.
 *
 */
public class AutoEmailGenerateModel implements Response.Listener,
        Response.ErrorListener {

    Activity activity;

    public AutoEmailGenerateModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppController.getInstance().getpDialog().dismiss();
        AppController.handleErrorMessage(activity, error);
    }

    @Override
    public void onResponse(Object response) {
        Log.e("server-data ", response + "");
        Thread t = new Thread(new Runnable() {
            public void run() {
                Gson gson = new Gson();

                // The text of response.toString() is parsed whatever the runtime type is. A
                // JSONObject or a String carrying the Message fields both work.
                final Message message = gson.fromJson(response.toString(),
                        Message.class);
                // Closing the dialog and showing the alert must happen on the UI thread, because
                // this code runs on the worker thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppController.getInstance().getpDialog().dismiss();
                        AppController.getInstance().showAlertOKFinish(activity,
                                activity.getString(R.string.alert_title), message.getDescription());
                    }
                });
            }
        });
        t.start();
    }
}
