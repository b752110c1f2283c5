/*
 * Handles a location-list reply. On a worker thread it replaces the stored locations of the
 * current location type, stores the score summary, and then opens AsmTseListActivity. On failure
 * it dismisses the shared progress dialog and passes the error to AppController.
 */
package com.training.asm.model;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.training.asm.bo.LocationList;
import com.training.asm.database.LoadDataDao;
import com.training.asm.ui.AsmTseListActivity;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

import org.json.JSONObject;

public class AsmTseModel implements Response.Listener, Response.ErrorListener {

    /**
     * Serves as the context for the DAO, for error reporting and for the next screen. It is held
     * for as long as this listener lives.
     */
    Activity activity;

    public AsmTseModel(Activity activity) {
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
        // Parsing and the database writes run on a new thread, so the callback that Volley
        // delivers on the main thread returns at once.
        Thread t = new Thread(new Runnable() {
            public void run() {
                Gson gson = new Gson();
                LoadDataDao loadDataDao = new LoadDataDao(activity);
                // The response is cast to JSONObject, so this listener must be attached to a
                // request that yields one. Any other type throws ClassCastException on the worker
                // thread.
                LocationList locationList = gson.fromJson(((JSONObject) response).toString(), LocationList.class);
                // Old rows for the current location type are deleted before the new list is
                // inserted, so a refresh replaces them rather than adding to them.
                loadDataDao.deleteLocationData(DataHolder.getDataHolder().getLocationType());
                loadDataDao.parseLocationData(locationList.getLocationList());
                // The score summary is keyed by the first location's id and title, so it is stored
                // only when the list has one.
                if (!locationList.getLocationList().isEmpty())
                    loadDataDao.parseScoreLocation(locationList.getScoreSummary(), locationList.getLocationList().get(0).getId(), locationList.getLocationList().get(0).getTitle());
                // The dialog closes only after every write has finished.
                AppController.getInstance().getpDialog().dismiss();
                activity.startActivity(new Intent(activity, AsmTseListActivity.class));
            }
        });
        t.start();
    }

}
