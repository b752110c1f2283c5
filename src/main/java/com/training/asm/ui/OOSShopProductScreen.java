/*
 * Lists out-of-stock shop products in a pull-to-refresh list. onCreate binds the adaptor to an
 * empty list and sends the product request through AppController. Results arrive through
 * repaintScreen, which refreshes the adaptor and stops the refresh spinner. Swiping down resends
 * the same request. Tapping a row shows shop options for the product at that position in
 * oosShopProductArrayList.
 */
package com.training.asm.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.training.asm.R;
import com.training.asm.adaptor.OOSShopProductAdaptor;
import com.training.asm.bo.OOSShopProduct;
import com.training.asm.utils.AppController;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class OOSShopProductScreen extends ParentActivity implements AdapterView.OnItemSelectedListener,AdapterView.OnItemClickListener,SwipeRefreshLayout.OnRefreshListener{
    private OOSShopProductAdaptor oosShopProductAdaptor;
    private ArrayList<OOSShopProduct> oosShopProductArrayList;
    private SwipeRefreshLayout swipeLayout;
    MontserratTextView asm_name;

    /**
     * Item clicks read this field, and repaintScreen only passes its list to the adaptor, so this
     * setter is what keeps the clicked index aligned with the rows shown.
     */
    public void setOosShopProductArrayList(ArrayList<OOSShopProduct> oosShopProductArrayList) {
        this.oosShopProductArrayList = oosShopProductArrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_oosshop_product_list);
        oosShopProductArrayList =  new ArrayList<>();

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeLayout.setOnRefreshListener(this);
        asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
        asm_name.setText(getResources().getString(R.string.oos_shop_product_list));
        oosShopProductAdaptor = new OOSShopProductAdaptor(OOSShopProductScreen.this,oosShopProductArrayList);
        ListView listView = (ListView) findViewById(android.R.id.list);

        listView.setAdapter(oosShopProductAdaptor);
        listView.setOnItemClickListener(this);

        AppController.sendOOSShopProductRequest(OOSShopProductScreen.this);

    }
    //repaint
    public void repaintScreen(ArrayList<OOSShopProduct> oosShopProductArrayList){
        oosShopProductAdaptor.refreshAdapter(oosShopProductArrayList);
        cancelRefreshing();
    }
    @Override
    protected void onResume() {
        // Invalidating before super.onResume makes the list redraw its rows each time the screen
        // comes back.
        oosShopProductAdaptor.notifyDataSetInvalidated();
        super.onResume();
    }

    public void  onBackArrowClick(View view){
        AppController.getInstance().finishActivity(OOSShopProductScreen.this);

    }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The first back press finishes the screen; super.onKeyDown still runs afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position ,long id) {
        // The position indexes oosShopProductArrayList rather than the adaptor's list, so both
        // must hold the same items in the same order.
        AppController.getInstance().showShopOptionAlert(OOSShopProductScreen.this,oosShopProductArrayList.get(position));
    }

    @Override
    public void onRefresh() {
        //start api

        AppController.sendOOSShopProductRequest(OOSShopProductScreen.this);
    }
    /**
     * Clears the spinner only while a refresh is in progress, so calling it after the first,
     * non-swipe load changes nothing.
     */
    public void cancelRefreshing(){
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

}
