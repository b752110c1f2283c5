/*
 * Receives a JSON array of out-of-stock shop products and converts it with Gson on the UI thread.
 * It then closes the shared progress dialog and hands the list to the requesting screen. Errors
 * close the dialog and show the shared error message.
 */
package com.training.asm.model;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.training.asm.bo.OOSShopProduct;
import com.training.asm.ui.OOSShopProductScreen;
import com.training.asm.utils.AppController;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The activity passed in must be an OOSShopProductScreen, because onResponse casts it to call
 * repaintScreen.
 */
public class OOSShopProductModel implements Response.Listener<JSONArray>, Response.ErrorListener {

    Activity activity;
    public OOSShopProductModel(Activity activity){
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
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList<OOSShopProduct> oosShopProducts = new Gson().fromJson(response.toString(), new TypeToken<ArrayList<OOSShopProduct>>(){}.getType());
                AppController.getInstance().getpDialog().dismiss();
                ((OOSShopProductScreen)activity).repaintScreen(oosShopProducts);
            }
        });
    }
}
