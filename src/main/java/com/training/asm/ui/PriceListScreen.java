/*
 * Lets the user choose a price category from a spinner. Each choice is stored in the shared
 * DataHolder, and then a new PriceListAdaptor is set on the list. The category has to be in
 * DataHolder first, because the only link between the spinner and the list adapter is that shared
 * holder.
 */
package com.training.asm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.training.asm.R;
import com.training.asm.adaptor.PriceCategoryListAdaptor;
import com.training.asm.adaptor.PriceListAdaptor;
import com.training.asm.bo.Category;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

/**
 * Shows the stored price list of the category chosen in the spinner.
 */
public class PriceListScreen extends ParentActivity implements AdapterView.OnItemSelectedListener {

    PriceCategoryListAdaptor priceCategoryListAdaptor;
    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_list);

        // The list uses the platform id android.R.id.list, so the layout must declare a ListView
        // with that id.
        lv = (ListView) findViewById(android.R.id.list);
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        priceCategoryListAdaptor = new PriceCategoryListAdaptor(this);
        // Once the spinner has items it reports its initial selection, so the first category's
        // prices appear straight away.
        spinner.setAdapter(priceCategoryListAdaptor);
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * The clicked view is ignored; AppController closes the activity.
     */
    public void onBackArrowClick(View view) {
        AppController.getInstance().finishActivity(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the spinner holds Category items; any other type would throw
        // ClassCastException.
        DataHolder.getDataHolder().setPriceCategory((Category) priceCategoryListAdaptor.getItem(position));
        // Each selection builds a fresh adapter, which replaces the previous category's rows.
        lv.setAdapter(new PriceListAdaptor(this));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
