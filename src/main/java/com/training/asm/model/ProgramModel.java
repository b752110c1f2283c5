/*
 * Loads the list of programs from a JSON array and keeps it in the DataHolder singleton. It then
 * opens the program selection screen, which reads the list from there. The work runs on a new
 * background thread, and the progress dialog is closed on both success and error.
 */
package com.training.asm.model;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.training.asm.bo.Project;
import com.training.asm.ui.ProgramSelectionListScreen;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

import java.util.ArrayList;

import org.json.JSONArray;

public class ProgramModel implements Response.Listener<JSONArray>, Response.ErrorListener {

    Activity activity;

    public ProgramModel(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppController.getInstance().getpDialog().dismiss();
        AppController.handleErrorMessage(activity, error);
    }

    @Override
    public void onResponse(final JSONArray response) {
        Log.e("server-data ", response+"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                ArrayList<Project> programs = gson.fromJson(response.toString(), new TypeToken<ArrayList<Project>>(){}.getType());
                // The list is stored before the screen is started, so the selection screen finds
                // it in DataHolder when it opens.
                DataHolder.getDataHolder().setProjects(programs);
                AppController.getInstance().getpDialog().dismiss();
                activity.startActivity(new Intent(activity, ProgramSelectionListScreen.class));
            }
        }).start();
    }
}
