/*
 * Home menu whose buttons start the app's main flows, mostly through AppController request helpers
 * or by opening screens. User types 4, 5 and 6 get extra behaviour: the training update button is
 * visible, refresh sends a fresh training request, and market visits reuse local data once it is
 * complete, while other types always fetch. Training and market-visit clicks record location
 * request type 1 or 2 in DataHolder, which LocationListScreen reads to pick its request. A
 * planogram request is sent once, guarded by a stored preference.
 */
package com.training.asm.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.training.asm.R;
import com.training.asm.database.LoadDataDao;
import com.training.asm.model.DsfStatsDataModel;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.CustomRequest;
import com.training.asm.utils.DataHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class MainScreen extends Activity {


    Button trainingBtn;
    Button trainingUpdateBtn;
    TextView version;
    TextView last_refresh_date;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        trainingBtn = (Button) findViewById(R.id.training);
        trainingUpdateBtn = (Button) findViewById(R.id.training_update);
        version = (TextView) findViewById(R.id.version);
        last_refresh_date = (TextView) findViewById(R.id.refresh_date);
        last_refresh_date.setText(SurveyorPreferences.getPreferences().getRefreshDate(MainScreen.this));

        // The flag is set right after the request is started, so only the first launch that finds
        // it false sends the request, whatever the outcome.
        if(!SurveyorPreferences.getPreferences().isPlanogramImageShow(MainScreen.this))
        {
            AppController.sendRequest(MainScreen.this);
            SurveyorPreferences.getPreferences().setPlanogramImageShow(MainScreen.this,true);
        }


        // This is the same type test used in onRefreshClick and onMarketVisitClick, so a change to
        // which types qualify must be made in all three places.
        if (SurveyorPreferences.getPreferences().getUserType(MainScreen.this) == 4 || SurveyorPreferences.getPreferences().getUserType(MainScreen.this) == 5 || SurveyorPreferences.getPreferences().getUserType(MainScreen.this) == 6) {
            trainingUpdateBtn.setVisibility(View.VISIBLE);
        } else {
            trainingUpdateBtn.setVisibility(View.GONE);
        }

        version.setText("Version:" + AppController.getInstance().getAppVersion(this) + "");

    }
    public void onRefreshClick(View view) {
        // For any other user type a refresh tap does nothing.
        if (SurveyorPreferences.getPreferences().getUserType(MainScreen.this) == 4 || SurveyorPreferences.getPreferences().getUserType(MainScreen.this) == 5 || SurveyorPreferences.getPreferences().getUserType(MainScreen.this) == 6) {

            // Refresh marks the training request as fresh, and onTrainingClick sends the same
            // request with the flag cleared.
            AppController.getInstance().setFreshRequest(true);

            AppController.sendTrainingRequest(this);

        }
    }


    public void onTrainingUpdateClick(View view) {

            JSONObject jsonObject = new JSONObject();

            try {
                // zoneId -1 and requestType 0 are fixed values. A JSONException is only printed,
                // and the request is still sent with whatever fields were added.
                jsonObject.put("userId", SurveyorPreferences.getPreferences().getUserId(this));
                jsonObject.put("zoneId", -1);
                jsonObject.put("requestType", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        // A single DsfStatsDataModel serves as both the response listener and the error listener.
        DsfStatsDataModel dsfStatsDataModel= new DsfStatsDataModel(this);
            String url = AppController.getInstance().url + "/compatibilityChampions";
        CustomRequest jsObjRequest = new CustomRequest(this, Request.Method.POST, url, jsonObject, dsfStatsDataModel, dsfStatsDataModel);
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1));
            // The request is queued under TAG_CYCLE, the same tag EBookDashBoardActivity uses for
            // its cycle-category request.
            AppController.getInstance().addToRequestQueue(jsObjRequest, AppController.TAG_CYCLE);

            AppController.getInstance().createShowProgressDialog(this).show();

    }

    public void onTrainingClick(View view) {

        AppController.getInstance().setFreshRequest(false);
        DataHolder.getDataHolder().setLocationRequestType(1);

       // Once competency data is marked complete, the screen opens from stored data and no request
       // is sent.
       if (!SurveyorPreferences.getPreferences().isCompetencyDataCompleted(this)) {
           AppController.sendTrainingRequest(this);
        } else {

            startActivity(new Intent(this, SalesCategoryListScreen.class));
        }


    }

    public void onMarketVisitClick(View view) {

        LoadDataDao loadDataDao= new LoadDataDao(this);
        DataHolder.getDataHolder().setLocationRequestType(2);
            // Types other than 4, 5 and 6 always send the market visit request. Those three types
            // send it only until non-competency data is marked complete, then open
            // SalesAsmDetailListScreen.
            if (SurveyorPreferences.getPreferences().getUserType(MainScreen.this) != 4 && SurveyorPreferences.getPreferences().getUserType(MainScreen.this) != 5 && SurveyorPreferences.getPreferences().getUserType(MainScreen.this) != 6) {

                AppController.sendMarketVisitRequest(this);

            } else {

                if (!SurveyorPreferences.getPreferences().isNonCompetencyDataCompleted(this)) {
                    AppController.sendMarketVisitRequest(this);
                } else {
                    startActivity(new Intent(this, SalesAsmDetailListScreen.class));


                }


            }

    }
    public void onViewPlanogram(View view) {
            AppController.viewPlanogramRequest(this);
    }

    public void onCloseOfDay(View view) {
        AppController.closeTheDayRequest(this);

    }

    public void onMerchandizerBookClick(View view) {
    AppController.onMerchandizerBookClick(this);

    }

    public void onLiveFeedbackClick(View view) {

        startActivity(new Intent(this, LiveFeedBackScreen.class));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Waits 4000 ms on the looper of the thread that calls it, then dismisses the shared progress
     * dialog and opens CloseOfDay. The dialog must already exist by then.
     */
    private void progressBarDelay() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                AppController.getInstance().getpDialog().dismiss();
                startActivity(new Intent(MainScreen.this, CloseOfDay.class));


            }
        }, 4000);
    }

    /**
     * Re-reads the stored refresh date into the label first filled in onCreate.
     */
    public void refreshDateRepaint(){
        last_refresh_date.setText(SurveyorPreferences.getPreferences().getRefreshDate(MainScreen.this));
    }
}
