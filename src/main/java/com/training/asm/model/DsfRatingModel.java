/*
 * Replaces the locally stored DSF ratings with the array returned by the server, then opens
 * DSFSummeryListActivity. The work runs on a worker thread, and failures dismiss the progress
 * dialog and go to AppController's error handler. When the debug preference is "y", in either
 * case, an upload authentication request is also sent before navigating.
 */
package com.training.asm.model;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.training.asm.bo.DsfRating;
import com.training.asm.database.LoadDataDao;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.ui.DSFSummeryListActivity;
import com.training.asm.utils.AppController;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

public class DsfRatingModel implements Response.Listener<JSONArray>, Response.ErrorListener {

    Activity activity;

    public DsfRatingModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppController.getInstance().getpDialog().dismiss();
        AppController.handleErrorMessage(activity, error);
    }

    @Override
    public void onResponse(JSONArray response) {
        Log.e("server-data ", response + "");
        // Parsing and the database writes happen off the main thread that delivered the response.
        Thread t = new Thread(new Runnable() {
            public void run() {
                // A TypeToken keeps the DsfRating element type, which is erased from ArrayList at
                // runtime.
                Type listType = new TypeToken<ArrayList<DsfRating>>() {
                }.getType();
                Gson gson = new Gson();

                ArrayList<DsfRating> dsfRatings = gson.fromJson(response.toString(), listType);

                final LoadDataDao loadDataDao = new LoadDataDao(activity);
                // The old ratings are deleted before the parsed ones are inserted, so the table
                // holds only the latest reply.
                loadDataDao.deleteDfsRating();
                loadDataDao.parseDfsRating(dsfRatings);
                AppController.getInstance().getpDialog().dismiss();
                // The comparison ignores case, so "Y" and "y" both trigger the upload request.
                if(SurveyorPreferences.getPreferences().getDebug(activity).equalsIgnoreCase("y")){
                    AppController.getInstance().sendUploadAuthenticationRequest(activity,false);
                }

                // Navigation happens whether or not the debug upload ran.
                Intent intent = new Intent(activity,
                        DSFSummeryListActivity.class);
                activity.startActivity(intent);

            }
        });
        t.start();
    }

}
