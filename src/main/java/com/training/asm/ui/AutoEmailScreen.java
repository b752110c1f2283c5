/*
 * Lists the auto-email date strings from DataHolder with checkboxes, and sends a generate request
 * for the checked ones. getSelectedDates walks the adapter's mChecked flags by index and picks the
 * matching strings, so the list passed in must be the one the adapter was built from.
 * onGenerateEmailClick sends the request through AppController only when at least one date is
 * checked; otherwise it shows an alert.
 */
package com.training.asm.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.training.asm.R;
import com.training.asm.adaptor.AutoEmailListAdapter;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class AutoEmailScreen extends AppCompatActivity {
    private MontserratTextView name;
    private ListView dateListView;
    private AutoEmailListAdapter autoEmailListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_email_screen);
        name = (MontserratTextView) findViewById(R.id.asm_name1);
        name.setText(getResources().getString(R.string.auto_email));
        dateListView = (ListView) findViewById(R.id.date_list);

        autoEmailListAdapter = new AutoEmailListAdapter(this, DataHolder.dataHolder.getAutoEmailStrings());
        dateListView.setAdapter(autoEmailListAdapter);

    }
    public void onBackArrowClick(View view) {
        AppController.getInstance().finishActivity(this);
    }

    /**
     * Example: for dates [d0, d1, d2] with mChecked [true, false, true] the result is [d0, d2],
     * kept in adapter order.
     */
    private ArrayList<String> getSelectedDates(ArrayList<String> list) {
        ArrayList<String> selectedItem = new ArrayList<>();
        for (int i = 0; i < autoEmailListAdapter.getCount(); i++) {
            if (autoEmailListAdapter.mChecked[i]) {
                selectedItem.add(list.get(i));
            }
        }
        return selectedItem;
    }

    public void onGenerateEmailClick(View view) {
       ArrayList<String> selectedDates= getSelectedDates(DataHolder.dataHolder.getAutoEmailStrings());
        // An empty selection never reaches the server; the user is asked to pick a date instead.
        if(selectedDates.size()>0){
            AppController.sendAutoEmailGenerateRequest(this,selectedDates);
        }else{
            AppController.getInstance().showAlert(this, "Info", "Please select at least one date.");
        }
    }
}
