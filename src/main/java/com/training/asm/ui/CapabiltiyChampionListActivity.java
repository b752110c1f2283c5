/*
 * Shows the capability champions in a list placed inside the inherited drawer layout. The adaptor
 * is built for the DataHolder type. The header takes the ASM name from DataHolder's capability
 * champions. The slider toggles the left drawer, and the back arrow closes the screen through
 * AppController.
 */
package com.training.asm.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.training.asm.R;
import com.training.asm.adaptor.ChampionListAdaptor;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

public class CapabiltiyChampionListActivity extends ParentActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	ChampionListAdaptor championListAdaptor;
	MontserratTextView asm_name;
	MontserratTextView asm_ranking;
	MontserratTextView asm_name_list;
	ImageView slider;

	public ChampionListAdaptor getChampionListAdaptor() {
		return championListAdaptor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		drawerLayout.addView(inflater.inflate(
				R.layout.activity_capability_champion_list, null));

		// asm_ranking and asm_name point to the same asm_name1 view, so the ASM name set at the
		// end of onCreate is the text that shows.
		asm_ranking = (MontserratTextView) findViewById(R.id.asm_name1);
		asm_ranking.setText("CAPABILITY CHAMPIONS");
		ListView asmSelectionListView = (ListView) drawerLayout
				.findViewById(android.R.id.list);
		championListAdaptor = new ChampionListAdaptor(this, DataHolder
				.getDataHolder().getType());
		asmSelectionListView.setAdapter(championListAdaptor);
		asmSelectionListView.setOnItemClickListener(this);
		slider = (ImageView) findViewById(R.id.slider);
		slider.setOnClickListener(this);
		asm_name = (MontserratTextView) drawerLayout.findViewById(R.id.asm_name1);
		asm_name.setText(DataHolder.getDataHolder().getCapabilityChampions()
				.getAsmName());
	}

	/**
	 * Tapping a list item has no effect.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	protected void onResume() {
		// Invalidated on every resume so the list rebuilds from the adaptor's current data after
		// returning to this screen.
		championListAdaptor.notifyDataSetInvalidated();
		super.onResume();
	}

	@Override
	public void onClick(View v) {

		if (Drawer.isDrawerOpen(Gravity.LEFT)) {

			Drawer.closeDrawer(Gravity.LEFT);

		} else {

			Drawer.openDrawer(Gravity.LEFT);

		}

	}

	public void onBackArrowClick(View v) {

		AppController.getInstance().finishActivity(this);

	}
}
