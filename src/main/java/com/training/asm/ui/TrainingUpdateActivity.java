/*
 * Menu screen whose click handlers open the training stats list or the champion screen, or send a
 * video message request through AppController.
 */
package com.training.asm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.training.asm.R;
import com.training.asm.utils.AppController;

public class TrainingUpdateActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_update);
    }

    public void onTrainingStatsClick(View view){
        startActivity(new Intent(TrainingUpdateActivity.this, DsfStatsListScreen.class));
    }

    public void onCapabilityClick(View view){
        startActivity(new Intent(TrainingUpdateActivity.this, ChampionActivity.class));
    }

    /**
     * Sends the request with the flag "Y".
     */
    public void onVideoMessageClick(View view){
        AppController.getInstance().sendTvcRequest(this, "Y");
    }

}
