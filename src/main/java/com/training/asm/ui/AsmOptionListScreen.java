/*
 * Runs the training-step screen for one shop in a non-competency area. The drawer content lists
 * the training options, and a spinner picks the POS assessment. onCreate reads the area and shop
 * from DataHolder, fills the header, and loads any stored training record for that area and shop
 * through LoadDataDao. Tapping an option opens RemarksNonCompetencyScreen with its position.
 * Choosing in the spinner writes the assessment into DataHolder's NonCompetencyData.
 * onSaveTrainingClick stamps the end time, stores that data, clears it from DataHolder, records a
 * visited item with item -1 and type -3, and returns RESULT_OK. Back leaves at once only when a
 * training record was found; otherwise it asks for confirmation.
 */
package com.training.asm.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.training.asm.R;
import com.training.asm.adaptor.AsmListOptionAdaptor;
import com.training.asm.adaptor.OptionListAdaptor;
import com.training.asm.bo.NonCompetencyData;
import com.training.asm.bo.VisitedItem;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.AlertDailogue;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

public class AsmOptionListScreen  extends ShopParentActivity implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemSelectedListener, View.OnTouchListener {

    /**
     * Its option strings feed both the list rows and the per-item visited checks in
     * isVisitAllItem.
     */
    AsmListOptionAdaptor asmListOptionAdaptor;
    OptionListAdaptor optionListAdaptor;
    ImageView slider;
    MontserratTextView asm_name, category_name, date, shop_name;

    private Spinner spinner;
    NonCompetencyData training;
    LoadDataDao loadDataDao = null;
    private int dialogCounter = 0;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The screen's own layout is inflated into the DrawerLayout that ShopParentActivity
        // provides, so the drawer and slider wrap this content.
        drawerLayout.addView(inflater.inflate(R.layout.activity_asm_options_list_screen, null));
        loadDataDao = new LoadDataDao(this);

        asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
        category_name = (MontserratTextView) findViewById(R.id.category_name);
        date = (MontserratTextView) findViewById(R.id.date);
        shop_name = (MontserratTextView) findViewById(R.id.shop_name);

        spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        spinner.setOnTouchListener(this);
        optionListAdaptor = new OptionListAdaptor(this);
        spinner.setAdapter(optionListAdaptor);
        asm_name.setText(DataHolder.getDataHolder().getNonCompetencyAreaShops().getArea().getAsmName());
        category_name.setText("Training Steps");
        date.setText(AppController.getInstance().getCurrentTime());
        shop_name.setText(DataHolder.getDataHolder().getShopScore().getShop().getShop_name());

        asmListOptionAdaptor = new AsmListOptionAdaptor(this);


        ListView list = (ListView) drawerLayout.findViewById(android.R.id.list);

        list.setAdapter(asmListOptionAdaptor);
        View footer = getLayoutInflater().inflate(R.layout.market_visit_button, list, false);
        list.addFooterView(footer);
        list.setOnItemClickListener(this);

        // A null result means no training is stored yet for this area and shop; it is read once
        // here, and backAction relies on it.
        training = loadDataDao.getTraining(this, DataHolder.getDataHolder().getNonCompetencyAreaShops().getArea().getId(), DataHolder.getDataHolder().getShopScore().getShop().getId());

        slider = (ImageView) findViewById(R.id.slider);
        slider.setOnClickListener(this);
    }

    // Checks whether the first two option items have been visited for this shop
    private boolean isVisitAllItem() {
        VisitedItem visitedItem = new VisitedItem();
        visitedItem.setShopId(DataHolder.getDataHolder().getShopScore().getShop().getId());
        visitedItem.setRouteId(DataHolder.getDataHolder().getNonCompetencyAreaShops().getArea().getId());
        visitedItem.setItemType(-1);
        int count = 0;
        for (String s : asmListOptionAdaptor.getAsmOptionList()) {
            visitedItem.setItem(count);
            if (loadDataDao.isVisitedItemExitInDB(visitedItem)) {
                if (count == 1) {
                    return true;
                }
                count++;
            } else {
                return false;
            }
        }
        return true;
    }

    public void onSaveTrainingClick(View view) {
        if (isSelection){
            LoadDataDao loadDataDao = new LoadDataDao(this);
            // DataHolder must hold a NonCompetencyData at this point; it is set to null right
            // after the insert.
            DataHolder.getDataHolder().getNonCompetencyData().setEndDateTime(AppController.getInstance().getCurrentDateTime());
            loadDataDao.insertNonCompetencyData(DataHolder.getDataHolder().getNonCompetencyData());
            DataHolder.getDataHolder().setNonCompetencyData(null);
            VisitedItem visitedItem = new VisitedItem();
            visitedItem.setShopId(DataHolder.getDataHolder().getShopScore().getShop().getId());
            visitedItem.setRouteId(DataHolder.getDataHolder().getNonCompetencyAreaShops().getArea().getId());
            // This record, with item -1 and type -3, is kept apart from the per-option records
            // with type -1 that isVisitAllItem checks.
            visitedItem.setItem(-1);
            visitedItem.setItemType(-3);
            loadDataDao.insertVisitedItem(visitedItem);
            // RESULT_OK tells the activity that started this screen for a result that the training
            // was saved.
            setResult(RESULT_OK);
            finish();
        }else{
            AppController.getInstance().showAlert(this, "Info", "Please select POS assessment.");

        }
    }

    public void onBackArrowClick(View view) {
        backAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        asmListOptionAdaptor.notifyDataSetChanged();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 makes a held back key act only once; returning false for every key
        // means no key event reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backAction();
        }
        return false;
    }

    @Override
    protected boolean backAction() {
        boolean returnValue = false;

        // With a stored training record the screen just finishes and returns true; otherwise the
        // exit alert is shown instead of finishing.
        if (training != null) {
            finish();
        } else {
            // The alert type constant tells AlertDailogue which exit handling to run when the user
            // answers.
            new AlertDailogue(this, AlertDailogue.ALERT_TYPE_SHOP_NON_COMPETENCY_OPTION_EXIT, "Info", getResources().getString(R.string.action_incomplete_alert_text), "ok", "cancel").show();
            returnValue = true;
        }

        return returnValue;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped row's position is passed as "screenType", so the remarks screen depends on
        // the order of the option list.
        Intent intent = new Intent(this, RemarksNonCompetencyScreen.class);
        intent.putExtra("screenType", position);
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        if (Drawer.isDrawerOpen(Gravity.LEFT)) {
            Drawer.closeDrawer(Gravity.LEFT);
        } else {
            Drawer.openDrawer(Gravity.LEFT);
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // A spinner also fires this for its initial selection, so DataHolder gets a value before
        // any touch; isSelection is what marks a real user choice.
        DataHolder.getDataHolder().getNonCompetencyData().setPosAssessment(optionListAdaptor.getOptionArrayList().get(position));

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    /**
     * Starts false, and only onTouch sets it; onSaveTrainingClick refuses to save until the
     * spinner has been touched.
     */
    boolean isSelection=false;
    // Touching the spinner counts as the user having chosen a POS assessment
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        isSelection=true;
        // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown.
        return false;
    }
}
