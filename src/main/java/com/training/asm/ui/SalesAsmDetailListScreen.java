/*
 * Lists shops for the area held in DataHolder's non-competency area shops and starts a
 * non-competency visit when one is picked. onCreate inflates the list layout into the drawer,
 * fills header labels from the area and its score summary, and binds a SalesAsmDetailListAdaptor
 * built from the area title and the project title extra. onResume rebuilds that adapter. Picking a
 * row copies user, area, shop and visit time into the held non-competency data and opens
 * AsmOptionListScreen. The search box filters the adapter as its text changes and hides itself
 * when emptied.
 */
package com.training.asm.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.training.asm.R;
import com.training.asm.adaptor.SalesAsmDetailListAdaptor;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

public class SalesAsmDetailListScreen extends ParentActivity implements
		AdapterView.OnItemClickListener, TextWatcher {
	MontserratTextView asm_name, category_name, total_pos_score, date,
			dsf_name, planogaramScore, must_have_score, audicted;
	ImageButton forward_btn;
	ListView lv;
	SalesAsmDetailListAdaptor salesAsmDetailListAdaptor;
	EditText search;
	LinearLayout topPanel;
	private AlertDialog alertDialog;
	private int dialogCounter = 0;
	String projectTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The drawer must already exist once super.onCreate returns. This screen sets no content
		// view of its own and instead adds the inflated list layout, inflated with no parent, as a
		// child of that drawer.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.DrawerLayout);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View child = inflater.inflate(
				R.layout.activity_sales_dsf_detail_list_screen, null);
		drawer.addView(child);
		// The extra key is the project_title string resource rather than a fixed literal, so the
		// caller must use the same resource value as its key.
		projectTitle = getIntent().getStringExtra(
				getResources().getString(R.string.project_title));
		asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
		topPanel = (LinearLayout) findViewById(R.id.score_panel);
		search = (EditText) findViewById(R.id.search_edit);
		search.addTextChangedListener(this);
		search.setVisibility(View.GONE);
		category_name = (MontserratTextView) findViewById(R.id.category_name);
		date = (MontserratTextView) findViewById(R.id.date);
		dsf_name = (MontserratTextView) findViewById(R.id.dsf_name);
		planogaramScore = (MontserratTextView) findViewById(R.id.planogaramScore);
		must_have_score = (MontserratTextView) findViewById(R.id.must_have_score);
		total_pos_score = (MontserratTextView) findViewById(R.id.total_pos_score);
		audicted = (MontserratTextView) findViewById(R.id.audicted);
		forward_btn = (ImageButton) findViewById(R.id.forward_btn);
		// The score panel and forward button start hidden, and opening search keeps the panel
		// hidden.
		topPanel.setVisibility(View.GONE);
		forward_btn.setVisibility(View.GONE);
		asm_name.setText(SurveyorPreferences.getPreferences().getUserName(this));
		category_name.setText(DataHolder.getDataHolder()
				.getNonCompetencyAreaShops().getArea().getAsmName());
		date.setText(AppController.getInstance().getCurrentTime());
		dsf_name.setText("Name:"
				+ DataHolder.getDataHolder().getNonCompetencyAreaShops()
						.getArea().getAsmName());
		planogaramScore.setText(""
				+ DataHolder.getDataHolder().getNonCompetencyAreaShops()
						.getScoreSummary().getPlanogramScore());
		must_have_score.setText(""
				+ DataHolder.getDataHolder().getNonCompetencyAreaShops()
						.getScoreSummary().getMustHaveWeightedScore());
		// The parentheses add the two scores before they are appended to the label, so numeric
		// scores 30 and 45 show as 75 rather than "3045".
		total_pos_score
				.setText("MTD POS Score: "
						+ (DataHolder.getDataHolder()
								.getNonCompetencyAreaShops().getScoreSummary()
								.getPlanogramScore() + DataHolder
								.getDataHolder().getNonCompetencyAreaShops()
								.getScoreSummary().getMustHaveWeightedScore()));
		audicted.setText("Number of times shop visited: "
				+ DataHolder.getDataHolder().getNonCompetencyAreaShops()
						.getScoreSummary().getShopsAudited());

		salesAsmDetailListAdaptor = new SalesAsmDetailListAdaptor(this, DataHolder
				.getDataHolder().getNonCompetencyAreaShops().getArea()
				.getTitle(), projectTitle);
		// The list is looked up through the drawer, where the inflated child lives.
		lv = (ListView) drawer.findViewById(android.R.id.list);
		lv.setAdapter(salesAsmDetailListAdaptor);
		lv.setOnItemClickListener(this);
	}

	/**
	 * screenType 2 is passed to AddShopScreen; the DSF detail screen opens it with 1 and also
	 * passes the project title.
	 */
	public void onAddClick(View view) {
		Intent intent = new Intent(this, AddShopScreen.class);
		intent.putExtra("screenType", 2);
		startActivity(intent);

	}

	public void onSearchClick(View view) {

		search.setVisibility(View.VISIBLE);
		topPanel.setVisibility(View.GONE);

	}

	public void onBackArrowClick(View view) {

		AppController.getInstance().finishActivity(this);

	}

	@Override
	protected void onResume() {

		super.onResume();

		// This also runs right after onCreate, so on first show the adapter is built twice.
		// Rebuilding from the current held area lets the list reflect held data changed while
		// another screen was on top.
		salesAsmDetailListAdaptor = new SalesAsmDetailListAdaptor(this, DataHolder
				.getDataHolder().getNonCompetencyAreaShops().getArea()
				.getTitle(), projectTitle);
		lv.setAdapter(salesAsmDetailListAdaptor);
		lv.setOnItemClickListener(this);
	}

	/**
	 * position indexes getShopScores() directly, so that list must be in the same order as the
	 * rows shown, including after filtering.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// User type and user id come from preferences, while the ASM id is the held area's id.
		DataHolder.getDataHolder()
				.getNonCompetencyData()
				.setUserType(
						SurveyorPreferences.getPreferences().getUserType(this));
		DataHolder.getDataHolder()
				.getNonCompetencyData()
				.setUserId(
						SurveyorPreferences.getPreferences().getUserId(this));
		DataHolder
				.getDataHolder()
				.getNonCompetencyData()
				.setAsmId(
						DataHolder.getDataHolder()
								.getNonCompetencyAreaShops().getArea().getId());
		DataHolder
				.getDataHolder()
				.setShopScore(
						salesAsmDetailListAdaptor.getShopScores()
								.get(position));
		// The visit time is stamped when the shop is picked, before any later screen runs.
		DataHolder
				.getDataHolder()
				.getNonCompetencyData()
				.setVisitDatetime(
						AppController.getInstance().getCurrentDateTime());
		DataHolder
				.getDataHolder()
				.getNonCompetencyData()
				.setShop(
						salesAsmDetailListAdaptor.getShopScores()
								.get(position).getShop());

		Intent intent = new Intent(this, AsmOptionListScreen.class);
		startActivity(intent);

	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		// Empty or whitespace-only text hides the search box again; the filter is still applied
		// with the untrimmed text.
		if (arg0.toString().trim().length() <= 0) {

			search.setVisibility(View.GONE);

		}
		salesAsmDetailListAdaptor.filter(arg0.toString());
	}

}
