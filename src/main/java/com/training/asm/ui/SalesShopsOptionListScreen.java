/*
 * Runs one training session at a shop: it shows a list of training steps, opens a step's screen
 * when its row is tapped, and keeps a countdown label updated while visible. Header text and the
 * stored training record come from the shared DataHolder and LoadDataDao. Saving checks that the
 * required steps have visited-item records in the database, then stores the training and a
 * category completion record before finishing with RESULT_OK. Back presses go through backAction,
 * which leaves at once only if a training for this trainee, category and shop was already stored.
 */
package com.training.asm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.training.asm.R;
import com.training.asm.adaptor.SaleShopListOptionAdaptor;
import com.training.asm.bo.Training;
import com.training.asm.bo.VisitedItem;
import com.training.asm.database.LoadDataDao;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AlertDailogue;
import com.training.asm.utils.AppController;
import com.training.asm.utils.BroadcastService;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SalesShopsOptionListScreen extends ShopParentActivity implements AdapterView.OnItemClickListener, View.OnClickListener {


    /**
     * Shared logger for header setup, visit checks and save failures.
     */
    Logger LOG = LoggerFactory.getLogger(SalesShopsOptionListScreen.class);
    MontserratTextView asm_name;
    MontserratTextView category_name;
    MontserratTextView date;
    MontserratTextView shop_name;
    SaleShopListOptionAdaptor saleShopListOptionAdaptor;
    /**
     * Created in onCreate and used by isVisitAllItem for the per-step visit lookups.
     */
    private LoadDataDao loadDataDao = null;
    /**
     * Holds a training already stored for the current trainee, category and shop, or null if none
     * was found; backAction uses this to decide whether leaving needs confirmation.
     */
    private Training training;
    private AlertDialog alertDialog;
    /**
     * Only assigned here.
     */
    private int dialogCounter = 0;
    private TextView timeText;
    private ImageView slider;
    private LinearLayout timer;
    private ImageView timerIcon;

    /**
     * The screen layout is inflated into the inherited DrawerLayout rather than set as the content
     * view, so the slide-out drawer stays around it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        drawerLayout.addView(inflater.inflate(R.layout.activity_sales_options_list_screen, null));
        loadDataDao = new LoadDataDao(SalesShopsOptionListScreen.this);
        asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
        category_name = (MontserratTextView) findViewById(R.id.category_name);
        date = (MontserratTextView) findViewById(R.id.date);
        shop_name = (MontserratTextView) findViewById(R.id.shop_name);

        timeText = (TextView) findViewById(R.id.time);
        timer = (LinearLayout) findViewById(R.id.timer);
        timerIcon = (ImageView) findViewById(R.id.timer_icon);

        // Each header value walks a chain of DataHolder getters; any failure is only logged, so
        // the list and handlers below are still set up with a partly filled header.
        try {
            asm_name.setText("Category:" + DataHolder.getDataHolder().getCategory().getTitle());
            category_name.setText("Training Steps");
            date.setText(AppController.getInstance().getCurrentTime());
            shop_name.setText(DataHolder.getDataHolder().getShopScore().getShop().getShop_name());
        } catch (Exception e) {
            LOG.debug("Error" + e);
        }
        saleShopListOptionAdaptor = new SaleShopListOptionAdaptor(this);

        ListView actualListView = (ListView) drawerLayout.findViewById(android.R.id.list);
        actualListView.setAdapter(saleShopListOptionAdaptor);

        // The save button is added as a list footer, so it scrolls with the rows and sits after
        // the last option position.
        View save = getLayoutInflater().inflate(R.layout.button, actualListView, false);
        actualListView.addFooterView(save);
        actualListView.setOnItemClickListener(this);
        // The lookup uses the trainee, category and shop ids from the in-progress training in
        // DataHolder; the result decides backAction's behaviour.
        training = loadDataDao.getTraining(DataHolder.getDataHolder().getTraining().getDsfId(), DataHolder.getDataHolder().getTraining().getCategoryId(), DataHolder.getDataHolder().getTraining().getShop().getId());

        slider = (ImageView) findViewById(R.id.slider);
        slider.setOnClickListener(this);

    }

    /**
     * Builds one probe VisitedItem for this shop, route and category with item type -1, then sets
     * its item to each option's list position and asks the database whether that record exists.
     * Returns false at the first required position with no record. For example, with five options
     * only positions 0 and 2 are looked up.
     */
    private boolean isVisitAllItem() {
        boolean flag = true;

        try {
            VisitedItem visitedItem = new VisitedItem();
            visitedItem.setShopId(DataHolder.getDataHolder().getShopScore().getShop().getId());
            visitedItem.setRouteId(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
            visitedItem.setCategoryId(DataHolder.getDataHolder().getCategory().getId());
            visitedItem.setItemType(-1);
            int i = 0;
            // Only the option count matters here; the position i is the value stored as the item.
            for (String item : saleShopListOptionAdaptor.getShopOptionList()) {
                visitedItem.setItem(i);
                // Options 1, 3 and 4 are optional and need no visit
                if (i == 1 || i == 3 || i == 4) {

                } else {
                    if (!loadDataDao.isVisitedItemExitInDB(visitedItem)) {
                        return false;
                    }
                }
                i++;

            }
        } catch (Exception e) {
            LOG.debug("Error:" + e);
        }


        return flag;
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Bound to the footer button; nothing is saved until isVisitAllItem passes, otherwise an info
     * alert is shown.
     */
    public void onSaveTrainingClick(View view) {
        if(isVisitAllItem()) {
            LoadDataDao loadDataDao = new LoadDataDao(SalesShopsOptionListScreen.this);

            // The end time is stamped on the shared training object before it is inserted, so the
            // stored row carries it.
            DataHolder.getDataHolder().getTraining().setEndDateTime(AppController.getInstance().getCurrentDateTime());
            try {
                LOG.debug("Data Holder " + DataHolder.getDataHolder().getTraining());
                // Stored as not yet synced.
                loadDataDao.insertTraining(DataHolder.getDataHolder().getTraining(), AppController.NON_SYNC_STATUS);
                // A second record with item type -3 uses the category id as its item, which marks
                // the category itself as done for this shop and route.
                VisitedItem visitedItem = new VisitedItem();
                visitedItem.setShopId(DataHolder.getDataHolder().getShopScore().getShop().getId());
                visitedItem.setRouteId(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
                visitedItem.setItem(DataHolder.getDataHolder().getCategory().getId());
                visitedItem.setItemStatus(0);
                visitedItem.setItemType(-3);
                LOG.debug("visited item" + visitedItem);
                loadDataDao.insertVisitedItem(visitedItem);


                setResult(Activity.RESULT_OK);
                // Stops the countdown service whose broadcasts drive updateGUI.
                stopService(new Intent(this, BroadcastService.class));
            } catch (Exception e) {
                e.printStackTrace();
                LOG.error("Crash Log: ", "Crash " + e);

            }
            // Runs whether or not the inserts above succeeded.
            finish();
        }else {
            AppController.getInstance().showAlert(SalesShopsOptionListScreen.this, "Info", "Please visit all options");

        }
    }

    public void onBackArrowClick(View view) {
        backAction();
    }


    /**
     * A first back press (repeat count 0) goes to backAction. Held-key repeats are ignored, and
     * false is returned without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            backAction();

        }
        return false;
    }

    /**
     * Returning true means a confirmation dialog was shown instead of leaving; ShopParentActivity
     * uses that value to decide how its recycler list is registered.
     */
    @Override
    protected boolean backAction() {
        if (training != null) {
            finish();
            return false;
        } else {
            AlertDailogue alertDailogue = new AlertDailogue(this, null, AlertDailogue.ALERT_TYPE_SHOP_OPTION_EXIT, "Info",
                    getResources().getString(R.string.action_incomplete_alert_text), "ok",
                    "cancel");
            alertDailogue.show();
            return true;
        }
    }

    /**
     * Positions follow the option list order: 0 detail list, 1 and 3 the same market screen with
     * different screen types, 2 POS category grid, 4 remarks.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            startActivity(new Intent(this, SalesShopOptionDetailListScreen.class));
        } else if (position == 1) {
                Intent intent = new Intent(this, SalesMarketIntelligenceScreen.class);
                intent.putExtra("screenType", AppController.SCREEN_TYPE_FSC);
                startActivity(intent);

        } else if (position == 2) {
            startActivity(new Intent(this, POSCategoryGridActivity.class));

        }else if(position == 3) {
            Intent intent = new Intent(this, SalesMarketIntelligenceScreen.class);
            intent.putExtra("screenType", AppController.SCREEN_TYPE_MI);
            startActivity(intent);
        }else if(position == 4){
            startActivity(new Intent(this, RemarksScreen.class));
        }
    }

    /**
     * Bound to the slider image; toggles the inherited Drawer from the left edge.
     */
    @Override
    public void onClick(View v) {
        if (Drawer.isDrawerOpen(Gravity.LEFT))
            Drawer.closeDrawer(Gravity.LEFT);
        else
            Drawer.openDrawer(Gravity.LEFT);
    }

    /**
     * Turns the timer background and icon red once the elapsed time has reached the total, then
     * shows the elapsed time as mm:ss with whole hours dropped. For example, 3,725,000 ms gives 62
     * minutes minus 60, which is 2, and 3725 seconds minus 3720, which is 5, so "02:05" is shown.
     */
    private void updateGUI() {
        if (SurveyorPreferences.getPreferences().getElapsedTime(this) >= SurveyorPreferences.getPreferences().getTotalTime(this)) {
            timer.setBackground(getResources().getDrawable(R.drawable.timer_small_bg_red));
            timerIcon.setImageDrawable(getResources().getDrawable(R.drawable.timer_icon_red));
        }


        long millis = SurveyorPreferences.getPreferences().getElapsedTime(this);
        timeText.setText("" + String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));
    }


    /**
     * Receives each countdown broadcast and hands the label update to the UI thread.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows when returning from a step screen.
        saleShopListOptionAdaptor.notifyDataSetChanged();
        // The receiver is registered here and removed in onPause, so the timer only updates while
        // this screen is in the foreground.
        registerReceiver(br, new IntentFilter(BroadcastService.COUNTDOWN_BR));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(br);
    }


}
