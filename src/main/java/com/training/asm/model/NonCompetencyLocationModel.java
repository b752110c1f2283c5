/*
 * Handles the server reply to the non-competency or location request. For user types 4, 5 and 6 it
 * parses shop scores, saves them through LoadDataDao, and puts them into one shared area record in
 * DataHolder and SurveyorPreferences. Any other user type replaces the stored location data
 * instead. All of this runs on a new background thread started from onResponse. Each path then
 * dismisses the shared progress dialog and opens the screen that reads what was stored.
 */
package com.training.asm.model;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.training.asm.bo.LocationList;
import com.training.asm.bo.location.Areas;
import com.training.asm.bo.score.NonCompetencyAreaShops;
import com.training.asm.bo.score.NonCompetencyDistributionShops;
import com.training.asm.database.LoadDataDao;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.ui.LocationListScreen;
import com.training.asm.ui.NonCompetencyTseShops;
import com.training.asm.ui.SalesAsmDetailListScreen;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

import org.json.JSONObject;

/**
 * One instance serves as both the success and the error listener. The raw Response.Listener hands
 * over the reply as Object, so each branch casts it to JSONObject before Gson parses it.
 */
public class NonCompetencyLocationModel implements Response.Listener, Response.ErrorListener {

    Activity activity;

    public NonCompetencyLocationModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The shared progress dialog is closed before the error message is shown, so a failed
        // request does not leave the screen blocked.
        AppController.getInstance().getpDialog().dismiss();
        AppController.handleErrorMessage(activity, error);
    }

    @Override
    public void onResponse(final Object response) {
        Log.e("server-data ", response + "");
        // Parsing, database writes, the dialog dismissal and startActivity below all run on this
        // worker thread, not the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                LoadDataDao dao = new LoadDataDao(activity);
                // Types 4, 5 and 6 all end on the detail list screen. Every other value takes the
                // location list branch.
                if(DataHolder.getDataHolder().getUserType()==4 || DataHolder.getDataHolder().getUserType()==5 || DataHolder.getDataHolder().getUserType()==6){
                    if(DataHolder.getDataHolder().getUserType()==4){
                        NonCompetencyAreaShops nonCompetencyAreaShops = gson.fromJson(((JSONObject)response).toString(), NonCompetencyAreaShops.class);
                        dao.parsNonCompetencyShopData(nonCompetencyAreaShops, activity);
                        LoadDataDao transactionDao = new LoadDataDao(activity);
                        transactionDao.open();
                        // The second parse runs inside one transaction. Calling
                        // setTransactionSuccessful before endTransaction makes SQLite commit all
                        // its writes as a unit.
                        transactionDao.getDb().beginTransaction();
                        transactionDao.parsNonCompetencyShopData(nonCompetencyAreaShops, activity);
                        transactionDao.getDb().setTransactionSuccessful();
                        transactionDao.getDb().endTransaction();
                        transactionDao.close();
                        // The parsed area object becomes the record the detail screen reads. Its
                        // id and title are also kept in preferences.
                        DataHolder.getDataHolder().setNonCompetencyAreaShops(nonCompetencyAreaShops);
                        SurveyorPreferences.getPreferences().setAreaId(activity, nonCompetencyAreaShops.getArea().getId());
                        SurveyorPreferences.getPreferences().setAreaTitle(activity, nonCompetencyAreaShops.getArea().getTitle());
                    } else if (DataHolder.getDataHolder().getUserType()==5){
                        NonCompetencyDistributionShops nonCompetencyDistributionShops = gson.fromJson(((JSONObject)response).toString(), NonCompetencyDistributionShops.class);
                        dao.parsNonCompetencyShopDataDistribution(nonCompetencyDistributionShops, activity);
                        // The distribution reply is reshaped into the area form so the detail
                        // screen handles all three types alike. The distribution id becomes the
                        // area id, and the score summary and shop list are copied over unchanged.
                        NonCompetencyAreaShops nonCompetencyAreaShops = new NonCompetencyAreaShops();
                        Areas areas = new Areas();
                        areas.setId(nonCompetencyDistributionShops.getDistribution().getId());
                        // The title goes into the asm name, which getTitle() falls back to.
                        areas.setAsmName(nonCompetencyDistributionShops.getDistribution().getTitle());
                        nonCompetencyAreaShops.setArea(areas);
                        nonCompetencyAreaShops.setScoreSummary(nonCompetencyDistributionShops.getScoreSummary());
                        nonCompetencyAreaShops.setShopScoreList(nonCompetencyDistributionShops.getShopScoreList());
                        DataHolder.getDataHolder().setNonCompetencyAreaShops(nonCompetencyAreaShops);
                        SurveyorPreferences.getPreferences().setAreaId(activity, areas.getId());
                        SurveyorPreferences.getPreferences().setAreaTitle(activity, areas.getTitle());
                    }else if(DataHolder.getDataHolder().getUserType()==6){
                        // Same reshaping as type 5, with the id and title taken from the tse
                        // record.
                        NonCompetencyTseShops nonCompetencyTseShops = gson.fromJson(((JSONObject)response).toString(), NonCompetencyTseShops.class);
                        dao.parsNonCompetencyShopDataTSE(nonCompetencyTseShops, activity);
                        NonCompetencyAreaShops nonCompetencyAreaShops = new NonCompetencyAreaShops();
                        Areas areas = new Areas();
                        areas.setId(nonCompetencyTseShops.getTse().getId());
                        areas.setAsmName(nonCompetencyTseShops.getTse().getTitle());
                        nonCompetencyAreaShops.setArea(areas);
                        nonCompetencyAreaShops.setScoreSummary(nonCompetencyTseShops.getScoreSummary());
                        nonCompetencyAreaShops.setShopScoreList(nonCompetencyTseShops.getShopScoreList());
                        DataHolder.getDataHolder().setNonCompetencyAreaShops(nonCompetencyAreaShops);
                        SurveyorPreferences.getPreferences().setAreaId(activity, areas.getId());
                        SurveyorPreferences.getPreferences().setAreaTitle(activity, areas.getTitle());
                    }
                    // Reached after whichever of the three branches ran.
                    AppController.getInstance().getpDialog().dismiss();
                    activity.startActivity(new Intent(activity, SalesAsmDetailListScreen.class));
                }else {
                    LocationList locationList = gson.fromJson(((JSONObject)response).toString(), LocationList.class);
                    // Rows for the current location type are deleted before the new list is parsed
                    // in.
                    dao.deleteLocationData(DataHolder.getDataHolder().getLocationType());
                    dao.parseLocationData(locationList.getLocationList());
                    // The score summary is tied to the first location, so it is stored only when
                    // the list has one.
                    if(locationList.getScoreSummary()!=null && !locationList.getLocationList().isEmpty()){
                        // For a list whose first entry has id 12, the summary is stored against id
                        // 12 and that entry's title.
                        dao.parseScoreLocation(locationList.getScoreSummary(), locationList.getLocationList().get(0).getId(), locationList.getLocationList().get(0).getTitle());
                    }
                    AppController.getInstance().getpDialog().dismiss();
                    activity.startActivity(new Intent(activity, LocationListScreen.class));
                }
            }
        }).start();
    }
}
