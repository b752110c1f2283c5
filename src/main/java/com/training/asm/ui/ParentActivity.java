/*
 * Base activity for the screens. It builds the shared layout with a DrawerLayout whose
 * RecyclerView lists Update Profile, Export Data and LogOut. It saves the process-wide DataHolder
 * into instance state and restores it inside onCreate, so subclasses reading DataHolder after
 * super.onCreate see the restored copy. Drawer item clicks are wired through ItemClickSupport. The
 * back key finishes the activity and cancels queued requests under the login, cycle and POS tags.
 * Subclasses either add content into Drawer or set their own layout after super.onCreate.
 */
package com.training.asm.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.training.asm.R;
import com.training.asm.adaptor.SliderAdapter;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.ItemClickSupport;

public class ParentActivity extends Activity {

    RecyclerView mRecyclerView;                           // Declaring centerView
    RecyclerView.Adapter mAdapter;                        // Declaring Adapter For centerView
    RecyclerView.LayoutManager mLayoutManager;            // Declaring Layout Manager as a linear layout manager
    protected DrawerLayout Drawer;                        // Declaring DrawerLayout
    ActionBarDrawerToggle mDrawerToggle;                  // Declaring Action Bar Drawer Toggle
    private Toolbar toolbar;                              // Declaring Toolbar




    /**
     * TITLES and ICONS are paired by index and passed to SliderAdapter.
     */
    String[] TITLES={"Update Profile", "Export Data", "LogOut"};
    int[] ICONS={R.drawable.update_profile_icon, R.drawable.exportdata, R.drawable.logout};
    String NAME = "Sample User";
    String EMAIL = "user@mail.example";
    int PROFILE = R.mipmap.ic_launcher;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activiy_main);


        mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        mRecyclerView.setHasFixedSize(true);
        // The header shows the user name stored in preferences together with EMAIL and PROFILE.
        mAdapter = new SliderAdapter(this, TITLES, ICONS, SurveyorPreferences.getPreferences().getUserName(this), EMAIL, PROFILE);



        mRecyclerView.setAdapter(mAdapter);
        registerRecycler();

        // Called directly so DataHolder is replaced from the saved bundle before any subclass code
        // after super.onCreate runs; the framework calls it again after onStart, repeating the
        // same restore.
        onRestoreInstanceState(savedInstanceState);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);


        Drawer = (DrawerLayout) findViewById(R.id.DrawerLayout);
        // When the drawer opens, the list is brought to the front and layout is requested so it
        // draws above the content.
        mDrawerToggle = new ActionBarDrawerToggle(this,Drawer,toolbar,R.string.openDrawer,R.string.closeDrawer){
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mRecyclerView.bringToFront();
                Drawer.requestLayout();

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

            }
        };
        Drawer.setDrawerListener(mDrawerToggle);
        // Aligns the toggle's indicator with the drawer's current open or closed state.
        mDrawerToggle.syncState();

    }


    protected void unRegisteredRecycler(){
        ItemClickSupport.removeFrom(mRecyclerView);
    }
    protected void registerRecycler(){
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Positions 1 to 3 act, and any other position does nothing. Position 1 finishes
                // this task's activities, clears the training in DataHolder, reopens the main
                // screen and then starts ProfileUpdateScreen on top of it. Position 2 sends the
                // upload authentication request with true, and position 3 logs out.
                if(position == 1){
                    finishAffinity();
                    DataHolder.getDataHolder().setTraining(null);
                    AppController.getInstance().openMainScreen(ParentActivity.this);
                    Intent intent=new Intent(ParentActivity.this, ProfileUpdateScreen.class);
                    startActivity(intent);
                    Drawer.closeDrawer(Gravity.LEFT);

                }
                else if(position == 2){
                    AppController.getInstance().sendUploadAuthenticationRequest(ParentActivity.this, true);

                }
                else if(position ==3){
                    AppController.getInstance().logout(ParentActivity.this);

                }
            }
        });
    }

    private int getWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in onRestoreInstanceState, and DataHolder is stored
        // whole so it survives the activity being recreated.
        outState.putSerializable("dataHolderContainer", DataHolder.getDataHolder());
        Log.v("onSaveInstanceState", "onSaveInstanceState called" + DataHolder.getDataHolder().getTraining());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // With no saved bundle nothing is restored and super is not called.
        if (savedInstanceState != null) {
            Log.v("onRestoreInstanceState", "onRestoreInstanceState called" + DataHolder.getDataHolder().getTraining());
            DataHolder dataHolder = (DataHolder) savedInstanceState.get("dataHolderContainer");
            if (dataHolder != null) {
                DataHolder.setDataHolder(dataHolder);
            }
            super.onRestoreInstanceState(savedInstanceState);
        }
    }



    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                // The activity finishes before the cancels run, and super.onKeyDown still gets the
                // event.
                finish();
                // Cancels the queued requests under all three tags so their callbacks do not
                // fire into the finished activity.
                AppController.getInstance().cancelPendingRequests(AppController.TAG_LOGIN);
                AppController.getInstance().cancelPendingRequests(AppController.TAG_CYCLE);
                AppController.getInstance().cancelPendingRequests(AppController.TAG_POS);


            }
        }
        return super.onKeyDown(keyCode, event);
    }



}
