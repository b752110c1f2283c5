/*
 * Reports the result of a live feedback submission. The progress dialog closes at once, and the
 * reply is parsed as a Message on a worker thread. Only a Message with id 1 produces an alert
 * showing its title and description. On error the dialog closes, the error is reported, and the
 * training held in DataHolder is cleared.
 */
package com.training.asm.model;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.training.asm.bo.Message;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

/**
 * This class manage the business logic for response.
 */
public class LiveFeedbackModel implements Response.Listener,
        Response.ErrorListener {

    Activity activity;

    public LiveFeedbackModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppController.getInstance().getpDialog().dismiss();
        AppController.handleErrorMessage(activity, error);
        // The held training is dropped on failure, so a retry must set it again.
        DataHolder.getDataHolder().setTraining(null);
    }

    @Override
    public void onResponse(Object response) {
        Log.e("server-data ", response + "");
        // The dialog is dismissed on the delivering thread, before parsing starts.
        AppController.getInstance().getpDialog().dismiss();
        Thread t = new Thread(new Runnable() {
            public void run() {
                Gson gson = new Gson();
                LoadDataDao loadDataDao = new LoadDataDao(activity);
                final Message message = gson.fromJson(response.toString(),
                        Message.class);
                // Any other id shows nothing, so the user gets no message for it.
                if (message.getId() == 1) {
                    // The alert is posted to the UI thread, because this code runs on the worker
                    // thread.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            AppController.getInstance().showAlert(activity, message.getTitle(), message.getDescription());
                        }
                    });
                }

            }
        });
        t.start();
    }
}
