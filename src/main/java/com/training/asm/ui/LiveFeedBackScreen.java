/*
 * Collects a free-text remark and hands it to AppController.sendLiveFeedbackRequest together with
 * the stored user id and user type. An empty remark shows an Info alert instead. The header text
 * comes from a string resource, clicks routed to this listener open or close the left Drawer, and
 * the back arrow or back key closes the screen.
 */
package com.training.asm.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.training.asm.R;
import com.training.asm.database.LoadDataDao;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.MontserratTextView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LiveFeedBackScreen extends ParentActivity implements View.OnClickListener{

    private AlertDialog alertDialog;
    Logger LOG= LoggerFactory.getLogger(LiveFeedBackScreen.class);

    MontserratTextView asm_name;
    EditText remark;

    private int dialogCounter=0;

    LoadDataDao loadDataDao=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_feedback);
        loadDataDao = new LoadDataDao(this);

        asm_name = (MontserratTextView) findViewById(R.id.asm_name1);

        remark =(EditText)findViewById(R.id.remark);


        asm_name.setText(getResources().getString(R.string.live_feedback));


    }
    public void onSubmitClick(View view) {
        // The trimmed length is checked so blank or whitespace-only remarks are rejected, but the
        // untrimmed text is what gets sent.
        if(remark.getText().toString().trim().length()>0)
        {
            AppController.getInstance().sendLiveFeedbackRequest(this,SurveyorPreferences.getPreferences().getUserId(LiveFeedBackScreen.this),SurveyorPreferences.getPreferences().getUserType(LiveFeedBackScreen.this),remark.getText().toString());
    }
        else
    {
        AppController.getInstance().showAlert(LiveFeedBackScreen.this, "Info", "Please enter remark first");
    }
}
public void onBackArrowClick(View view)
    {
        AppController.getInstance().finishActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Toggles the drawer: it closes if open and opens if closed.
        if (Drawer.isDrawerOpen(Gravity.LEFT)) {
            Drawer.closeDrawer(Gravity.LEFT);
        } else {
            Drawer.openDrawer(Gravity.LEFT);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();

        }
        // Returns false instead of calling super, so every key event, including the back press
        // that finished the screen, is reported to the framework as unhandled.
        return false;
    }
}
