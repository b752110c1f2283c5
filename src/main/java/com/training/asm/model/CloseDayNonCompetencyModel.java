/*
 * Completes the sync of one non-competency shop record once the server replies. On a worker thread
 * it marks the record held in DataHolder as synced, deletes its visited items tagged -1 and -3 for
 * the shop and ASM id, clears the holder and reloads the non-competency training list. On the UI
 * thread it repaints a SyncShopListScreen caller and passes that list to
 * AppController.sendNonCompetencyDataSyncRequest.
 */
package com.training.asm.model;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.training.asm.bo.Message;
import com.training.asm.database.LoadDataDao;
import com.training.asm.ui.SyncShopListScreen;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

import java.util.ArrayList;

/**
 * This class manage the business logic for non competency shop
 */
public class CloseDayNonCompetencyModel implements Response.Listener, Response.ErrorListener {

    Activity activity;

    public CloseDayNonCompetencyModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Failures dismiss the progress dialog and are reported through AppController.
        AppController.getInstance().getpDialog().dismiss();
        AppController.handleErrorMessage(activity, error);
        DataHolder.getDataHolder().setTraining(null);
    }

    @Override
    public void onResponse(Object response) {
        Log.e("server-data ", response + "");
        Thread t = new Thread(new Runnable() {
            public void run() {
                Gson gson = new Gson();
                final LoadDataDao loadDataDao = new LoadDataDao(activity);

                Message message = gson.fromJson(response.toString(), Message.class);


                // All three DAO calls read getNonCompetencyData(), so the holder is cleared only
                // after them. Otherwise getShop() would throw NullPointerException.
                loadDataDao.updateNonCompetenceTrainingSyncStatus(DataHolder.getDataHolder().getNonCompetencyData());
                // The deletes are keyed by the tag, the shop id and the ASM id, one call for each
                // tag.
                loadDataDao.deleteVisitedItem(-1, DataHolder.getDataHolder().getNonCompetencyData().getShop().getId(), DataHolder.getDataHolder().getNonCompetencyData().getAsmId());

                loadDataDao.deleteVisitedItem(-3, DataHolder.getDataHolder().getNonCompetencyData().getShop().getId(), DataHolder.getDataHolder().getNonCompetencyData().getAsmId());

                DataHolder.getDataHolder().setNonCompetencyData(null);
                // The list is loaded after the status update, so it already reflects this record.
                final ArrayList trainings = loadDataDao.getNonCompetencyTrainingList(activity);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen is repainted only when the caller is a SyncShopListScreen.
                        if (activity instanceof SyncShopListScreen) {
                            ((SyncShopListScreen) activity).repaintScreen();
                        }

                        // Only the reloaded list and the activity are passed on.
                        AppController.sendNonCompetencyDataSyncRequest(trainings, activity);

                    }
                });


            }
        });
        t.start();
    }

}
