/*
 * Shows a list of locations for the location type held in DataHolder, inside the shared drawer
 * layout, under a heading taken from DataHolder.getLocationHeading. onCreate binds a
 * LocationListAdaptor and asks LoadDataDao for that type's ScoreSummary, which fills the score
 * view when one exists. The slider image toggles the left drawer, and the back arrow or back key
 * closes the screen.
 */
package com.training.asm.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.training.asm.R;
import com.training.asm.adaptor.LocationListAdaptor;
import com.training.asm.bo.score.ScoreSummary;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

public class AsmTseListActivity extends ParentActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    MontserratTextView asm_name, score;
    LocationListAdaptor locationListAdaptor;
    ImageView slider;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The screen's layout is inflated into the DrawerLayout from ParentActivity, so the list
        // is looked up through drawerLayout.
        drawerLayout.addView(inflater.inflate(R.layout.activity_asm_tse_list, null));

        ListView list = (ListView) drawerLayout.findViewById(android.R.id.list);
        asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
        score = (MontserratTextView) findViewById(R.id.score);
        asm_name.setText(DataHolder.getDataHolder().getLocationHeading());
        slider = (ImageView) findViewById(R.id.slider);
        slider .setOnClickListener(this);
        locationListAdaptor=new LocationListAdaptor(this);

        list.setAdapter(locationListAdaptor);
        list.setOnItemClickListener(this);


        LoadDataDao loadDataDao=new LoadDataDao(this);
        // The summary can be null, for example when nothing is stored for this type; the score
        // view is then left as the layout defines it.
        ScoreSummary scoreSummary = loadDataDao.getLocationScoreList(DataHolder.getDataHolder().getLocationType());
        if (scoreSummary != null) {
            // The text holds the planogram score combined with the weighted must-have score.
            score.setText("POS Score: " + (scoreSummary.getPlanogramScore() + scoreSummary.getMustHaveWeightedScore()));
            score.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onResume() {

        // Forces the location list to redraw each time the screen returns to the front.
        locationListAdaptor.notifyDataSetInvalidated();
        super.onResume();
    }

    public void onBackArrowClick(View view) {
        AppController.getInstance().finishActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the screen, and the event is still handed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // Toggles the left drawer: closes it if open, otherwise opens it.
        if (Drawer.isDrawerOpen(Gravity.LEFT)) {
            Drawer.closeDrawer(Gravity.LEFT);
        } else {
            Drawer.openDrawer(Gravity.LEFT);
        }
    }
}
