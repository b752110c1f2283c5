/*
 * Lists TVC entries with the user's name in the header. Tapping one stores it in DataHolder and
 * opens VideoScreen, which reads the stored entry to pick the video. The list is invalidated on
 * each resume so it is redrawn.
 */
package com.training.asm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.training.asm.R;
import com.training.asm.adaptor.TvcListAdaptor;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

public class TvcListScreen extends ParentActivity implements AdapterView.OnItemClickListener  {

    TvcListAdaptor tvcListAdaptor;
    MontserratTextView asm_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvc_screen);

        ListView lv = (ListView) findViewById(android.R.id.list);
        asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
        // The header shows the user name saved in SurveyorPreferences.
        asm_name.setText(SurveyorPreferences.getPreferences().getUserName(this));
        tvcListAdaptor = new TvcListAdaptor(this);
        lv.setAdapter(tvcListAdaptor);
        lv.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        // Invalidated before super.onResume, so the list is redrawn when returning from the
        // player.
        tvcListAdaptor.notifyDataSetInvalidated();
        super.onResume();
    }

    public void onBackArrowClick(View view){
        AppController.getInstance().finishActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Finishes on the first back press; super still receives the event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes the adapter's TVC list directly; VideoScreen reads this
        // DataHolder value, so it must be set before that activity starts.
        DataHolder.getDataHolder().setTvc(tvcListAdaptor.getTvcArrayList().get(position));
        startActivity(new Intent(this, VideoScreen.class));
    }

}
