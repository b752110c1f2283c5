/*
 * Shows the loaded projects as a list of titles and, on a tap, records the chosen project in
 * DataHolder and posts its title to the zoneScore endpoint. When the reply arrives, the ranking is
 * stored through LoadDataDao and ZonalScoreActivity opens. The list rows and the click lookup both
 * come from DataHolder's project list, so row n on screen is project n. A progress dialog from
 * AppController is shown once the request is queued and is dismissed by both the error path and
 * the success path.
 */
package com.training.asm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.training.asm.R;
import com.training.asm.bo.Project;
import com.training.asm.bo.score.LocationScore;
import com.training.asm.database.LoadDataDao;
import com.training.asm.network.HttpWorker;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the programs. Tapping one posts its title to /zoneScore, stores the returned zone ranking,
 * then opens the zonal ranking.
 */
public class ProgramSelectionListScreen extends ParentActivity implements AdapterView.OnItemClickListener {

    MontserratTextView asm_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvc_screen);

        asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
        asm_name.setText("Select Program");
        ListView lv = (ListView) findViewById(android.R.id.list);
        // The labels are built from the same project list that onItemClick indexes, so that list
        // has to stay the same between display and tap, or a position would pick a different
        // project.
        lv.setAdapter(new ArrayAdapter<>(this, R.layout.list_item, R.id.shop_text,
                AppController.getStringList(DataHolder.getDataHolder().getProjects())));
        lv.setOnItemClickListener(this);
    }

    public void onBackArrowClick(View view) {
        AppController.getInstance().finishActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Project project = DataHolder.getDataHolder().getProjects().get(position);
        // The id is kept as a string and the title beside it before any network call, so both are
        // set even when the request later fails.
        DataHolder.getDataHolder().setSelectedProgram(String.valueOf(project.getId()));
        DataHolder.getDataHolder().setSelectedProjectTitle(project.getTitle());
        JSONObject param = new JSONObject();
        // If put threw, the request would still be sent, with a body lacking projectTitle.
        try {
            param.put("projectTitle", project.getTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A single ZoneData object serves as both the success listener and the error listener of
        // this request.
        ZoneData zoneData = new ZoneData();
        HttpWorker httpWorker = new HttpWorker(this, HttpWorker.Method.POST,
                AppController.url + "/zoneScore", param, zoneData, zoneData);
        // no retries
        httpWorker.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(httpWorker);
        // The dialog is shown after queuing, and both ZoneData callbacks close it through
        // getpDialog, so they rely on it being the dialog created here.
        AppController.getInstance().createShowProgressDialog(this).show();
    }

    /**
     * Handles the zoneScore reply; as an inner class it reaches the screen for error messages, the
     * DAO and startActivity.
     */
    private class ZoneData implements Response.Listener<JSONObject>, Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            AppController.getInstance().getpDialog().dismiss();
            AppController.handleErrorMessage(ProgramSelectionListScreen.this, volleyError);
        }

        @Override
        public void onResponse(final JSONObject response) {
            Log.e("server-data ", "" + response);
            // Parsing and database writes run off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Gson maps the JSON text onto LocationScore, and fields absent from the reply
                    // keep their default values.
                    LocationScore locationScore = new Gson().fromJson(response.toString(), LocationScore.class);
                    new LoadDataDao(ProgramSelectionListScreen.this).parsRankingRequest(locationScore);
                    // The dialog closes and the next screen starts only after parsRankingRequest
                    // returns, so the ranking is already stored when ZonalScoreActivity opens.
                    AppController.getInstance().getpDialog().dismiss();
                    startActivity(new Intent(ProgramSelectionListScreen.this, ZonalScoreActivity.class));
                }
            }).start();
        }
    }
}
