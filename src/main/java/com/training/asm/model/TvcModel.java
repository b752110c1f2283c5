/*
 * Takes a JSON array of Tvc entries and stores the list in the DataHolder singleton on a
 * background thread. It then closes the progress dialog and opens the Tvc list screen, which reads
 * the list from DataHolder. Errors close the dialog and show the shared error message.
 */
package com.training.asm.model;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.training.asm.bo.Tvc;
import com.training.asm.ui.TvcListScreen;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

import java.util.ArrayList;

import org.json.JSONArray;

public class TvcModel implements Response.Listener<JSONArray>, Response.ErrorListener {

    Activity activity;
    public TvcModel(Activity activity){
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Tvc> tvcArrayList = new Gson().fromJson(response.toString(), new TypeToken<ArrayList<Tvc>>(){}.getType());
                // The list is stored before the screen starts, so the list screen finds it when it
                // opens.
                DataHolder.getDataHolder().setTvcArrayList(tvcArrayList);
                AppController.getInstance().getpDialog().dismiss();
                activity.startActivity(new Intent(activity, TvcListScreen.class));
            }
        }).start();
    }
}
