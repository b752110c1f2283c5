/*
 * Handles a location data reply in one of two ways, chosen by DataHolder's user type. For types
 * other than 4, 5 and 6, the body is a LocationList that replaces the stored locations of the
 * current type, and LocationListScreen opens. For types 4, 5 and 6, the body is a
 * LocationScoreSummary saved in one transaction. The next step then depends on AppController's
 * fresh-request flag and on DataHolder's location request type. Every successful reply first
 * records the refresh time in preferences.
 */
package com.training.asm.model;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.training.asm.bo.LocationList;
import com.training.asm.bo.score.LocationScoreSummary;
import com.training.asm.database.LoadDataDao;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.ui.LocationListScreen;
import com.training.asm.ui.ProjectWiseScoreListScreen;
import com.training.asm.ui.SalesCategoryListScreen;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

import org.json.JSONObject;

public class LocationModel implements Response.Listener, Response.ErrorListener {

    Activity activity;

    public LocationModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppController.getInstance().getpDialog().dismiss();
        AppController.handleErrorMessage(activity, error);
    }

    @Override
    public void onResponse(Object response) {
        // All parsing and storage runs on a worker thread, and only view updates and alerts are
        // posted back to the UI thread.
        Thread t = new Thread(new Runnable() {
            public void run() {
                Gson gson = new Gson();
                final LoadDataDao loadDataDao = new LoadDataDao(activity);

                // The current date-time is split on spaces, and its first two parts are joined
                // with a newline, so "D T" is stored as "D\nT". The string must contain at least
                // one space, or parts[1] throws ArrayIndexOutOfBoundsException.
                String dateTime = AppController.getInstance().getCurrentDateTime();
                String[] parts = dateTime.split(" ");
                SurveyorPreferences.getPreferences().setRefreshDate(activity, parts[0] + "\n" + parts[1]);
                // The user type is read from DataHolder, so it must be set before the request is
                // sent.
                if (DataHolder.getDataHolder().getUserType() != 4 && DataHolder.getDataHolder().getUserType() != 5 && DataHolder.getDataHolder().getUserType() != 6) {
                    // The cast requires a JSONObject response. The same cast is made for the
                    // summary branch below.
                    LocationList locationList = gson.fromJson(((JSONObject) response).toString(), LocationList.class);
                    // Delete-then-insert makes a refresh replace the rows of this location type
                    // instead of duplicating them.
                    loadDataDao.deleteLocationData(DataHolder.getDataHolder().getLocationType());
                    loadDataDao.parseLocationData(locationList.getLocationList());
                    // The first location supplies the summary's id and title, so the summary is
                    // stored only when the list has one.
                    if (!locationList.getLocationList().isEmpty())
                        loadDataDao.parseScoreLocation(locationList.getScoreSummary(), locationList.getLocationList().get(0).getId(), locationList.getLocationList().get(0).getTitle());
                    // The dialog closes only after all the writes are done.
                    AppController.getInstance().getpDialog().dismiss();

                    Intent intent = new Intent(activity,
                            LocationListScreen.class);
                    activity.startActivity(intent);

                } else {
                    LocationScoreSummary locationScoreSummary = gson.fromJson(((JSONObject) response).toString(), LocationScoreSummary.class);
                    // The time spent is scaled by 1000 before it is stored, so 90 is stored as
                    // 90000.
                    SurveyorPreferences.getPreferences().setTotalTime(activity, locationScoreSummary.getTimeSpent() * 1000);
                    // A separate DAO is opened here because its database handle is needed directly
                    // to control the transaction.
                    final LoadDataDao syncDao = new LoadDataDao(activity);
                    syncDao.open();
                    // parsData runs inside one transaction. Marking it successful before
                    // endTransaction makes it commit; without that mark, endTransaction rolls it
                    // back.
                    syncDao.getDb().beginTransaction();
                    syncDao.parsData(locationScoreSummary, activity);
                    syncDao.getDb().setTransactionSuccessful();
                    syncDao.getDb().endTransaction();
                    syncDao.close();
                    AppController.getInstance().getpDialog().dismiss();
                    // When the request is not fresh, it navigates. Location request type 1 opens
                    // SalesCategoryListScreen, and any other type opens ProjectWiseScoreListScreen
                    // with screenTyp 2.
                    if (!AppController.getInstance().isFreshRequest()) {
                        if (DataHolder.getDataHolder().getLocationRequestType() == 1) {
                            Intent intent = new Intent(activity,
                                    SalesCategoryListScreen.class);
                            activity.startActivity(intent);

                        } else {
                            Intent intent = new Intent(activity,
                                    ProjectWiseScoreListScreen.class);
                            intent.putExtra("screenTyp", 2);
                            activity.startActivity(intent);
                        }
                    } else {
                        // A fresh request stays on the current screen. The flag is reset so that
                        // the next reply navigates normally.
                        AppController.getInstance().setFreshRequest(false);
                        // Only a SalesCategoryListScreen caller repaints its refresh date, and
                        // that work is posted to the UI thread because it touches views.
                        if (activity instanceof SalesCategoryListScreen) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    ((SalesCategoryListScreen) activity).refreshDateRepaint();
                                }
                            });
                        }
                        // The confirmation alert is shown for every fresh request, whatever the
                        // calling activity is.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                AppController.getInstance().showAlert(activity, "Info", "Data refreshed successfully");
                            }
                        });

                    }
                }
            }
        });
        t.start();
    }
}
