/*
 * Offers two choices wired from the layout. National champions sets the DataHolder zone to -1 and
 * the name to "NATIONAL CHAMPIONS" before opening AsmTseSelectionActivity, and the trainer option
 * opens ZoneListScreen.
 */
package com.training.asm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.training.asm.R;
import com.training.asm.utils.DataHolder;

public class ChampionActivity extends ParentActivity  {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capability_champion);
	}
	
	public void OnChampionClick(View v){
		DataHolder.getDataHolder().setZoneId(-1);
		DataHolder.getDataHolder().setName("NATIONAL CHAMPIONS");
		startActivity(new Intent(ChampionActivity.this,AsmTseSelectionActivity.class));
	}
	public void onCapabilityChampionTrainer(View view){
		startActivity(new Intent(ChampionActivity.this,ZoneListScreen.class));
	}

}
