/*
 * Completes the sync of one training record after the server accepts it. Afterwards it marks the
 * record synced, deletes its visited items tagged -1 and -3, clears it from DataHolder and hands
 * the remaining trainings to AppController.sendDataSyncRequest. DataHolder's training must be set
 * before the request is sent, because both the success path and the error path read it or clear
 * it.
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
 * This class manage the business logic for response.
 */
public class CloseDayModel implements Response.Listener, Response.ErrorListener {

    Activity activity;

    public CloseDayModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppController.getInstance().getpDialog().dismiss();
        AppController.handleErrorMessage(activity, error);
        // The held training is cleared on failure, so a retry must set it again.
        DataHolder.getDataHolder().setTraining(null);
    }

    @Override
    public void onResponse(Object response) {
        Log.e("server-data ", response + "");
        Thread t = new Thread(new Runnable() {
            public void run() {
                Gson gson = new Gson();
                final LoadDataDao loadDataDao = new LoadDataDao(activity);

                // The parsed Message is only passed on to sendDataSyncRequest.
                Message message = gson.fromJson(response.toString(), Message.class);


                // These three DAO calls all read DataHolder's training, so it is cleared only
                // after them. Clearing it earlier would make getShop() throw NullPointerException.
                loadDataDao.updateTrainingSyncStatus(DataHolder.getDataHolder().getTraining());
                // The delete is keyed by the tag, the shop id and the DSF id, and it runs once for
                // each of the two tags.
                loadDataDao.deleteVisitedItem(-1, DataHolder.getDataHolder().getTraining().getShop().getId(), DataHolder.getDataHolder().getTraining().getDsfId());
                loadDataDao.deleteVisitedItem(-3, DataHolder.getDataHolder().getTraining().getShop().getId(), DataHolder.getDataHolder().getTraining().getDsfId());
                DataHolder.getDataHolder().setTraining(null);
                // The list is read after the status update, so it reflects the record that was
                // just synced.
                final ArrayList trainings = loadDataDao.getTrainingList();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only SyncShopListScreen is repainted. Any other caller goes straight on
                        // to the next sync request.
                        if (activity instanceof SyncShopListScreen) {
                            ((SyncShopListScreen) activity).repaintScreen();
                        }

                        AppController.sendDataSyncRequest(trainings, activity, message);

                    }
                });


            }
        });
        t.start();
    }

}
