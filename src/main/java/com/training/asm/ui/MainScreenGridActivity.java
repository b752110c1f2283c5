/*
 * Shows the home menu as a grid inside the drawer layout that ParentActivity builds, and sends
 * each tapped cell to a screen or a server request. onCreate first starts a background thread that
 * fetches a Firebase messaging token and sends it to the server. It then inflates the grid layout
 * into the drawer and binds a MainScreenGridAdaptor. A planogram request is sent only while a
 * SurveyorPreferences flag is unset. The flag is set right after the request is sent. Tapping a
 * cell compares its position with AppController menu constants, and the two training entries also
 * store a location request type in DataHolder.
 */
package com.training.asm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.firebase.iid.FirebaseInstanceId;
import com.training.asm.R;
import com.training.asm.adaptor.MainScreenGridAdaptor;
import com.training.asm.database.LoadDataDao;
import com.training.asm.model.DsfStatsDataModel;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.CustomRequest;
import com.training.asm.utils.DataHolder;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainScreenGridActivity  extends ParentActivity implements AdapterView.OnItemClickListener,View.OnClickListener{
    private MainScreenGridAdaptor mainScreenGridAdaptor ;
    private LoadDataDao loadDataDao;
    private ImageView slider;

    Logger LOG = LoggerFactory.getLogger(MainScreenGridActivity.class);

    String TAG="log";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Started before any view work, so the token fetch and upload run on their own thread
        // while the layout is built.
        registerTokenInBackground();
        LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // The drawer comes from the layout that ParentActivity.onCreate set, so super.onCreate
        // must run first; the grid content is inflated with no parent and added as a drawer child.
        DrawerLayout drawer = (DrawerLayout) findViewById( R.id.DrawerLayout );
        View contentView = inflater.inflate( R.layout.activity_main_screen_grid, null, false);
        drawer.addView(contentView);

        // Looked up through the drawer because the grid lives only in the content view just added.
        GridView gridView = (GridView) drawer.findViewById(R.id.grid);
        loadDataDao = new LoadDataDao(this);
        // Set custom adapter
        mainScreenGridAdaptor = new MainScreenGridAdaptor(this,AppController.GRID_SCREEN_TYPE_MAINSCREEN);
        gridView.setAdapter(mainScreenGridAdaptor);


        gridView.setOnItemClickListener(this);

        // The slider icon toggles the drawer through onClick below.
        slider = (ImageView) this.findViewById(R.id.slider);
        slider.setVisibility(View.VISIBLE);
        slider.setOnClickListener(this);



        // The flag is written immediately after sending, so later launches skip this request.
        if(!SurveyorPreferences.getPreferences().isPlanogramImageShow(MainScreenGridActivity.this)){
            AppController.sendRequest(MainScreenGridActivity.this);
            SurveyorPreferences.getPreferences().setPlanogramImageShow(MainScreenGridActivity.this,true);
        }

        Log.i("","Started service");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position ,long id) {


        // Cell positions are matched against AppController menu constants, so the adaptor's cell
        // order and these constants must agree; a position matching no constant does nothing.
        if(position == AppController.COMPETENCY_TRAINING_MENU) {
            // Type 1 is stored for competency training and type 2 for market visit before either
            // screen or request starts.
            DataHolder.getDataHolder().setLocationRequestType(1);
            onTrainingClick();
        } else if(AppController.MARKET_VISIT_MENU == position) {
            DataHolder.getDataHolder().setLocationRequestType(2);
            onTrainingMarketVisit();    //Market Visit
        } else if(AppController.TRAINING_UPDATE_MENU == position){
            onTrainingUpdateClick();//Update
        } else if(AppController.VIEW_PLANOGRAM_MENU == position){
            onViewPlanogram();
        }else if(AppController.CCSD_BOOK_MENU == position){
            onMerchandizerBookClick();
        }else if(AppController.LIVE_FEEDBACK_MENU == position){
            onLiveFeedbackClick();//Live Feedback

        }else if(AppController.AUTO_EMAILS_MENU == position){
            AppController.sendAutoEmailRequest(MainScreenGridActivity.this);
        }
        else if(AppController.CLOSE_THE_DAY_MENU == position){
            Intent intent=new Intent(this, SyncShopListScreen.class);
            startActivity(intent);

        }
        else if(AppController.VIEW_RATING_MENU == position){
            AppController.sendDsfRatingRequest(MainScreenGridActivity.this);

        }
        else if(AppController.OOS_SHOP_PRODUCT_MENU == position){
            Intent intent=new Intent(this, OOSShopProductScreen.class);
            startActivity(intent);
        }

    }


    public void onBackArrowClick(View view){

    }

    @Override
    public void onClick(View v) {
        // Drawer is the protected DrawerLayout set in ParentActivity.onCreate; each click flips
        // the left drawer between open and closed.
        if (Drawer.isDrawerOpen(Gravity.LEFT)) {
            Drawer.closeDrawer(Gravity.LEFT);
        } else {
            Drawer.openDrawer(Gravity.LEFT);
        }
    }



    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Returns false for every key without calling super, so back here never reaches
        // ParentActivity's handler that finishes the screen and cancels queued requests.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {

            }
        }
        return false;
    }


    /**
     * Posts the user id, zone -1 and the user type as requestType to the compatibilityChampions
     * endpoint. DsfStatsDataModel is passed as both callbacks of CustomRequest. The retry policy
     * allows a 60 second timeout with no retries and a backoff multiplier of 1.0, and the progress
     * dialog is shown after the request is queued.
     */
    private void onTrainingUpdateClick() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SurveyorPreferences.getPreferences().getUserId(this));
            jsonObject.put("zoneId",-1);
            jsonObject.put("requestType",SurveyorPreferences.getPreferences().getUserType(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DsfStatsDataModel dsfStatsDataModel = new DsfStatsDataModel(this);
        String url = AppController.getInstance().url + "/compatibilityChampions";

        CustomRequest jsonObjReq = new CustomRequest(
                this, Request.Method.POST, url, jsonObject, dsfStatsDataModel, dsfStatsDataModel);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        // TAG_CYCLE is one of the tags that ParentActivity cancels on back.
        AppController.getInstance().addToRequestQueue(jsonObjReq,AppController.TAG_CYCLE);
        AppController.getInstance().createShowProgressDialog(this).show();

    }

    /**
     * Clears the fresh-request flag, then downloads training data if preferences do not mark
     * competency data complete; only when it is complete does SalesCategoryListScreen open.
     */
    private void onTrainingClick(){
        AppController.getInstance().setFreshRequest(false);
        if(!SurveyorPreferences.getPreferences().isCompetencyDataCompleted(MainScreenGridActivity.this)){
            AppController.sendTrainingRequest(MainScreenGridActivity.this);
        }else{
            Intent intent = new Intent(MainScreenGridActivity.this, SalesCategoryListScreen.class);
                startActivity(intent);
        }
    }


    /**
     * Same completion check as onTrainingClick, but opens ProjectWiseScoreListScreen with the
     * extra "screenTyp" set to 2.
     */
    private void onTrainingMarketVisit(){
        AppController.getInstance().setFreshRequest(false);
        if(!SurveyorPreferences.getPreferences().isCompetencyDataCompleted(MainScreenGridActivity.this)){
            AppController.sendTrainingRequest(MainScreenGridActivity.this);
        }else{
            Intent intent=new Intent(MainScreenGridActivity.this, ProjectWiseScoreListScreen.class);
            intent.putExtra("screenTyp",2);
            startActivity(intent);
        }
    }



    private void onViewPlanogram() {
        AppController.viewPlanogramRequest(this);
    }

    private void onCloseOfDay(){
        AppController.closeTheDayRequest(MainScreenGridActivity.this);
    }

    private void onMerchandizerBookClick(){
        AppController.onMerchandizerBookClick(MainScreenGridActivity.this);
    }

    private void onLiveFeedbackClick() {
        Intent intent=new Intent(this, LiveFeedBackScreen.class);
        startActivity(intent);
    }


    /**
     * getToken is a blocking Firebase call, so it runs on a new thread; any exception is printed
     * and no token is sent.
     */
    private void registerTokenInBackground() {
        new Thread(new Runnable() {


            String token = null;
            public void run() {
                try {
                     token =  FirebaseInstanceId.getInstance().getToken("YOUR_SENDER_ID", "FCM");
                    AppController.sendRefreshTokenRequest(AppController.getInstance(),token);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


}
