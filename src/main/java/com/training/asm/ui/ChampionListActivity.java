/*
 * Shows a list screen inside the shared drawer layout. Its title is the name held in DataHolder,
 * and a ChampionListAdaptor built from the held type fills the list. The slider image toggles the
 * left drawer. The inner DistributionData listener turns a Volley reply into an Asm on a worker
 * thread, stores it in DataHolder and the database, then opens DistributionListActivity, which
 * reads that Asm for its title.
 */
package com.training.asm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.training.asm.R;
import com.training.asm.adaptor.ChampionListAdaptor;
import com.training.asm.bo.location.Asm;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import org.json.JSONObject;

public class ChampionListActivity extends ParentActivity implements
		AdapterView.OnItemClickListener,View.OnClickListener{
	ChampionListAdaptor championListAdaptor;
	MontserratTextView asm_ranking;
	ImageView slider;

	public ChampionListAdaptor getChampionListAdaptor() {
		return championListAdaptor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The DrawerLayout must already be in the content view once super.onCreate returns;
		// otherwise the lookup yields null and addView throws.
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		drawerLayout.addView(inflater.inflate(R.layout.activity_champion_list,
				null));
		asm_ranking = (MontserratTextView) findViewById(R.id.asm_name1);
		asm_ranking.setText(DataHolder.getDataHolder().getName());
		ListView asmList = (ListView) drawerLayout
				.findViewById(android.R.id.list);
		championListAdaptor = new ChampionListAdaptor(this, DataHolder
				.getDataHolder().getType());
		asmList.setAdapter(championListAdaptor);
		asmList.setOnItemClickListener(this);
		slider = (ImageView)findViewById(R.id.slider);
		slider.setOnClickListener(this);
	}



	@Override
	protected void onResume() {
		// Invalidating on each resume makes the list rebuild its rows whenever the screen comes
		// back to the front.
		championListAdaptor.notifyDataSetInvalidated();
		super.onResume();
	}

	public void onBackArrowClick(View view) {
		AppController.getInstance().finishActivity(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * On error it dismisses the shared progress dialog and passes the error to AppController's
	 * handler.
	 */
	private class DistributionData implements Response.Listener, Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError error) {
			AppController.getInstance().getpDialog().dismiss();
			AppController.handleErrorMessage(ChampionListActivity.this, error);
		}

		@Override
		public void onResponse(Object response) {
			Log.e("server-data ", "" + response);

			// Parsing and database writes run off the main thread, and the response must be a
			// JSONObject or the cast throws in the worker. The Asm is stored before the next
			// screen starts because that screen reads it in onCreate.
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					Gson gson = new Gson();
					Asm asm = gson.fromJson(
							((JSONObject) response).toString(), Asm.class);
					DataHolder.getDataHolder().setAsm(asm);
					LoadDataDao	asmDao = new LoadDataDao(ChampionListActivity.this);
					asmDao.parseASMData(asm);
					AppController.getInstance().getpDialog().dismiss();
					startActivity(new Intent(ChampionListActivity.this,
							DistributionListActivity.class));
				}
			});

			thread.start();
		}

	}

	@Override
	public void onClick(View v) {
		if (Drawer.isDrawerOpen(Gravity.LEFT))
			Drawer.closeDrawer((Gravity.LEFT));
		else
			Drawer.openDrawer(Gravity.LEFT);
		
	}
}
