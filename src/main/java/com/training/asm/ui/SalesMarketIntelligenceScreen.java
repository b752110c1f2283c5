/*
 * Captures and stores one coaching picture for the current training, in one of two modes chosen by
 * the screenType extra: SCREEN_TYPE_MI or SCREEN_TYPE_FSC. onCreate shows any picture already
 * attached to the training in DataHolder. onTakePicture starts the camera, and onActivityResult
 * copies the captured picture from DataHolder into the shared FieldSaleCoachingPicture and then
 * into the training. Leaving by the back arrow or back key runs backAction, which saves the
 * training as incomplete and records visited items once the image file exists on disk. A countdown
 * broadcast, registered only while the screen is resumed, refreshes the elapsed-time display.
 */
package com.training.asm.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.training.asm.R;
import com.training.asm.bo.Training;
import com.training.asm.bo.VisitedItem;
import com.training.asm.database.LoadDataDao;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.BroadcastService;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity to capture first/second image
 */
public class SalesMarketIntelligenceScreen extends ParentActivity {
    MontserratTextView asm_name, category_name, date;
    // take picture button
    private ImageButton first_take_picture;
    MontserratTextView heading;
    Logger LOG = LoggerFactory.getLogger(SalesMarketIntelligenceScreen.class);
    private AlertDialog alertDialog;
    private int dialogCounter = 0;
    LoadDataDao loadDataDao;
    /**
     * Read from the "screenType" extra; it stays 0 when the intent carries no extras.
     */
    private int screenType;
    private TextView timeText;
    private LinearLayout timer;
    private ImageView timerIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_intellegence);
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            screenType = extras.getInt("screenType");
        }
        loadDataDao = new LoadDataDao(this);
        asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
        category_name = (MontserratTextView) findViewById(R.id.category_name);
        date = (MontserratTextView) findViewById(R.id.date);
        heading = (MontserratTextView) findViewById(R.id.heading);
        // timer layout
        timeText = (TextView) findViewById(R.id.time);
        timer = (LinearLayout) findViewById(R.id.timer);
        timerIcon = (ImageView) findViewById(R.id.timer_icon);
        try {
            // MI takes shop option 3 as heading and FSC takes option 1. Any exception in this
            // block is caught below, and the header lines after the failing one are then left
            // unset.
            if(screenType == AppController.SCREEN_TYPE_MI) {
                heading.setText(DataHolder.getDataHolder().getShopOptionList().get(3));
            } else if(screenType == AppController.SCREEN_TYPE_FSC) {
                heading.setText(DataHolder.getDataHolder().getShopOptionList().get(1));
            }
            asm_name.setText("Category:" + DataHolder.getDataHolder().getCategory().getTitle());
            category_name.setText("Take Pictures");
            date.setText(AppController.getInstance().getCurrentTime());
        }catch(Exception e){
            LOG.debug("Error:" + e);
        }
        first_take_picture = (ImageButton) findViewById(R.id.first_take_picture);
        // Reloads a picture captured earlier. MI shows the first image under key prefix 2_, FSC
        // the second image under 3_, each followed by shop id and DSF id; for example, shop 15 and
        // dsf 7 give "2_15_7" for MI.
        if(DataHolder.getDataHolder().getTraining().getFieldSaleCoachingPicture() != null) {
            if(screenType == AppController.SCREEN_TYPE_MI) {
                if(DataHolder.getDataHolder().getTraining().getFieldSaleCoachingPicture().getFirstImage() != null) {
                    setBitmap(AppController.getInstance().loadImageFromStorage(DataHolder.getDataHolder().getTraining().getFieldSaleCoachingPicture().getFirstImage().getUrl(), "2_" + DataHolder.getDataHolder().getTraining().getShop().getId() + "_" + DataHolder.getDataHolder().getTraining().getDsfId()));
                }
            } else if(screenType == AppController.SCREEN_TYPE_FSC) {
                if(DataHolder.getDataHolder().getTraining().getFieldSaleCoachingPicture().getSecondImage() != null) {
                    setBitmap(AppController.getInstance().loadImageFromStorage(DataHolder.getDataHolder().getTraining().getFieldSaleCoachingPicture().getSecondImage().getUrl(), "3_" + DataHolder.getDataHolder().getTraining().getShop().getId() + "_" + DataHolder.getDataHolder().getTraining().getDsfId()));
                }
            }
        }
    }

    /**
     * Falls back to the takepicture drawable when loading returned null, so the button always
     * shows either the photo or the prompt.
     */
    private void  setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            first_take_picture.setImageBitmap(bitmap);
        } else {
            first_take_picture.setImageDrawable(getResources().getDrawable(R.drawable.takepicture));
        }
    }

    public void onBackArrowClick(View v) {
        backAction();
    }

    public void onTakePicture(View v) {
        // MI requests SECOND_PICTURE, and every other screenType, FSC included, requests
        // THIRD_PICTURE. onActivityResult uses this code to choose which DataHolder picture to
        // read.
        if(screenType == AppController.SCREEN_TYPE_MI){
            AppController.getInstance().launchCamera(this, AppController.SECOND_PICTURE);
        } else {
            AppController.getInstance().launchCamera(this, AppController.THIRD_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          // Branches on requestCode alone. Whether a new picture exists is judged only by the
          // matching DataHolder picture being non-null.
          if(requestCode == AppController.SECOND_PICTURE) {
            if(DataHolder.getDataHolder().getSecondPicture() != null) {
                // The SECOND_PICTURE capture becomes the first image of the shared
                // FieldSaleCoachingPicture. The key here is built from the shop of the current
                // shop score and the team id of the selected summary.
                setBitmap(AppController.getInstance().loadImageFromStorage(DataHolder.getDataHolder().getSecondPicture().getUrl(), "2_" + DataHolder.getDataHolder().getShopScore().getShop().getId() + "_" + DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId()));
                DataHolder.getDataHolder().getFieldSaleCoachingPicture().setFirstImage(DataHolder.getDataHolder().getSecondPicture());
            }
        } else {
            // The THIRD_PICTURE capture becomes the second image of the shared picture object,
            // keyed with the 3_ prefix.
            if (DataHolder.getDataHolder().getThirdPicture() != null) {
                setBitmap(AppController.getInstance().loadImageFromStorage(DataHolder.getDataHolder().getThirdPicture().getUrl(), "3_" + DataHolder.getDataHolder().getShopScore().getShop().getId() + "_" + DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId()));
                DataHolder.getDataHolder().getFieldSaleCoachingPicture().setSecondImage(DataHolder.getDataHolder().getThirdPicture());
            }
        }
        // Merges the shared object into the training. If the training already holds a picture
        // object, only this mode's slot is copied, so the other mode's image survives; otherwise
        // the shared object is attached whole.
        if(DataHolder.getDataHolder().getTraining().getFieldSaleCoachingPicture() != null) {
            if(screenType == AppController.SCREEN_TYPE_MI) {
                DataHolder.getDataHolder().getTraining().getFieldSaleCoachingPicture().setFirstImage(DataHolder.getDataHolder().getFieldSaleCoachingPicture().getFirstImage());
            } else if(screenType == AppController.SCREEN_TYPE_FSC) {
                DataHolder.getDataHolder().getTraining().getFieldSaleCoachingPicture().setSecondImage(DataHolder.getDataHolder().getFieldSaleCoachingPicture().getSecondImage());
            }
        } else {
            DataHolder.getDataHolder().getTraining().setFieldSaleCoachingPicture(DataHolder.getDataHolder().getFieldSaleCoachingPicture());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Decides whether the screen may close. If the training holds a picture object, MI finishes
     * only when the first image file exists and saving succeeds, and otherwise stays without a
     * message; other modes need the second image file and alert when it is absent. Without a
     * picture object, MI just finishes, FSC alerts, and any other type stays.
     */
    private void backAction() {
        if (DataHolder.getDataHolder().getTraining().getFieldSaleCoachingPicture() != null) {
            Training training = DataHolder.getDataHolder().getTraining();
            if(screenType == AppController.SCREEN_TYPE_MI) {
                File imageFile = null;
                if(DataHolder.getDataHolder().getTraining().getFieldSaleCoachingPicture().getFirstImage() != null) {
                    imageFile = AppController.getInstance().loadImageFileObject(training.getFieldSaleCoachingPicture().getFirstImage().getUrl(), "2_" + training.getShop().getId() + "_" + training.getDsfId());
                }
                if(imageFile != null && imageFile.exists()) {
                    // Clears the pending capture held in DataHolder before the training is saved.
                    DataHolder.getDataHolder().setSecondPicture(null);
                    try {
                        LOG.debug("Data Holder "+DataHolder.getDataHolder().getTraining());
                        // Saves the training with INCOMPLETE_STATUS, then records two visited
                        // items: item 3 with type -1 and this category id, and the category id
                        // itself as item with status 2 and type -3. An exception anywhere here is
                        // logged and skips finish, so the user stays on the screen.
                        loadDataDao.insertTraining(DataHolder.getDataHolder().getTraining(), AppController.INCOMPLETE_STATUS);
                        VisitedItem visitedItem = new VisitedItem();
                        visitedItem.setShopId(DataHolder.getDataHolder().getShopScore().getShop().getId());
                        visitedItem.setRouteId(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
                        visitedItem.setItem(3);
                        visitedItem.setItemType(-1);
                        visitedItem.setCategoryId(DataHolder.getDataHolder().getCategory().getId());
                        loadDataDao.insertVisitedItem(visitedItem);
                        VisitedItem visitedItem1 = new VisitedItem();
                        visitedItem1.setShopId(DataHolder.getDataHolder().getShopScore().getShop().getId());
                        visitedItem1.setRouteId(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
                        visitedItem1.setItem(DataHolder.getDataHolder().getCategory().getId());
                        visitedItem1.setItemStatus(2);
                        visitedItem1.setItemType(-3);
                        loadDataDao.insertVisitedItem(visitedItem1);
                        // finish runs only after every insert has succeeded.
                        finish();
                    } catch(Exception exception) {
                        exception.printStackTrace();
                        LOG.error("Crash Log: ", "Crash " + exception);
                    }
                }
            } else {
                File imageFile = null;
                if ((DataHolder.getDataHolder().getTraining().getFieldSaleCoachingPicture().getSecondImage() != null) && (training != null)) {
                    imageFile = AppController.getInstance().loadImageFileObject(training.getFieldSaleCoachingPicture().getSecondImage().getUrl(), "3_" + training.getShop().getId() + "_" + training.getDsfId());
                }
                if (imageFile != null && imageFile.exists()) {
                    try {
                        LOG.debug("Data Holder "+DataHolder.getDataHolder().getTraining());
                        // Mirrors the MI save, except that the third picture is cleared after the
                        // training is inserted and the first visited item is 1 instead of 3.
                        loadDataDao.insertTraining(DataHolder.getDataHolder().getTraining(), AppController.INCOMPLETE_STATUS);
                        DataHolder.getDataHolder().setThirdPicture(null);
                        VisitedItem visitedItem = new VisitedItem();
                        visitedItem.setShopId(DataHolder.getDataHolder().getShopScore().getShop().getId());
                        visitedItem.setRouteId(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
                        visitedItem.setItem(1);
                        visitedItem.setItemType(-1);
                        visitedItem.setCategoryId(DataHolder.getDataHolder().getCategory().getId());
                        loadDataDao.insertVisitedItem(visitedItem);
                        VisitedItem visitedItem1 = new VisitedItem();
                        visitedItem1.setShopId(DataHolder.getDataHolder().getShopScore().getShop().getId());
                        visitedItem1.setRouteId(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
                        visitedItem1.setItem(DataHolder.getDataHolder().getCategory().getId());
                        visitedItem1.setItemStatus(2);
                        visitedItem1.setItemType(-3);
                        loadDataDao.insertVisitedItem(visitedItem1);
                        LOG.debug("visited item: "+visitedItem1);
                        LOG.debug("dataHolder : "+DataHolder.getDataHolder().getTraining().getFieldSaleCoachingPicture());
                        finish();
                    } catch(Exception exception) {
                        exception.printStackTrace();
                        LOG.error("Crash Log: ", "Crash " + exception);
                    }
                } else {
                    // Reached when the second image is missing or its file is not on disk, so the
                    // user must capture it before leaving.
                    AppController.getInstance().showAlert(this, "Info", "Please take picture first");
                }
            }
        } else {
            if (screenType == AppController.SCREEN_TYPE_MI) {
                finish();
            } else if (screenType == AppController.SCREEN_TYPE_FSC) {
                AppController.getInstance().showAlert(this, "Info", "Please take picture first");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press, with repeat count 0, runs backAction, so holding
        // the key does not save twice.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // blocking android hardware back button
            backAction();
        }
        return false;
    }



    /**
     * Receives countdown ticks and passes each one to the UI thread, because updateGUI changes
     * views.
     */
    private BroadcastReceiver br = new BroadcastReceiver()
    {
        public void onReceive(Context context, Intent intent)
        {
            runOnUiThread(new Runnable() {
                public void run()
                {
                    updateGUI();
                }
            });
        }
    };
    /**
     * updates the time on screen
     */
    private void updateGUI() {
        // Turns the timer red once the elapsed time reaches the total; nothing in this method
        // turns it back.
        if(SurveyorPreferences.getPreferences().getElapsedTime(this) >= SurveyorPreferences.getPreferences().getTotalTime(this)) {
            timer.setBackground(getResources().getDrawable(R.drawable.timer_small_bg_red));
            timerIcon.setImageDrawable(getResources().getDrawable(R.drawable.timer_icon_red));
        }
        long elapsed = SurveyorPreferences.getPreferences().getElapsedTime(this);
        // Shows minutes and seconds within the hour, dropping hours. For example, 125000 ms gives
        // 2 minutes and 125 - 120 = 5 seconds, so "02:05"; 3725000 ms gives 62 - 60 = 2 minutes
        // and 5 seconds, also "02:05".
        String time = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(elapsed) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsed)), TimeUnit.MILLISECONDS.toSeconds(elapsed) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsed)));
        timeText.setText(time + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so ticks arrive only while the screen is in the
        // foreground. The two calls must stay paired, because unregisterReceiver throws for a
        // receiver that is not registered.
        registerReceiver(br, new IntentFilter(BroadcastService.COUNTDOWN_BR));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(br);
    }

    public void onTakeSecondPicture(View v) {
    }
}
