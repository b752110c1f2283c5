/*
 * Fetches the last ranking and last training date, saves both to SurveyorPreferences, then opens
 * ProjectWiseScoreListScreen with screenTyp 1. A failed request opens the same screen without
 * showing an error, so navigation never depends on this call succeeding.
 */
package com.training.asm.model;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.training.asm.bo.DsfRanking;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.ui.ProjectWiseScoreListScreen;
import com.training.asm.utils.AppController;

public class LastRankingModel implements Response.Listener, Response.ErrorListener {

    Activity activity;

    public LastRankingModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppController.getInstance().getpDialog().dismiss();
        // Errors are not shown, and the stored ranking and date keep their earlier values.
        moveNextScreen();
    }

    /**
     * Both outcomes use this method. The screen receives screenTyp 1, while LocationModel sends 2.
     */
    private void moveNextScreen(){
        Intent intent = new Intent(activity, ProjectWiseScoreListScreen.class);
        intent.putExtra("screenTyp", 1);
        activity.startActivity(intent);
    }

    @Override
    public void onResponse(Object response) {
        Log.e("server-data ", response + "");
        Thread t = new Thread(new Runnable() {
            public void run() {
                Gson gson = new Gson();
                final DsfRanking dsfRanking =  gson.fromJson(response.toString(), DsfRanking.class);
                // The dialog, the preference writes and the navigation all run on the UI thread
                // after parsing finishes on the worker thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        AppController.getInstance().getpDialog().dismiss();
                        SurveyorPreferences.getPreferences().setLastRanking(activity,dsfRanking.getRanking());
                        SurveyorPreferences.getPreferences().setLastTrainingDate(activity,dsfRanking.getLastTrainedDate());
                        moveNextScreen();
                    }
                });

            }
        });
        t.start();

    }

}
