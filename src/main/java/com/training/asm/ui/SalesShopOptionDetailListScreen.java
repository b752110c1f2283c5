/*
 * Shows the four rating groups for one shop visit and turns the user's choices into a saved
 * Rating. onCreate inflates the list, fills the header, and copies any existing Rating into the
 * shared score map. Back, from the arrow or the key, runs backAction. backAction rebuilds the
 * Rating from that map and saves it only when all four values are nonzero; otherwise it alerts and
 * the screen stays open. A countdown label is refreshed from broadcasts received between onResume
 * and onPause.
 */
package com.training.asm.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.training.asm.R;
import com.training.asm.adaptor.SalesShopsDetailListAdaptor;
import com.training.asm.bo.Rating;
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

public class SalesShopOptionDetailListScreen extends ParentActivity {
	private AlertDialog alertDialog;
	Logger LOG = LoggerFactory.getLogger(SalesShopOptionDetailListScreen.class);
	MontserratTextView asm_name,category_name,shop_name,date;
	private int dialogCounter = 0;
	LoadDataDao loadDataDao = null;
	private TextView timeText;
	private LinearLayout timer;
	private ImageView timerIcon;

	SalesShopsDetailListAdaptor salesShopDetailListAdaptor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The drawer must already be in the view hierarchy after super.onCreate, because dl is
		// dereferenced straight away. The screen's own layout is inflated and attached inside it.
		DrawerLayout dl = (DrawerLayout) findViewById(R.id.DrawerLayout);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View cv = inflater.inflate(R.layout.activity_shop_option_detail_list, null);
		dl.addView(cv);

		asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
		category_name = (MontserratTextView) findViewById(R.id.category_name);
		shop_name = (MontserratTextView) findViewById(R.id.shop_name);
		date = (MontserratTextView) findViewById(R.id.date);
		timeText = (TextView) findViewById(R.id.time);
		timer = (LinearLayout)findViewById(R.id.timer);
		timerIcon = (ImageView) findViewById(R.id.timer_icon);
		loadDataDao = new LoadDataDao(this);

		// Any null in the DataHolder chains skips the remaining header texts and is only logged at
		// debug level, so the screen still opens.
		try{			
			asm_name.setText("Category:"+DataHolder.getDataHolder().getCategory().getTitle());
			category_name.setText("Rate DSF");
			date.setText(AppController.getInstance().getCurrentTime());
			shop_name.setText(DataHolder.getDataHolder().getShopScore().getShop().getShop_name());
		}catch(Exception e){
			LOG.debug("Error:"+e);
		}
		salesShopDetailListAdaptor = new SalesShopsDetailListAdaptor(SalesShopOptionDetailListScreen.this);
		// The list is looked up inside the drawer under the framework id android.R.id.list, which
		// the inflated layout must provide.
		ExpandableListView simpleExpandableList = (ExpandableListView) dl.findViewById(android.R.id.list);
		simpleExpandableList.setAdapter(salesShopDetailListAdaptor);
		simpleExpandableList.setGroupIndicator(null);

		// The score holder keeps ratings zero-based
		if(DataHolder.getDataHolder().getTraining().getRating() != null){
			// Keys 0 to 3 stand for route management, plan the day, outlet stock check and
			// merchandising, in the order backAction's switch reads them. A stored rating of 3 is
			// put in as 2.
			DataHolder.getDataHolder().getScoreHolder().put(0,DataHolder.getDataHolder().getTraining().getRating().getRouteManagement()-1);
			DataHolder.getDataHolder().getScoreHolder().put(1,DataHolder.getDataHolder().getTraining().getRating().getPlanTheDay()-1);
			DataHolder.getDataHolder().getScoreHolder().put(2,DataHolder.getDataHolder().getTraining().getRating().getOutletStockCheck()-1);
			DataHolder.getDataHolder().getScoreHolder().put(3,DataHolder.getDataHolder().getTraining().getRating().getMerchandising()-1);
		}
		simpleExpandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
			}
		});
		simpleExpandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) { 
			}
		});
	}
	public void onBackArrowClick(View view){
		backAction();
	}

	/**
	 * Reverses the zero-based mapping from onCreate: a map value of 2 under key 1 becomes
	 * planTheDay 3. Keys outside 0 to 3 are ignored, and null values leave that field as Rating's
	 * constructor set it.
	 */
	private void backAction() {
		Rating rate=new Rating();
		for( Integer key : DataHolder.getDataHolder().getScoreHolder().keySet()){
			switch (key) {
			case 0:
		       if(	DataHolder.getDataHolder().getScoreHolder().get(key)!=null){
			        rate.setRouteManagement(DataHolder.getDataHolder().getScoreHolder().get(key)+1);
			       }
				break;
			case 1:
		       if(	DataHolder.getDataHolder().getScoreHolder().get(key)!=null){
			   		rate.setPlanTheDay(DataHolder.getDataHolder().getScoreHolder().get(key)+1);
			       }
				break;
			case 2:
		       if(	DataHolder.getDataHolder().getScoreHolder().get(key)!=null){
			    	rate.setOutletStockCheck(DataHolder.getDataHolder().getScoreHolder().get(key)+1);
			       }
				break;
			case 3:
		       if(	DataHolder.getDataHolder().getScoreHolder().get(key)!=null){
			    rate.setMerchandising(DataHolder.getDataHolder().getScoreHolder().get(key)+1);
			       }
				break;

			default:
				break;
			}
		}

		// The save path runs only when all four ratings are nonzero. Otherwise the alert is shown
		// and the map stays intact, so the user can finish rating.
		if(rate !=null && rate.getMerchandising() != 0 && rate.getOutletStockCheck() != 0 && rate.getPlanTheDay() != 0 && rate.getRouteManagement() != 0){

		// The rating is attached to the shared training before the holders are cleared, so the
		// values survive the reset on the next lines.
		DataHolder.getDataHolder().getTraining().setRating(rate);	

		DataHolder.getDataHolder().setScoreStausHolder(null);
		DataHolder.getDataHolder().setScoreHolder(null);

		try {			
			LOG.debug("Data Holder "+DataHolder.getDataHolder().getTraining());
			// The training is stored with INCOMPLETE_STATUS before the two visited-item records
			// are written.
			loadDataDao.insertTraining(DataHolder.getDataHolder().getTraining(),AppController.INCOMPLETE_STATUS);				
			// The first record is keyed by shop, team and category, with item 0 and item type -1.
			VisitedItem visitedItem = new VisitedItem();
			visitedItem.setShopId(DataHolder.getDataHolder().getShopScore().getShop().getId());
			visitedItem.setRouteId(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
			visitedItem.setCategoryId(DataHolder.getDataHolder().getCategory().getId());
			visitedItem.setItem(0);				
			visitedItem.setItemType(-1);				
			visitedItem.setCategoryId(DataHolder.getDataHolder().getCategory().getId());				
			loadDataDao.insertVisitedItem(visitedItem);
			// The second record carries the category id as its item, with item status 2 and item
			// type -3.
			VisitedItem visitedItem1 = new VisitedItem();
			visitedItem1.setShopId(DataHolder.getDataHolder().getShopScore().getShop().getId());
			visitedItem1.setRouteId(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
			visitedItem1.setItem(DataHolder.getDataHolder().getCategory().getId());				
			visitedItem1.setItemStatus(2);				
			visitedItem1.setItemType(-3);				
			loadDataDao.insertVisitedItem(visitedItem1);
			LOG.debug("visited item: "+visitedItem1);							
			LOG.debug("dataHolder : "+DataHolder.getDataHolder().getTraining().getRating());
			// The screen finishes only after both inserts succeed. On an exception the error is
			// logged and the screen stays open, but the rating is already set and the score
			// holders are already cleared.
			finish();		
		} catch (Exception e) {
			e.printStackTrace();
			LOG.error("Crash Log: ", "Crash "+e);
		}

		}else{

			AppController.getInstance().showAlert(SalesShopOptionDetailListScreen.this, "Info", "Please visit all fileds.");
		}


	}




	/**
	 * Only the first back press runs backAction; auto-repeat events are skipped. False is returned
	 * for every key, so the event is never marked as consumed here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			backAction();
		}
		return false;		
	}

	/**
	 * The timer turns red once elapsed time reaches the total, and nothing here sets it back. The
	 * label shows minutes within the hour and seconds: 3,725,000 ms is 62 minutes minus 60 and
	 * 3725 seconds minus 3720, shown as "02:05".
	 */
	private void updateGUI() {
		if(SurveyorPreferences.getPreferences().getElapsedTime(this) >= SurveyorPreferences.getPreferences().getTotalTime(this)){
			timer.setBackground(getResources().getDrawable(R.drawable.timer_small_bg_red));
			timerIcon.setImageDrawable(getResources().getDrawable(R.drawable.timer_icon_red));
		}			
		long millis = SurveyorPreferences.getPreferences().getElapsedTime(this);
		String hms = String.format("%02d:%02d",
				TimeUnit.MILLISECONDS.toMinutes(millis) -
				TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
				TimeUnit.MILLISECONDS.toSeconds(millis) -
				TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
				);
		timeText.setText(hms + "");	
	}
	/**
	 * Each countdown broadcast redraws the timer; runOnUiThread makes sure the views are touched
	 * on the UI thread.
	 */
	private BroadcastReceiver br = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					updateGUI();
				}
			});
		}
	}; 
	@Override
	protected void onResume() {
		super.onResume();
		// Registering here and unregistering in onPause limits timer updates to the time the
		// screen is in the foreground.
		registerReceiver(br, new IntentFilter(BroadcastService.COUNTDOWN_BR));

	}


	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(br);
	}


}
