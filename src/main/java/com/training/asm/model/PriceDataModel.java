/*
 * Receives price data as a JSON array of categories and stores it through LoadDataDao on a
 * background thread. It then closes the progress dialog and opens the price list screen. Errors
 * only close the dialog and show the shared error message.
 */
package com.training.asm.model;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.training.asm.bo.Category;
import com.training.asm.database.LoadDataDao;
import com.training.asm.ui.PriceListScreen;
import com.training.asm.utils.AppController;

import java.util.ArrayList;

import org.json.JSONArray;

public class PriceDataModel implements Response.Listener<JSONArray>, Response.ErrorListener{

    Activity activity;
    public PriceDataModel(Activity activity){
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
        // Parsing and the database write run on a new thread. The price list screen is started
        // only after parsPriceListData returns on that same thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                ArrayList<Category> categoryList = gson.fromJson(response.toString(), new TypeToken<ArrayList<Category>>(){}.getType());
                LoadDataDao loadDataDao = new LoadDataDao(activity);
                loadDataDao.parsPriceListData(categoryList);
                AppController.getInstance().getpDialog().dismiss();
                activity.startActivity(new Intent(activity, PriceListScreen.class));
            }
        }).start();
    }
}
