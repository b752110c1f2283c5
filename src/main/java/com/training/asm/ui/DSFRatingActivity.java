/*
 * Shows a read-only DSF rating summary for the training held in DataHolder: shop name, current
 * time, four action labels with the text for each rating, and the overall score. It extends
 * Activity directly rather than ParentActivity. The back key and the back arrow both clear the
 * held training, so one must be set again before this screen reopens.
 */
package com.training.asm.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.training.asm.R;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DSFRatingActivity extends Activity {

    MontserratTextView actionValue, asm_name, score,actionOne, date, category_name, shop_name,
            actiontwo, actionthree, actionfour, actionTwoValue, actionthreeValue, actionfourValue;
    Logger logger = LoggerFactory
			.getLogger(DSFRatingActivity.class);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dsf_rating);

        score = (MontserratTextView) findViewById(R.id.previous_score);
        actionOne = (MontserratTextView) findViewById(R.id.actionOne);
        actionValue = (MontserratTextView) findViewById(R.id.actionValue);
        actiontwo = (MontserratTextView) findViewById(R.id.actiontwo);
        actionTwoValue = (MontserratTextView) findViewById(R.id.actionTwoValue);
        actionthree = (MontserratTextView) findViewById(R.id.actionthree);
        actionthreeValue = (MontserratTextView) findViewById(R.id.actionthreeValue);
        actionfour = (MontserratTextView) findViewById(R.id.actionfour);
        actionfourValue = (MontserratTextView) findViewById(R.id.actionfourValue);
        shop_name = (MontserratTextView) findViewById(R.id.shop_name);
	    asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
		// This read sits outside the try block, so a missing training makes onCreate fail here
		// rather than being logged.
		asm_name.setText(DataHolder.getDataHolder().getTraining().getDsfName());
        category_name = (MontserratTextView) findViewById(R.id.category_name);
        date = (MontserratTextView) findViewById(R.id.date);
        try {
            // The four labels are the first four shop options, so that list needs at least four
            // entries.
            actionOne.setText(DataHolder.getDataHolder().getShopOption().get(0));
            actiontwo.setText(DataHolder.getDataHolder().getShopOption().get(1));
            actionthree.setText(DataHolder.getDataHolder().getShopOption().get(2));
            actionfour.setText(DataHolder.getDataHolder().getShopOption().get(3));
            // Each rating is 1-based and indexes the detail list after subtracting one: a
            // route-management rating of 3 shows the entry at index 2. A rating of 0 gives index
            // -1 and throws.
            actionValue.setText(DataHolder.getDataHolder().getShopOptionDetail()
                    .get(DataHolder.getDataHolder().getTraining().getRating().getRouteManagement() - 1));
            actionTwoValue.setText(DataHolder.getDataHolder().getShopOptionDetail()
                    .get(DataHolder.getDataHolder().getTraining().getRating().getPlanTheDay() - 1));
            actionthreeValue.setText(DataHolder.getDataHolder().getShopOptionDetail()
                    .get(DataHolder.getDataHolder().getTraining().getRating().getOutletStockCheck() - 1));
            actionfourValue.setText(DataHolder.getDataHolder().getShopOptionDetail()
                    .get(DataHolder.getDataHolder().getTraining().getRating().getMerchandising() - 1));
            date.setText(AppController.getInstance().getCurrentTime());
            category_name.setText("DSF Rating Summery");
            shop_name.setText(DataHolder.getDataHolder().getTraining().getShop().getShop_name());
            score.setText(DataHolder.getDataHolder().getShopOptionDetail()
                    .get(DataHolder.getDataHolder().getTraining().getRating().getOverallRating() - 1));

        }
        catch (Exception e){
            // Any failure stops the filling at that point and is only logged at debug level. Views
            // set before it keep their text; the rest keep their layout text.
            logger.debug("ERROR "+ e.getMessage());
        }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event acts and auto-repeats are ignored. The method returns
		// false for every key.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			DataHolder.getDataHolder().setTraining(null);
			finish();
		}
		return false;
	}

	public void onBackArrowClick(View view) {
		DataHolder.getDataHolder().setTraining(null);
		AppController.getInstance().finishActivity(this);
	}


}
