/*
 * Starts a training visit at one shop. It shows the shop header and POS scores, resets the elapsed
 * time, and clears the transient training fields. It then looks up a saved training for the same
 * DSF, category and shop; when one is found it replaces the shared training and its fascia picture
 * is shown. Taking a picture starts the countdown service and records the picture and visit time.
 * Going forward is allowed only once a fascia picture exists; a successful result from that step
 * finishes this screen and opens DSFRatingActivity. Back either finishes, when a saved training
 * was found, or asks for confirmation.
 */
package com.training.asm.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.training.asm.R;
import com.training.asm.bo.Training;
import com.training.asm.database.LoadDataDao;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AlertDailogue;
import com.training.asm.utils.AppController;
import com.training.asm.utils.BroadcastService;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SalesShopScreen extends ShopParentActivity implements View.OnClickListener {
	private AlertDialog alertDialog;
	Logger LOG = LoggerFactory.getLogger(SalesShopScreen.class);
	MontserratTextView asm_name,category_name,total_pos_score,date,dsf_name,must_have_score,planogaramScore,audicted;
	private long lastPause;
	private int dialogCounter = 0;
	private LoadDataDao loadDataDao;	
	RelativeLayout next_click_bar;
	private ImageButton onTakePicture;	
	ImageView slider;
	Training training;
	TextView timeText;
	LinearLayout timer;
	ImageView timerIcon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DrawerLayout dl = (DrawerLayout) findViewById(R.id.DrawerLayout);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View cv = inflater.inflate(R.layout.activity_sales_shop_screen, null);
		dl.addView(cv);

		asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
		category_name = (MontserratTextView) findViewById(R.id.category_name);
		date = (MontserratTextView) findViewById(R.id.date);
		dsf_name = (MontserratTextView) findViewById(R.id.dsf_name);
		planogaramScore = (MontserratTextView) findViewById(R.id.planogaramScore);
		must_have_score = (MontserratTextView) findViewById(R.id.must_have_score);
		total_pos_score = (MontserratTextView) findViewById(R.id.total_pos_score);
		audicted = (MontserratTextView) findViewById(R.id.audicted);
		next_click_bar = (RelativeLayout) findViewById(R.id.next_click_bar);
		onTakePicture = (ImageButton) findViewById(R.id.onTakePicture);
		timeText = (TextView) findViewById(R.id.time);
		timer = (LinearLayout)findViewById(R.id.timer);
		timerIcon = (ImageView) findViewById(R.id.timer_icon);

		// Elapsed time restarts from zero each time this screen is created.
		SurveyorPreferences.getPreferences().setElapsedTime(this, 0L);		

		try{			
			asm_name.setText("Category:"+DataHolder.getDataHolder().getCategory().getTitle());
			category_name.setText("Start Training");
			date.setText(AppController.getInstance().getCurrentTime());	
			// The channel is appended only when it is non-blank after trimming, for example "Shop
			// A-Retail"; otherwise only the shop name is shown.
			if(DataHolder.getDataHolder().getShopScore().getShop().getChannelName()!=null && DataHolder.getDataHolder().getShopScore().getShop().getChannelName().trim().length()>0){
				dsf_name.setText(DataHolder.getDataHolder().getShopScore().getShop().getShop_name()+"-"+DataHolder.getDataHolder().getShopScore().getShop().getChannelName().trim());
			}else{
				dsf_name.setText(DataHolder.getDataHolder().getShopScore().getShop().getShop_name());
			}
			dsf_name.setSelected(true);			
			planogaramScore.setText(DataHolder.getDataHolder().getShopScore().getScore().getPlanogramScore()+"");
			must_have_score.setText(DataHolder.getDataHolder().getShopScore().getScore().getMustHaveWeightedScore()+"");
			total_pos_score.setText("MTD POS Score: "+(DataHolder.getDataHolder().getShopScore().getScore().getPlanogramScore()+DataHolder.getDataHolder().getShopScore().getScore().getMustHaveWeightedScore()));
			audicted.setText("Number of times shop visited: "+DataHolder.getDataHolder().getShopScore().getShopsAudited());
		}catch(Exception e){
			LOG.debug("Error:"+e);
		}	
		loadDataDao = new LoadDataDao(this);
		// These fields are cleared first, so a visit with no stored training starts without a
		// picture, remark, rating or coaching picture. A stored training replaces the whole object
		// below.
		DataHolder.getDataHolder().getTraining().setShopFasciaPicture(null);
		DataHolder.getDataHolder().getTraining().setRemark(null);
		DataHolder.getDataHolder().getTraining().setRating(null);
		DataHolder.getDataHolder().getTraining().setFieldSaleCoachingPicture(null);
		// A non-null result marks a previously saved training; backAction relies on this to decide
		// whether to exit directly.
		training = loadDataDao.getTraining(DataHolder.getDataHolder().getTraining().getDsfId(), DataHolder.getDataHolder().getTraining().getCategoryId(),DataHolder.getDataHolder().getTraining().getShop().getId());
		if(training!=null){			
			DataHolder.getDataHolder().setTraining(training);
		}

		if(DataHolder.getDataHolder().getTraining().getShopFasciaPicture()!= null){
			// The stored image is looked up under a name built from "1_", the shop id and the DSF
			// id.
			setBitmap(AppController.getInstance().loadImageFromStorage(DataHolder.getDataHolder().getTraining().getShopFasciaPicture().getUrl(), "1_"+DataHolder.getDataHolder().getTraining().getShop().getId()+"_"+DataHolder.getDataHolder().getTraining().getDsfId()));
		}
		next_click_bar.setOnClickListener(this);    
		slider = (ImageView) findViewById(R.id.slider);
		slider.setOnClickListener(this);


		// The countdown is stopped on entry. It is started again only when onActivityResult finds
		// a captured picture.
		stopService(new Intent(this, BroadcastService.class));

	}

	public void onBackArrowClick(View view){
		backAction();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onPause has already unregistered the receiver, and a second unregister throws
		// IllegalArgumentException; the empty catch absorbs it.
		try{
		unregisterReceiver(br);
		} catch(Exception e){}
	}

	/**
	 * A null bitmap, for example a missing file, falls back to the take-picture placeholder.
	 */
	private void setBitmap(Bitmap bitmap) {
		if(bitmap != null){
			onTakePicture.setImageBitmap(bitmap);
		}else{
			onTakePicture.setImageDrawable(getResources().getDrawable(R.drawable.takepicture));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This block runs for every returned result. Because the holder's picture is not cleared
		// here, a later result, including the one for request 5, repeats it and calls startService
		// again.
		if(DataHolder.getDataHolder().getIstPicture() != null){		
			startService(new Intent(SalesShopScreen.this, BroadcastService.class));
			// The image name here uses the shop id and the team id, built from "1_" plus those
			// ids.
			setBitmap(AppController.getInstance().loadImageFromStorage(DataHolder.getDataHolder().getIstPicture().getUrl(), "1_"+DataHolder.getDataHolder().getShopScore().getShop().getId()+"_"+DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId()));
			DataHolder.getDataHolder().getTraining().setVisitDatetime(DataHolder.getDataHolder().getIstPicture().getTime());
			DataHolder.getDataHolder().getTraining().setShopFasciaPicture(DataHolder.getDataHolder().getIstPicture());		

		}
		// Request code 5 comes from the forward click in onClick; only a RESULT_OK reply moves on
		// to the rating screen.
		if(resultCode==RESULT_OK && requestCode == 5){
			finish();
			Intent intent = new Intent(this, DSFRatingActivity.class);  
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {		
		// The slider toggles the drawer. Any other clicked view, here only next_click_bar, opens
		// the option list, but only after a fascia picture is set.
		if(v == slider){
			if (Drawer.isDrawerOpen(Gravity.LEFT)) {
				Drawer.closeDrawer(Gravity.LEFT);
			} else {
				Drawer.openDrawer(Gravity.LEFT);
			}
		}else{
			if(DataHolder.getDataHolder().getTraining().getShopFasciaPicture()!= null){
				Intent intent = new Intent(this, SalesShopsOptionListScreen.class);  
				startActivityForResult(intent,5);	
			}else{
				AppController.getInstance().showAlert(SalesShopScreen.this, "Info", "Please take picture first");
			}
		}
	}
	/**
	 * The camera result comes back through onActivityResult, which reads the captured picture from
	 * DataHolder.
	 */
	public void onTakePicture(View view) {
		AppController.getInstance().launchCamera(SalesShopScreen.this, AppController.IST_PICTURE);		
	}

	/**
	 * Returns true when the confirmation dialog is shown and false when the screen finishes. With
	 * a saved training, only the remark, rating and coaching picture are cleared, so the fascia
	 * picture is kept on the shared training.
	 */
	@Override
	protected boolean backAction(){	    
		boolean returnValue = false;
		if(training!=null){		
			DataHolder.getDataHolder().getTraining().setRemark(null);
			DataHolder.getDataHolder().getTraining().setRating(null);
			DataHolder.getDataHolder().getTraining().setFieldSaleCoachingPicture(null);
			stopService(new Intent(SalesShopScreen.this, BroadcastService.class));
			SalesShopScreen.this.finish();
		}else{
			new AlertDailogue(SalesShopScreen.this,null, AlertDailogue.ALERT_TYPE_SHOP_EXIT, "Info", getResources().getString(R.string.action_incomplete_alert_text), "ok", "cancel").show();

			returnValue = true;
		}
		return returnValue;
	}

	/**
	 * Only the first back press runs backAction, and false is returned for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			backAction();
		}
		return false;		
	}

	/**
	 * The timer turns red once elapsed time reaches the total. The label uses minutes within the
	 * hour and seconds: 125,000 ms shows "02:05".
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
	 * Each countdown broadcast redraws the timer on the UI thread.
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
		// This registration pairs with the unregister in onPause, so timer updates arrive only
		// while the screen is in the foreground.
		registerReceiver(br, new IntentFilter(BroadcastService.COUNTDOWN_BR));

	}


	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(br);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}	
}
