/*
 * Shows the sales categories with the last refresh date; picking one stores it in DataHolder and
 * opens SalesDsfListScreen. The refresh button sends a training request only for user types 4, 5
 * and 6. refreshDateRepaint lets other code redraw the date label after a refresh.
 */
package com.training.asm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.training.asm.R;
import com.training.asm.adaptor.SalesCategoryListAdaptor;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

public class SalesCategoryListScreen extends ParentActivity implements AdapterView.OnItemClickListener {
	TextView last_refresh_date;
	MontserratTextView asm_name;

	SalesCategoryListAdaptor salesCategoryListAdaptor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sales_category_refresh_list_screen);
		ListView lv = (ListView) findViewById(android.R.id.list);
		asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
		asm_name.setText(SurveyorPreferences.getPreferences().getUserName(this));
		last_refresh_date = (TextView) findViewById(R.id.refresh_date);
		last_refresh_date.setText(SurveyorPreferences.getPreferences().getRefreshDate(this));
		salesCategoryListAdaptor = new SalesCategoryListAdaptor(this);
		lv.setAdapter(salesCategoryListAdaptor);
		lv.setOnItemClickListener(this);
	}

	/**
	 * Apart from onCreate, this is the only place that redraws the refresh date label from
	 * preferences.
	 */
	public void refreshDateRepaint() {
		last_refresh_date.setText(SurveyorPreferences.getPreferences().getRefreshDate(this));
	}

	@Override
	protected void onResume() {
		// Invalidating before super.onResume makes the list redraw from the adapter each time the
		// screen returns to the foreground.
		salesCategoryListAdaptor.notifyDataSetInvalidated();
		super.onResume();
	}

	public void onBackArrowClick(View view) {
		AppController.getInstance().finishActivity(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen, and the key is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onRefreshClick(View v) {
		// The location request type is set to 1 for every user, even when the type check below
		// sends nothing.
		DataHolder.getDataHolder().setLocationRequestType(1);

		if ((SurveyorPreferences.getPreferences().getUserType(this) == 4)
				|| (SurveyorPreferences.getPreferences().getUserType(this) == 5)
				|| (SurveyorPreferences.getPreferences().getUserType(this) == 6)) {
			AppController.getInstance().setFreshRequest(true);
			
			AppController.sendTrainingRequest(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The chosen category is what later screens read through DataHolder.getCategory().
		DataHolder.getDataHolder().setCategory(
				salesCategoryListAdaptor.getSalesCategoryArrayList().get(position));
		Intent intent = new Intent(this, SalesDsfListScreen.class);
		startActivity(intent);
	}

}
