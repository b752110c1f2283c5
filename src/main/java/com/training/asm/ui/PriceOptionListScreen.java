/*
 * Reuses the TVC screen layout with its heading changed to "Price List", and shows the price
 * options in a list. A tap passes the tapped option's string to AppController, which sends the
 * price list request; no DataHolder state is involved.
 */
package com.training.asm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.training.asm.R;
import com.training.asm.adaptor.PriceListOptionAdaptor;
import com.training.asm.utils.AppController;
import com.training.asm.utils.MontserratTextView;

/**
 * Lists the price options; tapping one requests the price list of that option.
 */
public class PriceOptionListScreen extends ParentActivity implements AdapterView.OnItemClickListener {

    PriceListOptionAdaptor priceListOptionAdaptor;
    MontserratTextView asm_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvc_screen);

        asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
        // The heading is set in code because the layout is shared with the TVC screen.
        asm_name.setText("Price List");
        priceListOptionAdaptor = new PriceListOptionAdaptor(this);
        ListView lv = (ListView) findViewById(android.R.id.list);
        lv.setAdapter(priceListOptionAdaptor);
        lv.setOnItemClickListener(this);
    }

    /**
     * The clicked view is ignored; AppController closes the activity.
     */
    public void onBackArrowClick(View view) {
        AppController.getInstance().finishActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is cast to String, so the adapter must hold strings; a different item type
        // would throw ClassCastException.
        AppController.sendPriceListRequest(this, (String) priceListOptionAdaptor.getItem(position));
    }
}
