/*
 * Shows the ASM ranking list and, when a row is tapped, fetches that area's distribution score
 * from the server before opening the distribution list. onCreate binds an ASMListAdaptor to the
 * list view. onItemClick stores the tapped entry in the shared DataHolder, posts its id as
 * "areaId" to the distributionScore endpoint and shows a progress dialog. The DistributionData
 * listener then either reports the Volley error, or parses the reply into an Asm on a background
 * thread, replaces the stored distribution rows through LoadDataDao and starts
 * DistributionListActivity. Both listener paths dismiss the dialog that the click showed.
 */
package com.training.asm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.training.asm.R;
import com.training.asm.adaptor.ASMListAdaptor;
import com.training.asm.bo.location.Asm;
import com.training.asm.database.LoadDataDao;
import com.training.asm.network.HttpWorker;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class ASMListActivity extends ParentActivity implements AdapterView.OnItemClickListener {

    /**
     * Created in onCreate; onItemClick indexes its list by the tapped row's position, so rows and
     * list entries must stay in the same order.
     */
    ASMListAdaptor asmListAdaptor;


    public ASMListAdaptor getAsmListAdaptor(){
        return asmListAdaptor;
    }

    MontserratTextView asm_ranking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zonal_score);
        asm_ranking = (MontserratTextView) findViewById(R.id.asm_name1);
        asm_ranking.setText("ASM Ranking");




        final ListView list = (ListView) findViewById(android.R.id.list);

        asmListAdaptor = new ASMListAdaptor(this);
        list.setAdapter(asmListAdaptor);
        list.setOnItemClickListener(this);

    }

    @Override
    protected void onResume() {

        // Invalidating the data set makes the list redraw each time the screen comes back, for
        // example after returning from the distribution screen.
        asmListAdaptor.notifyDataSetInvalidated();
        super.onResume();
    }

    public void onBackArrowClick(View view) {
        AppController.getInstance().finishActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The tapped entry is stored before the request is sent, so screens opened after the
        // response can read the selected area from DataHolder.
        DataHolder.getDataHolder().setAreas(asmListAdaptor.getAsmList().get(i));
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries only the tapped entry's id under "areaId"; if put throws, the
            // exception is printed and the request still goes out with an empty body.
            jsonObject.put("areaId", asmListAdaptor.getAsmList().get(i).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = AppController.getInstance().url + "/distributionScore";
        DistributionData listener = new DistributionData();
        HttpWorker httpWorker = new HttpWorker(this, Request.Method.POST, url, jsonObject, listener, listener);
        // Sets a 60000 ms timeout with zero retries and a backoff multiplier of 1.0, so a slow
        // server gets a single attempt of up to one minute.
        httpWorker.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(httpWorker);
        // AppController keeps this dialog, so both listener callbacks can reach it through
        // getpDialog and dismiss it.
        AppController.getInstance().createShowProgressDialog(this).show();
    }

    /**
     * One instance is passed as both the success and the error listener for the single
     * distributionScore request.
     */
    private class DistributionData implements Response.Listener, Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            AppController.getInstance().getpDialog().dismiss();
            AppController.handleErrorMessage(ASMListActivity.this,volleyError);
        }

        @Override
        public void onResponse(Object response) {
            Log.e("server-data ", response + "");
            // Parsing and storing the distribution data runs off the UI thread
            new Thread(new Runnable() {
                public void run() {

                    Gson gson = new Gson();
                    // The response is cast to JSONObject and mapped onto Asm by Gson, so the JSON
                    // keys must match Asm's field names.
                    Asm asm = gson.fromJson(((JSONObject) response).toString(), Asm.class);
                    DataHolder.getDataHolder().setAsm(asm);
                    LoadDataDao loadDataDao= new LoadDataDao(ASMListActivity.this);
                    // Old distribution rows are deleted before the new Asm is parsed in, so the
                    // table ends up holding only the data of the area just tapped.
                    loadDataDao.deleteDistribution();
                    loadDataDao.parseASMData(asm);
                    AppController.getInstance().getpDialog().dismiss();
                    startActivity(new Intent(ASMListActivity.this, DistributionListActivity.class));
                }
            }).start();

        }
    }
}
