/*
 * Shows a ranked list of regions and fetches the score data for the one the user taps. A tap
 * stores the region in DataHolder, then POSTs the region id and the currently selected project
 * title to the server's /asmScore endpoint while a progress dialog is shown. On success a
 * background thread parses the JSON into a Region, clears the stored ASM data and loads the new
 * region into the database, then opens ASMListActivity. On failure the dialog is dismissed and the
 * error is shown. ASMData serves as both the success and the error listener.
 */
package com.training.asm.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.training.asm.R;
import com.training.asm.adaptor.RegionnalListAdaptor;
import com.training.asm.bo.location.Region;
import com.training.asm.database.LoadDataDao;
import com.training.asm.network.HttpWorker;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class RegionalScoreActivity extends ParentActivity implements
		AdapterView.OnItemClickListener {
	MontserratTextView asm_ranking;
	RegionnalListAdaptor regionalListAdaptor;
	Typeface typeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zonal_score);

		asm_ranking = (MontserratTextView) findViewById(R.id.asm_name1);

		// The font is loaded once from assets and shared by the title and the adapter.
		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/Montserrat-Regular.otf");

		asm_ranking.setText("Regional Ranking");

		asm_ranking.setTypeface(typeface);

		regionalListAdaptor = new RegionnalListAdaptor(this, typeface);
		ListView listView = (ListView) findViewById(android.R.id.list);
		listView.setAdapter(regionalListAdaptor);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

		// The chosen region is kept in DataHolder so later screens can read it without the request
		// result.
		DataHolder.getDataHolder().setRegion(
				regionalListAdaptor.getRegionList().get(i));
		JSONObject param = new JSONObject();
		// A failing put is only logged; the request is still sent with whatever fields were added.
		try {
			param.put("regionId", regionalListAdaptor.getRegionList().get(i)
					.getId());
			param.put("projectTitle", DataHolder.getDataHolder()
					.getSelectedProjectTitle());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The endpoint is the AppController base url with "/asmScore" appended.
		String apiUrl = AppController.getInstance().url + "/asmScore";
		ASMData asmData = new ASMData();
		ASMData viewDataError = new ASMData();
		HttpWorker httpWorker = new HttpWorker(this,
				HttpWorker.Method.POST, apiUrl, param, asmData, viewDataError);
		// no retries
		httpWorker.setRetryPolicy(new DefaultRetryPolicy(60000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(httpWorker);
		// The dialog is shown after queueing and is dismissed in whichever callback runs.
		AppController.getInstance().createShowProgressDialog(this).show();

	}

	@Override
	protected void onResume() {
		// Invalidating the list on every return forces the rows to be redrawn from the adapter's
		// current data.
		regionalListAdaptor.notifyDataSetInvalidated();
		super.onResume();
	}

	/**
	 * Volley callbacks for the /asmScore request; the response must be a JSONObject, since
	 * onResponse casts it before parsing.
	 */
	private class ASMData implements Response.Listener, Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError volleyError) {
			AppController.getInstance().getpDialog().dismiss();
			AppController.handleErrorMessage(RegionalScoreActivity.this,
					volleyError);

		}

		@Override
		public void onResponse(Object response) {
			Log.e("server-data ", "" + response);
			// Gson parsing and the database writes run on a new thread, off the main thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					Gson gson = new Gson();
					Region region = gson.fromJson(
							((JSONObject) response).toString(), Region.class);
					LoadDataDao loadDataDao = new LoadDataDao(
							RegionalScoreActivity.this);
					// Stored ASM data is cleared before the new region is parsed in, so the list
					// screen sees only this response's data.
					loadDataDao.deleteASM();
					loadDataDao.parseRegionData(region);

					AppController.getInstance().getpDialog().dismiss();
					Intent intent = new Intent(RegionalScoreActivity.this,
							ASMListActivity.class);
					startActivity(intent);

				}
			}).start();

		}
	}

	public void onBackArrowClick(View v) {
		AppController.getInstance().finishActivity(this);
	}
}
