/*
 * Shows a grid menu inside the drawer layout that ParentActivity supplies, and sends grid taps by
 * position to one of four actions. Two actions are handed to AppController and one opens the price
 * list screen. The cycle-activities action posts to "/cycleCategory" and shows a progress dialog.
 * CycleData then parses the reply off the main thread, fills the shared DataHolder cycle-category
 * map, dismisses the dialog and opens CycleAcitvites. The slider view is hidden here, and its
 * click handler toggles the left drawer.
 */
package com.training.asm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.training.asm.R;
import com.training.asm.adaptor.MainScreenGridAdaptor;
import com.training.asm.bo.CycleCategory;
import com.training.asm.database.LoadDataDao;
import com.training.asm.network.JsonArrayHttpWorker;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CCSDScreenGridActivity extends ParentActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	Logger LOG = LoggerFactory.getLogger(CCSDScreenGridActivity.class);
	private MainScreenGridAdaptor mainScreenGridAdaptor;
	private ImageView slider;
	private LoadDataDao loadDataDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The DrawerLayout must already exist after super.onCreate, because this class never calls
		// setContentView and only adds its grid into that layout.
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		drawerLayout.addView(inflater.inflate(R.layout.activity_main_screen_grid, null));
		GridView mainScreenGridView = (GridView) drawerLayout.findViewById(R.id.grid);
		findViewById(R.id.slider).setVisibility(View.GONE);
		loadDataDao = new LoadDataDao(this);
		// The adaptor is told it serves this screen type, and onItemClick compares tapped
		// positions against the AppController menu constants.
		mainScreenGridAdaptor = new MainScreenGridAdaptor(this, AppController.GRID_SCREEN_TYPE_CCSDSCREEN);
		mainScreenGridView.setAdapter(mainScreenGridAdaptor);
		mainScreenGridView.setOnItemClickListener(this);
		findViewById(R.id.slider).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A position that matches none of the four constants does nothing.
		if (position == AppController.POS_RANKING_MENU) {
			onPosRankingClick();
		} else if (AppController.PRICE_LIST_MENU == position) {
			onPriceListClick();
		} else if (AppController.CYCLE_TRAINING_MSG_MENU == position) {
			onCycleActivitiesClick();
		} else if (AppController.TVC_MENU == position) {
			onVideoMessageClick();
		}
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

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes the screen, and held-key repeats are ignored. Every
		// key returns false, and super.onKeyDown is never called.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
		}
		return false;
	}

	private void onPosRankingClick() {
		AppController.sendProjectsRequest(this);
	}

	private void onPriceListClick() {
		Intent intent = new Intent(this, PriceOptionListScreen.class);
		startActivity(intent);
	}

	private void onCycleActivitiesClick() {
		// The request body is an empty JSON array, and the URL alone selects the data.
		JSONArray request = new JSONArray();
		String url = AppController.getInstance().url + "/cycleCategory";
		CycleData cycleData = new CycleData();
		JsonArrayHttpWorker objectRequest = new JsonArrayHttpWorker(this,
				Request.Method.POST, url, request, cycleData, cycleData, null);
		// Has a 60000 ms timeout and 0 retries, so one timeout goes straight to onErrorResponse.
		objectRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(objectRequest, AppController.TAG_CYCLE);
		// The dialog is shown after queuing, and both CycleData paths dismiss it through
		// getpDialog.
		AppController.getInstance().createShowProgressDialog(this).show();
	}

	private void onVideoMessageClick() {
		AppController.sendTvcRequest(this, "N");
	}

	/**
	 * Acts as both the success and the error listener for the cycle request.
	 */
	private class CycleData implements Response.Listener<JSONArray>,
			Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError error) {
			AppController.getInstance().getpDialog().dismiss();
			AppController.handleErrorMessage(CCSDScreenGridActivity.this, error);
		}

		@Override
		public void onResponse(final JSONArray response) {
			Log.e("server-data ", "" + response);
			// Gson parsing and map filling run on a new thread, and that thread also dismisses the
			// dialog and starts the next activity.
			Thread synchData = new Thread(new Runnable() {
				@Override
				public void run() {
					Gson gson = new Gson();
					ArrayList<CycleCategory> cycleList = gson.fromJson(
							response.toString(),
							new TypeToken<ArrayList<CycleCategory>>() {
							}.getType());
					new LoadDataDao(CCSDScreenGridActivity.this);
					// Entries are keyed by getId, so a duplicate id keeps the last entry. An empty
					// array leaves the map as it was and still opens CycleAcitvites.
					for (CycleCategory category : cycleList) {
						DataHolder.getDataHolder().getCycleCategoryHashMap()
								.put(category.getId(), category);
					}
					AppController.getInstance().getpDialog().dismiss();
					startActivity(new Intent(CCSDScreenGridActivity.this,
							CycleAcitvites.class));
				}
			});
			synchData.start();
		}
	}
}
