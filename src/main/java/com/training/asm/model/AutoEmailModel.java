/*
 * Turns a JSON array of strings from the server into the list for AutoEmailScreen. The list is
 * placed in DataHolder before that screen starts, because the intent carries no extras. Failures
 * dismiss the progress dialog and are reported through AppController.
 */
package com.training.asm.model;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.training.asm.ui.AutoEmailScreen;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * This class manage the business logic for response of auto generated email.
 */
public class AutoEmailModel implements Response.Listener<JSONArray>,
        Response.ErrorListener {

    Activity activity;

    public AutoEmailModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppController.getInstance().getpDialog().dismiss();
        AppController.handleErrorMessage(activity, error);
    }

    @Override
    public void onResponse(JSONArray response) {

        // The dialog is dismissed before parsing, so it closes even if Gson throws later.
        AppController.getInstance().getpDialog().dismiss();
        // Parsing and navigation are posted to the UI thread as one runnable.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // A TypeToken is needed because the element type of ArrayList<String> is erased at
                // runtime.
                Type listType = new TypeToken<ArrayList<String>>() {
                }.getType();
                Gson gson = new Gson();

                ArrayList<String> stringArrayList = gson.fromJson(
                        response.toString(), listType);
                // An empty array gives an empty list, which still opens the screen. Only a null
                // result stops navigation.
                if (stringArrayList != null) {
                    DataHolder.getDataHolder().setAutoEmailStrings(null);
                    DataHolder.getDataHolder().setAutoEmailStrings(stringArrayList);
                    Intent intent = new Intent(activity, AutoEmailScreen.class);
                    activity.startActivity(intent);
                }
            }
        });
    }

}
