/*
 * Lists rows from a DistributionListAdaptor inside the shared drawer layout, with the slider image
 * toggling the left drawer. The title comes from the Asm held in DataHolder, so that Asm must be
 * stored before this screen starts, as ChampionListActivity's response handler does.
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
import com.training.asm.adaptor.DistributionListAdaptor;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

public class DistributionListActivity extends ParentActivity implements
		AdapterView.OnItemClickListener,View.OnClickListener {
	DistributionListAdaptor distributionListAdaptor;
	MontserratTextView asm_ranking;
	ImageView slider;

	public DistributionListAdaptor getDistributionListAdaptor() {
		return distributionListAdaptor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		drawerLayout.addView(inflater.inflate(R.layout.activity_zonal_score,
				null));
		asm_ranking = (MontserratTextView) findViewById(R.id.asm_name1);
		// If DataHolder holds no Asm, this call throws and onCreate fails.
		asm_ranking.setText(DataHolder.getDataHolder().getAsm().getTitle());
		ListView asmList = (ListView) drawerLayout
				.findViewById(android.R.id.list);
		distributionListAdaptor = new DistributionListAdaptor(this);
		asmList.setAdapter(distributionListAdaptor);
		asmList.setOnItemClickListener(this);
		slider = (ImageView)findViewById(R.id.slider);
		slider.setOnClickListener(this);
	}



	@Override
	protected void onResume() {
		// Rows are rebuilt on every resume, before super.onResume runs.
		distributionListAdaptor.notifyDataSetInvalidated();
		super.onResume();
	}

	public void onBackArrowClick(View view) {
		AppController.getInstance().finishActivity(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onClick(View v) {
		// A slider click opens the left drawer when it is closed and closes it when it is open.
		if (Drawer.isDrawerOpen(Gravity.LEFT))
			Drawer.closeDrawer((Gravity.LEFT));    
        else
        	Drawer.openDrawer(Gravity.LEFT);
		
	}
}
