/*
 * Lets the user pick one of five cycle categories with star buttons and previews the first image
 * of that category's URL list. Tapping the preview opens CycleActivity. The category number, 1 to
 * 5, lives in DataHolder and starts at 4 in onCreate. The preview code and its tap handler read it
 * back from DataHolder each time, so CycleActivity sees the same choice. Each star press swaps all
 * five icons so the chosen star shows its hover image, then reloads the preview for the new
 * category.
 */
package com.training.asm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.training.asm.R;
import com.training.asm.adaptor.CycleDataAdapter;
import com.training.asm.bo.CycleCategory;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

public class CycleAcitvites extends ParentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	MontserratTextView asm_ranking;
    ImageButton gold_star, silver_star, bronze_star, coprate_star, merchandising_star;
    ImageView slider,thumbnail; 
	     CycleDataAdapter pagerListAdaptor;
	     LoadDataDao loadDataDao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // The screen's layout is inflated into the DrawerLayout already set by super.onCreate,
		 // and the views below are found only after this add.
		 DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        drawerLayout.addView(inflater.inflate(R.layout.activity_cycle, null));
		asm_ranking = (MontserratTextView) findViewById(R.id.asm_name1);
		gold_star = (ImageButton) findViewById(R.id.gold_star);
		silver_star = (ImageButton) findViewById(R.id.silver_star);
		bronze_star = (ImageButton) findViewById(R.id.bronze_star);
		coprate_star = (ImageButton) findViewById(R.id.coprate_star);
		merchandising_star = (ImageButton) findViewById(R.id.merchandiser_star);
        gold_star.setOnClickListener(this);
		silver_star.setOnClickListener(this);
		bronze_star.setOnClickListener(this);
		coprate_star.setOnClickListener(this);
		merchandising_star.setOnClickListener(this);
		loadDataDao = new LoadDataDao(CycleAcitvites.this);
		thumbnail = (ImageView)findViewById(R.id.viewPager);
		asm_ranking.setText("CYCLE ACTIVITES");
		// Category 4 is the starting selection, which is why the fourth star gets its hover icon
		// below and the other four get their plain ones.
		DataHolder.getDataHolder().setCycleCategory(4);
		gold_star
				.setImageDrawable(getResources().getDrawable(R.drawable.gold));
		silver_star.setImageDrawable(getResources().getDrawable(
				R.drawable.silver));
		bronze_star.setImageDrawable(getResources().getDrawable(
				R.drawable.bronze));
		coprate_star.setImageDrawable(getResources().getDrawable(
				R.drawable.newsletter_hover));
		merchandising_star.setImageDrawable(getResources().getDrawable(
				R.drawable.merchandising));
		// As in onClick, a missing category 4 entry shows the not-available image.
		if (DataHolder.getDataHolder().getCycleCategoryHashMap()
				.get(DataHolder.getDataHolder().getCycleCategory()) != null
				&& DataHolder.getDataHolder().getCycleCategoryHashMap()
				.get(DataHolder.getDataHolder().getCycleCategory())
				.getUrlList() != null) {
			// The image address is AppController.url, a slash, and the first list entry; for a
			// base B and first entry x.png the load goes to B/x.png. The list needs at least one
			// entry, since get(0) is read without a size check.
			String imageUrl = AppController.url
					+ "/"
					+ DataHolder
							.getDataHolder()
							.getCycleCategoryHashMap()
							.get(DataHolder.getDataHolder().getCycleCategory())
							.getUrlList().get(0);

			// Picasso shows the progress animation while loading and the not-available image if
			// the load fails. Unlike in onClick, cache use here is left at Picasso's default.
			Picasso.with(CycleAcitvites.this).load(imageUrl)
					.error(R.drawable.image_not_available)
					.placeholder(R.drawable.progress_animation).into(thumbnail);
		} else {
			thumbnail.setImageDrawable(getResources().getDrawable(
					R.drawable.image_not_available));
		}
		
		// CycleActivity opens only when the current category has an entry with a URL list;
		// otherwise the tap does nothing.
		thumbnail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (DataHolder.getDataHolder().getCycleCategoryHashMap()
						.get(DataHolder.getDataHolder().getCycleCategory()) != null
						&& DataHolder.getDataHolder().getCycleCategoryHashMap()
						.get(DataHolder.getDataHolder().getCycleCategory())
						.getUrlList() != null) {
				startActivity(new Intent(CycleAcitvites.this, CycleActivity.class));
				}
			}
		});
	  }


	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onBackArrowClick(View view) {
		AppController.getInstance().finishActivity(this);
	}

	@Override
	public void onClick(View v) {
		// Identity checks against the five star buttons pick the category: gold 1, silver 2,
		// bronze 3, coprate 4, merchandising 5. Every branch resets all five icons, so exactly one
		// star carries its hover image after a press. The coprate star uses the newsletter images.
		if (v == gold_star) {
			DataHolder.getDataHolder().setCycleCategory(1);
			gold_star.setImageDrawable(getResources().getDrawable(
					R.drawable.gold_hover));
			silver_star.setImageDrawable(getResources().getDrawable(
					R.drawable.silver));
			bronze_star.setImageDrawable(getResources().getDrawable(
					R.drawable.bronze));
			coprate_star.setImageDrawable(getResources().getDrawable(
					R.drawable.newsletter));
			merchandising_star.setImageDrawable(getResources().getDrawable(
					R.drawable.merchandising));
		} else if (v == silver_star) {
			DataHolder.getDataHolder().setCycleCategory(2);
			gold_star.setImageDrawable(getResources().getDrawable(
					R.drawable.gold));
			silver_star.setImageDrawable(getResources().getDrawable(
					R.drawable.silver_hover));
			bronze_star.setImageDrawable(getResources().getDrawable(
					R.drawable.bronze));
			coprate_star.setImageDrawable(getResources().getDrawable(
					R.drawable.newsletter));
			merchandising_star.setImageDrawable(getResources().getDrawable(
					R.drawable.merchandising));
		} else if (v == bronze_star) {
			DataHolder.getDataHolder().setCycleCategory(3);
			gold_star.setImageDrawable(getResources().getDrawable(
					R.drawable.gold));
			silver_star.setImageDrawable(getResources().getDrawable(
					R.drawable.silver));
			bronze_star.setImageDrawable(getResources().getDrawable(
					R.drawable.bronze_hover));
			coprate_star.setImageDrawable(getResources().getDrawable(
					R.drawable.newsletter));
			merchandising_star.setImageDrawable(getResources().getDrawable(
					R.drawable.merchandising));
		} else if (v == coprate_star) {
			DataHolder.getDataHolder().setCycleCategory(4);
			gold_star.setImageDrawable(getResources().getDrawable(
					R.drawable.gold));
			silver_star.setImageDrawable(getResources().getDrawable(
					R.drawable.silver));
			bronze_star.setImageDrawable(getResources().getDrawable(
					R.drawable.bronze));
			coprate_star.setImageDrawable(getResources().getDrawable(
					R.drawable.newsletter_hover));
			merchandising_star.setImageDrawable(getResources().getDrawable(
					R.drawable.merchandising));
		} else if (v == merchandising_star) {
			DataHolder.getDataHolder().setCycleCategory(5);
			gold_star.setImageDrawable(getResources().getDrawable(
					R.drawable.gold));
			silver_star.setImageDrawable(getResources().getDrawable(
					R.drawable.silver));
			bronze_star.setImageDrawable(getResources().getDrawable(
					R.drawable.bronze));
			coprate_star.setImageDrawable(getResources().getDrawable(
					R.drawable.newsletter));
			merchandising_star.setImageDrawable(getResources().getDrawable(
					R.drawable.merchandising_hover));
		} else if (Drawer.isDrawerOpen(Gravity.LEFT))
			Drawer.closeDrawer((Gravity.LEFT));
		else
			Drawer.openDrawer(Gravity.LEFT);
		
		// This refresh runs after every click, including the drawer-toggle branch taken by any
		// view that is not a star. In that case it reloads the current category's image unchanged.
		if (DataHolder.getDataHolder().getCycleCategoryHashMap()
				.get(DataHolder.getDataHolder().getCycleCategory()) != null
				&& DataHolder.getDataHolder().getCycleCategoryHashMap()
						.get(DataHolder.getDataHolder().getCycleCategory())
						.getUrlList() != null) {
			String imageUrl = AppController.url
					+ "/"
					+ DataHolder
							.getDataHolder()
							.getCycleCategoryHashMap()
							.get(DataHolder.getDataHolder().getCycleCategory())
							.getUrlList().get(0);
			// Memory and network caches are both bypassed, so switching category fetches the image
			// from the network again instead of reusing a cached copy.
			Picasso.with(CycleAcitvites.this).load(imageUrl)
					.error(R.drawable.image_not_available)
					.placeholder(R.drawable.progress_animation)
					.memoryPolicy(MemoryPolicy.NO_CACHE)
					.networkPolicy(NetworkPolicy.NO_CACHE).into(thumbnail);
		} else {
			// With no entry or no URL list for the category, the preview shows the not-available
			// image, and a tap on the thumbnail then does nothing.
			thumbnail.setImageDrawable(getResources().getDrawable(
					R.drawable.image_not_available));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}
}
