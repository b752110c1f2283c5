/*
 * Shows a list of zones with the stored user name in the header, and opens the selection screen
 * for whichever zone is tapped. The tapped zone's id and a fixed heading go into the shared
 * DataHolder before the next activity starts, so that screen can read them back from there.
 */
package com.training.asm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.training.asm.R;
import com.training.asm.adaptor.ZoneListAdaptor;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

public class ZoneListScreen extends ParentActivity implements AdapterView.OnItemClickListener {

    MontserratTextView asm_name;
    ZoneListAdaptor zoneListAdaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_category_list_screen);
        ListView list = (ListView) findViewById(android.R.id.list);
        asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
        asm_name.setText(SurveyorPreferences.getPreferences().getUserName(this));
        zoneListAdaptor = new ZoneListAdaptor(this);
        list.setAdapter(zoneListAdaptor);
        list.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        // Invalidates the adaptor's data each time the screen returns to the foreground, so the
        // list is redrawn from whatever the adaptor holds now.
        zoneListAdaptor.notifyDataSetInvalidated();
        super.onResume();
    }

    public void onBackArrowClick(View view) {
        AppController.getInstance().finishActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press with repeat count 0 finishes the activity, and the key event still
        // goes to the superclass either way.
        if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount() ==0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes the adaptor's zone list, so that list must still match the rows on
        // screen.
        DataHolder.getDataHolder().setZoneId(zoneListAdaptor.getZoneList().get(position).getId());
        DataHolder.getDataHolder().setName("" + "ZONAL CHAMPIONS");
        startActivity(new Intent(this, AsmTseSelectionActivity.class));
    }
}
