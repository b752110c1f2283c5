/*
 * Shows the asset categories for the current shop's channel as a grid and lets the user photograph
 * each one. The shop, team and category come from the shared DataHolder, which must already be
 * filled. Tapping a cell opens CameraActivity for that category's id, and a successful result
 * refreshes the grid. Back checks which photos exist on disk, each found by a name joined with
 * underscores from 4, the category id, the shop id and the team id. If at least one photo exists,
 * the training is saved as incomplete and two visited items are stored; otherwise an alert names
 * the missing picture. While resumed, countdown broadcasts update a timer.
 */
package com.training.asm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.training.asm.R;
import com.training.asm.adaptor.CustomGrid;
import com.training.asm.bo.VisitedItem;
import com.training.asm.bo.score.AssetsType;
import com.training.asm.database.LoadDataDao;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.BroadcastService;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class POSCategoryGridActivity extends ParentActivity implements AdapterView.OnItemClickListener {

    CustomGrid customGrid;
    MontserratTextView asm_ranking;
    private ArrayList<AssetsType> assetsTypeArrayList;
    LoadDataDao loadDataDao;
    private TextView timeText;
    private LinearLayout timer;
    private ImageView timerIcon;
    Logger LOG = LoggerFactory.getLogger(POSCategoryGridActivity.class);

    /**
     * Kept across back presses and never reset at the start of a check, so a true value from an
     * earlier check survives a later one.
     */
    boolean imageTaken = false;

    public CustomGrid getCustomGrid() {
        return customGrid;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category_grid_pos_screen);
        asm_ranking = (MontserratTextView) findViewById(R.id.asm_name1);

        GridView gridView = (GridView) findViewById(R.id.grid);
        asm_ranking.setText("Capturing Picture of Success");


        loadDataDao = new LoadDataDao(this);


        // Needs DataHolder's shop score to be set; the channel id picks which categories the grid
        // shows.
        assetsTypeArrayList = loadDataDao.getChannelCategoryList(DataHolder.getDataHolder().getShopScore().getShop().getChannelId());
        customGrid = new CustomGrid(this, assetsTypeArrayList);

        gridView.setAdapter(customGrid);
        gridView.setOnItemClickListener(this);


        timeText = (TextView) this.findViewById(R.id.time);
        timer = (LinearLayout) this.findViewById(R.id.timer);
        timerIcon = (ImageView) this.findViewById(R.id.timer_icon);



    }


    public void  onBackArrowClick(View view){
        onBackClick();

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position ,long id) {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("IMAGE_TYPE",AppController.POS_PICTURE);
        // The category id comes from the adaptor's list at the tapped position and tells the
        // camera which category the picture belongs to.
        intent.putExtra("category_id",customGrid.getCategoryList().get(position).getId());
        startActivityForResult(intent, AppController.POS_PICTURE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result for a POS picture refreshes the grid; a cancelled camera leaves it
        // unchanged.
        if(resultCode == RESULT_OK) {
            if(requestCode == AppController.POS_PICTURE){
                customGrid.notifyDataSetInvalidated();
            }}
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When the shop's hanger flag is 1, categories 1 and 8 are required. A missing photo sets
     * alertType to "chiller" or "sachet", forces imageTaken false and stops the loop. Otherwise
     * any category with an existing photo sets imageTaken true. Example: categories [1, 3], hanger
     * flag 1, only category 3 photographed: at i=0 the photo for 1 is missing, so the chiller
     * alert shows and category 3 is never checked.
     */
    private void onBackClick() {

        String alertType = "others";
        for(int i=0;i<assetsTypeArrayList.size();i++){
            // An exception in one iteration, such as missing DataHolder data, is swallowed and
            // only skips that category.
            try {


        if(assetsTypeArrayList.get(i).getId()== 1 && DataHolder.getDataHolder().getShopScore().getShop().getIsHangerAllocated()==1){
            File file = AppController.getInstance().loadImageFileObject(4 + "_" + assetsTypeArrayList.get(i).getId()
                    + "_" + DataHolder.getDataHolder().getShopScore().getShop()
                    .getId() + "_" + DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
                if (file == null || !file.exists()) {

                    imageTaken = false;
                    alertType = "chiller";
                    break;
                    }
                else{
                    imageTaken = true;
                    }
                }

                if(assetsTypeArrayList.get(i).getId()== 8 && DataHolder.getDataHolder().getShopScore().getShop().getIsHangerAllocated()==1){
                    File file = AppController.getInstance().loadImageFileObject(4 + "_" + assetsTypeArrayList.get(i).getId()
                            + "_" + DataHolder.getDataHolder().getShopScore().getShop()
                            .getId() + "_" + DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
                    if (file == null || !file.exists()) {

                        imageTaken = false;
                        alertType = "sachet";
                        break;
                    }
                    else{
                        imageTaken = true;
                    }
                }



         File file = AppController.getInstance().loadImageFileObject(4 + "_" + assetsTypeArrayList.get(i).getId()
                    + "_" + DataHolder.getDataHolder().getShopScore().getShop()
            .getId() + "_" + DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
        if (file != null && file.exists()) {

            imageTaken = true;

        }



            }
            catch (Exception e) {

            }
        }
        // Saves the training as incomplete, then stores two visited rows for the shop and team.
        // The first has item 2, type -1 and the category id. The second has the category id as
        // item, status 2 and type -3. The screen finishes only after both inserts; any exception
        // keeps it open.
        if(imageTaken){
            try {

                LOG.debug("Data Holder " + DataHolder.getDataHolder().getTraining());
                loadDataDao.insertTraining(DataHolder.getDataHolder().getTraining(), AppController.INCOMPLETE_STATUS);

                VisitedItem visitedShop =new VisitedItem();
                visitedShop.setShopId(DataHolder.getDataHolder().getShopScore().getShop().getId());
                visitedShop.setRouteId(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
                visitedShop.setItem(2);
                visitedShop.setItemType(-1);
                visitedShop.setCategoryId(DataHolder.getDataHolder().getCategory().getId());

                loadDataDao.insertVisitedItem(visitedShop);


                VisitedItem visitedItem =new VisitedItem();
                visitedItem.setShopId(DataHolder.getDataHolder().getShopScore().getShop().getId());
                visitedItem.setRouteId(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
                visitedItem.setItem(DataHolder.getDataHolder().getCategory().getId());
                visitedItem.setItemStatus(2);
                visitedItem.setItemType(-3);

                loadDataDao.insertVisitedItem(visitedItem);
                LOG.debug("visited item: "+visitedItem);
                LOG.debug("dataHolder : "+DataHolder.getDataHolder().getTraining());
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                LOG.error("Crash Log: ", "Crash " + e);
            }
        }
        else
        {
            // alertType stays "others" when no required photo is missing, giving the generic
            // take-one-picture alert.
            if(alertType.equalsIgnoreCase("chiller")){
                AppController.getInstance().showAlert(POSCategoryGridActivity.this, getString(R.string.alert_title), getString(R.string.take_chiller_image));
            }
            else if(alertType.equalsIgnoreCase("sachet")){
                AppController.getInstance().showAlert(POSCategoryGridActivity.this, getString(R.string.alert_title), getString(R.string.take_sachets_image));
            }
            else{
            AppController.getInstance().showAlert(POSCategoryGridActivity.this, getString(R.string.alert_title), getString(R.string.take_one_picture));
        }
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Returns false without calling super, so back never closes this screen directly; only the
        // success path of onBackClick finishes it.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                onBackClick();
            }
        }
        return false;
    }

    /**
     * Posts updateGUI through runOnUiThread so the timer views are changed on the UI thread.
     */
    private BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateGUI();
                }
            });
        }


    };


    /**
     * Turns the timer red once elapsed time reaches the total; nothing here turns it back. The
     * label shows minutes within the hour and seconds: 3,725,000 ms is 62 min 5 s, minus 60 min
     * for the hour, giving "02:05".
     */
    private void updateGUI() {
        if (SurveyorPreferences.getPreferences().getElapsedTime(this) >= SurveyorPreferences.getPreferences().getTotalTime(this)) {
            timer.setBackground(getResources().getDrawable(R.drawable.timer_small_bg_red));
            timerIcon.setImageDrawable(getResources().getDrawable(R.drawable.timer_icon_red));

        }
        long millis = SurveyorPreferences.getPreferences().getElapsedTime(this);
        String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        timeText.setText("" + hms);

    }

    @Override
    protected void onResume() {

        super.onResume();

        // Registered in onResume and unregistered in onPause so updates arrive only while the
        // screen is visible; the pair must stay balanced because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        registerReceiver(br, new IntentFilter(BroadcastService.COUNTDOWN_BR));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(br);
    }
}
