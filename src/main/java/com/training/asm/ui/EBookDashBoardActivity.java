/*
 * A dashboard with one click handler per tile, most of which call AppController helpers or open
 * another screen directly. Cycle activities are fetched here. onCycleActivitiesClick posts an
 * empty JSON array to the cycleCategory endpoint and shows the shared progress dialog. CycleData
 * then either reports the error or, on a worker thread, parses the reply into DataHolder's
 * category map and opens CycleAcitvites.
 */
package com.training.asm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.training.asm.R;
import com.training.asm.bo.CycleCategory;
import com.training.asm.database.LoadDataDao;
import com.training.asm.network.JsonArrayHttpWorker;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

import java.util.ArrayList;

import org.json.JSONArray;

public class EBookDashBoardActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ebook_dash_board);
    }

    public void onPosRankingClick(View view)
    {
        AppController.sendProjectsRequest(this);
    }

    public void onPriceListClick(View view)
    {
        startActivity(new Intent(this, PriceOptionListScreen.class));
    }

    public void onCycleActivitiesClick(View view)
    {

        JSONArray jsonArray=new JSONArray();

        String url= AppController.getInstance().url+"/cycleCategory";
        // One CycleData instance is passed as the success listener and another as the error
        // listener. They hold no state, so the split has no effect.
        JsonArrayHttpWorker jsObjRequest = new JsonArrayHttpWorker(this, Request.Method.POST,url, jsonArray, new CycleData(), new CycleData(),null);
        // Sets a 60-second timeout, zero retries and a backoff multiplier of 1, so a slow server
        // yields one error callback after a minute instead of repeated posts.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0,1));
        AppController.getInstance().addToRequestQueue(jsObjRequest,AppController.TAG_CYCLE);
        // Both CycleData callbacks dismiss this dialog through getpDialog, so it must be shown
        // before any reply can arrive.
        AppController.getInstance().createShowProgressDialog(this).show();

    }

    public void onVideoMessageClick(View view)
    {

        AppController.sendTvcRequest(this,"N");
    }
    public void onAutoEmailClick(View view)
    {

        AppController.sendAutoEmailRequest(this);
    }


    private class CycleData implements Response.Listener<JSONArray>, Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {

            AppController.getInstance().getpDialog().dismiss();
            AppController.handleErrorMessage(EBookDashBoardActivity.this, error);
        }

        @Override
        public void onResponse(JSONArray jsonArray) {

            Log.e("server-data ",jsonArray+"");
            // Parsing and map filling run off the main thread. The dialog is dismissed and the
            // next screen started only after every category has been stored.
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();

                            ArrayList<CycleCategory> cycleCategories = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<CycleCategory>>() {
                            }.getType());
                            LoadDataDao loadDataDao = new LoadDataDao(EBookDashBoardActivity.this);
                            for (CycleCategory cycleCategory : cycleCategories) {
                                // Categories are keyed by id, so a repeated id keeps the last one
                                // in the array. Entries from earlier loads stay in the map unless
                                // a new entry replaces them.
                                DataHolder.getDataHolder().getCycleCategoryHashMap().put(cycleCategory.getId(), cycleCategory);
                            }
                            AppController.getInstance().getpDialog().dismiss();
                            startActivity(new Intent(EBookDashBoardActivity.this, CycleAcitvites.class));

                        }}).start();


        }
    }



}
