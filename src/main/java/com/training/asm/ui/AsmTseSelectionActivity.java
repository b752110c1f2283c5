/*
 * Lets the user choose between the ASM and TSE views. Each button stores type 5 or 6 in
 * DataHolder, then sends the national-champion request for the current zone with that same type
 * and -1 as the second argument.
 */
package com.training.asm.ui;

import android.os.Bundle;
import android.view.View;

import com.training.asm.R;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

public class AsmTseSelectionActivity extends ParentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asm_tse_selection);

    }

    public void OnASMClick(View view) {
        // The type is stored before the request, so whatever handles the response can read the
        // same value from DataHolder.
        DataHolder.getDataHolder().setType(5);
        AppController.sendNationalChampionRequest(this, -1, DataHolder.getDataHolder().getZoneId(), 5);

    }

    public void OnTSEClick(View view) {

        DataHolder.getDataHolder().setType(6);
        AppController.sendNationalChampionRequest(this, -1, DataHolder.getDataHolder().getZoneId(), 6);
    }
}
