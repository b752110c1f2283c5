/*
 * Training-update menu shown as a grid that reuses the main screen's grid layout and adapter in
 * training-update mode. The slider image from that layout is hidden. Grid positions are matched
 * against AppController menu constants to open the stats list or the champion screen. The first
 * back press closes the screen.
 */
package com.training.asm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.training.asm.R;
import com.training.asm.adaptor.MainScreenGridAdaptor;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.AppController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrainingUpdateGridActivity extends ParentActivity implements AdapterView.OnItemClickListener {

    private MainScreenGridAdaptor mainScreenGridAdaptor;
    private LoadDataDao loadDataDao;
    Logger LOG = LoggerFactory.getLogger(TrainingUpdateGridActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen_grid);
        GridView grid = (GridView) findViewById(R.id.grid);
        ImageView slider = (ImageView) findViewById(R.id.slider);
        // The shared layout carries the drawer slider, which this menu hides.
        slider.setVisibility(View.GONE);
        loadDataDao = new LoadDataDao(TrainingUpdateGridActivity.this);
        // The adapter type constant selects the training-update menu entries instead of the main
        // screen's.
        mainScreenGridAdaptor = new MainScreenGridAdaptor(this, AppController.GRID_SCREEN_TYPE_TRAINING_UPDATE);
        grid.setAdapter(mainScreenGridAdaptor);
        grid.setOnItemClickListener(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Positions matching neither constant do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == AppController.DSF_TRAINING_STATS_MENU) {
            onTrainingStatsClick();
        } else if (AppController.CAPABILITY_CHAMPION_MENU == position) {
            onCapabilityClick();
        }
    }

    /**
     * Finishes on the first back press, ignoring repeats, and returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }


    private void onTrainingStatsClick() {
        startActivity(new Intent(this, DsfStatsListScreen.class));
    }

    private void onCapabilityClick() {
        startActivity(new Intent(this, ChampionActivity.class));
    }

    /**
     * Sends the video message request with the flag "Y".
     */
    private void onVideoMessageClick() {
        AppController.getInstance().sendTvcRequest(this, "Y");
    }


    public void onBackArrowClick(View v) {

    }

}
