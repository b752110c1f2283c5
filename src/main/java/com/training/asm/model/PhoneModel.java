/*
 * Turns a JSON array of shop sales team contacts into a list and shows it in a phone dialog, or
 * shows an alert when there is nothing to show. The progress dialog is closed on both the success
 * and the error callback.
 */
package com.training.asm.model;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.training.asm.bo.ShopSalesTeam;
import com.training.asm.utils.AppController;

import java.util.ArrayList;

import org.json.JSONArray;

public class PhoneModel implements Response.Listener<JSONArray>, Response.ErrorListener{

    Activity activity;
    public PhoneModel(Activity activity){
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
        // The dialog is dismissed on the callback's own thread, before the parsing work is posted
        // to the UI thread.
        AppController.getInstance().getpDialog().dismiss();
              activity.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      ArrayList<ShopSalesTeam> phoneDataList = new Gson().fromJson(response.toString(), new TypeToken<ArrayList<ShopSalesTeam>>(){}.getType());
                      // A null result and an empty list both lead to the "No phone data available"
                      // alert instead of the phone dialog.
                      if(phoneDataList!=null && phoneDataList.size()>0){
                          AppController.getInstance().showDsfMerchandiserPhone(activity,phoneDataList);
                      }else {
                          AppController.getInstance().showAlert(activity, "Alert", "No phone data available");
                      }
                  }
              });
    }
}
