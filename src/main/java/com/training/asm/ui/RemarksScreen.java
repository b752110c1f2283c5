/*
 * Collects a free-text remark for the training session held in the shared DataHolder, saves it
 * through LoadDataDao, and shows a countdown clock driven by broadcasts. onCreate fills the header
 * from the held category and pre-fills any remark already on the training. onSubmitClick writes
 * the training and two visited-item rows, then shows a closing alert. Between onResume and onPause
 * a receiver listens for BroadcastService.COUNTDOWN_BR, and each broadcast redraws the elapsed
 * time read from SurveyorPreferences. Earlier screens must set the held training, category, shop
 * score and order-booker summary before submit.
 */
package com.training.asm.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.training.asm.R;
import com.training.asm.bo.VisitedItem;
import com.training.asm.database.LoadDataDao;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.BroadcastService;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemarksScreen extends ParentActivity {
	MontserratTextView asm_name, category_name, date;
	EditText remark;
	private AlertDialog alertDialog;
	private TextView timeText;
	private LinearLayout timer;
	private ImageView timerIcon;
	Logger LOG = LoggerFactory.getLogger(RemarksScreen.class);
	private int dialogCounter = 0;
	LoadDataDao loadDataDao = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_remark);
		// The DAO is created once per activity and is used only by onSubmitClick to write rows.
		loadDataDao=new LoadDataDao(this);
		asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
		category_name = (MontserratTextView) findViewById(R.id.category_name);
		date = (MontserratTextView) findViewById(R.id.date);
		remark = (EditText) findViewById(R.id.remark);
		timeText = (TextView) findViewById(R.id.time);
		timer = (LinearLayout) findViewById(R.id.timer);
		timerIcon = (ImageView) findViewById(R.id.timer_icon);
		// Any exception while filling the header, such as a null held category or training, is
		// logged at debug level and leaves the remaining fields unset, so the screen still opens.
		try {
			asm_name.setText("Category:"
					+ DataHolder.getDataHolder().getCategory().getTitle());
			category_name.setText("Enter Remarks");
			date.setText(AppController.getInstance().getCurrentTime());
			// A remark already on the held training is shown again, so returning to this screen
			// keeps the earlier text.
			if(DataHolder.getDataHolder().getTraining().getRemark()!=null){
			remark.setText(DataHolder.getDataHolder().getTraining().getRemark());
			}
		} catch (Exception e) {
			LOG.debug("Error: " + e);
		}
	}

	public void onSubmitClick(View view) {
		
		

		// Whitespace-only input counts as empty and gets the prompt alert; a non-empty remark is
		// stored as typed, without trimming.
		if (remark.getText().toString().trim().length() > 0) {
			try{
			LOG.debug("Data Holder "+DataHolder.getDataHolder().getTraining());
			// The remark is set from the field before the training is stored, so the row carries
			// the text just typed.
			DataHolder.getDataHolder().getTraining().setRemark(remark.getText().toString());
			// The training is saved with INCOMPLETE_STATUS, and the visited-item rows below are
			// written after it.
			loadDataDao.insertTraining(DataHolder.getDataHolder().getTraining(),AppController.INCOMPLETE_STATUS);
			VisitedItem visitedItem=new VisitedItem();
			visitedItem.setShopId(DataHolder.getDataHolder().getShopScore().getShop().getId());
			visitedItem.setRouteId(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
			// This row uses the fixed item 4 and item type -1 and records the category in its own
			// field. The second row instead puts the category id in the item field, with item type
			// -3 and item status 2. Both rows carry the same shop id and the team id as route id.
			visitedItem.setItem(4);
			visitedItem.setItemType(-1);
			visitedItem.setCategoryId(DataHolder.getDataHolder().getCategory().getId());
			LOG.debug("visited item: " + visitedItem);
			LOG.debug("dataHolder : "+ DataHolder.getDataHolder().getTraining().getRemark() );
			
			loadDataDao.insertVisitedItem(visitedItem);
			
			VisitedItem visitedItem2=new VisitedItem();
			visitedItem2.setShopId(DataHolder.getDataHolder().getShopScore().getShop().getId());
			visitedItem2.setRouteId(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
			visitedItem2.setItem(DataHolder.getDataHolder().getCategory().getId());
			visitedItem2.setItemStatus(2);
			visitedItem2.setItemType(-3);
			loadDataDao.insertVisitedItem(visitedItem2);
			
			// Reached only if every insert above succeeded.
			AppController.getInstance().showAlertOKFinishTimer(this, "Info",
					"Thank you for your valuable feedback",null);
		}catch(Exception e){
			e.printStackTrace();
			LOG.error("Crash Log: ", "Crash " + e);
		}
		} else {
			AppController.getInstance().showAlert(this, "Info",
					"Please enter remark first");
		}

	}

	public void onBackArrowClick(View view) {
		AppController.getInstance().finishActivity(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}
	/**
	 * Each countdown broadcast triggers a redraw of the timer on the UI thread.
	 */
	private BroadcastReceiver br = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			RemarksScreen.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Code here will run in UI thread
					updateGUI();
				}
			});
		}
	};

	/**
	 * Once elapsed time reaches the total, the timer background and icon switch to red, and
	 * nothing here switches them back. The text shows minutes within the hour and seconds within
	 * the minute: 3,725,000 ms is 62 minutes and 5 seconds, which shows as "02:05" with the hour
	 * dropped.
	 */
	private void updateGUI() {
		if (SurveyorPreferences.getPreferences().getElapsedTime(RemarksScreen.this) >= SurveyorPreferences
				.getPreferences().getTotalTime(RemarksScreen.this)) {
			timer.setBackground(getResources().getDrawable(
					R.drawable.timer_small_bg_red));
			timerIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.timer_icon_red));
		}
		long millis = SurveyorPreferences.getPreferences().getElapsedTime(this);
		timeText.setText(""
				+ String.format(
						"%02d:%02d",
						TimeUnit.MILLISECONDS.toMinutes(millis)
								- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
										.toHours(millis)),
						TimeUnit.MILLISECONDS.toSeconds(millis)
								- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
										.toMinutes(millis))));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This registration is paired with the unregister in onPause, so broadcasts are handled
		// only while the screen is in the foreground. Unregistering a receiver that is not
		// registered throws IllegalArgumentException, so the two calls must stay balanced.
		registerReceiver(br, new IntentFilter(
				BroadcastService.COUNTDOWN_BR));
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(br);
	}

}
