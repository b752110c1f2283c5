/*
 * Parses a JSON array of CapabilityChampions and routes it by the type of the calling activity.
 * ChampionActivity, AsmTseSelectionActivity and ZoneListScreen store the whole list in DataHolder
 * and open a champion list screen. Any other caller stores just one champion and opens
 * TrainingUpdateGridActivity. Failures dismiss the progress dialog and are reported through
 * AppController.
 */
package com.training.asm.model;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.training.asm.bo.CapabilityChampions;
import com.training.asm.ui.AsmTseSelectionActivity;
import com.training.asm.ui.CapabiltiyChampionListActivity;
import com.training.asm.ui.ChampionActivity;
import com.training.asm.ui.ChampionListActivity;
import com.training.asm.ui.TrainingUpdateGridActivity;
import com.training.asm.ui.ZoneListScreen;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

public class DsfStatsDataModel implements Response.Listener<JSONArray>, Response.ErrorListener {

    Activity activity;

    public DsfStatsDataModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppController.getInstance().getpDialog().dismiss();
        AppController.handleErrorMessage(activity, error);
    }

    @Override
    public void onResponse(final JSONArray response) {
        Log.e("server-data ", response + "");
        Thread t = new Thread(new Runnable() {
            public void run() {
                // A TypeToken is used so that Gson builds CapabilityChampions elements rather than
                // generic maps.
                Type listType = new TypeToken<ArrayList<CapabilityChampions>>() {
                }.getType();
                Gson gson = new Gson();

                ArrayList<CapabilityChampions> championsArrayList = gson.fromJson(response.toString(), listType);
                // The dialog is dismissed as soon as parsing succeeds, before any branch runs.
                AppController.getInstance().getpDialog().dismiss();

                // The first two branches behave the same: both store the list and open
                // ChampionListActivity.
                if (activity instanceof ChampionActivity) {
                    DataHolder.getDataHolder().setChampionsArrayList(championsArrayList);
                    activity.startActivity(new Intent(activity, ChampionListActivity.class));
                } else if (activity instanceof AsmTseSelectionActivity) {
                    DataHolder.getDataHolder().setChampionsArrayList(championsArrayList);
                    activity.startActivity(new Intent(activity, ChampionListActivity.class));
                } else if (activity instanceof ZoneListScreen) {
                    DataHolder.getDataHolder().setChampionsArrayList(championsArrayList);
                    activity.startActivity(new Intent(activity, CapabiltiyChampionListActivity.class));
                } else {
                    // A null or empty list stores a new default CapabilityChampions, so the grid
                    // screen always finds a non-null object. For example, [] stores a new
                    // CapabilityChampions, while [a, b] stores a and ignores b.
                    if (championsArrayList != null && championsArrayList.size() > 0) {
                        DataHolder.getDataHolder().setCapabilityChampions(championsArrayList.get(0));
                    } else {
                        DataHolder.getDataHolder().setCapabilityChampions(new CapabilityChampions());
                    }
                    activity.startActivity(new Intent(activity, TrainingUpdateGridActivity.class));
                }
            }
        });
        t.start();
    }

}
