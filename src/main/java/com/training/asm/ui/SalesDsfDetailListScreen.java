/*
 * Lists the shops for the held category and DSF team. When one is picked, it fills the held
 * training with shop, category, ASM and DSF details before opening SalesShopScreen. Header labels
 * come from the held order-booker score summary. A SalesDsfDetailListAdaptor is built from the
 * category id, team name and project title extra in onCreate and rebuilt in onResume. The training
 * filled here is what RemarksScreen later saves, and search text filters the adapter as it
 * changes.
 */
package com.training.asm.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.training.asm.R;
import com.training.asm.adaptor.SalesDsfDetailListAdaptor;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SalesDsfDetailListScreen extends ParentActivity implements AdapterView.OnItemClickListener, TextWatcher {
	MontserratTextView asm_name, category_name, total_pos_score, date, dsf_name, planogaramScore, must_have_score,
			audicted;
	ImageButton forward_btn;
	ListView lv;
	SalesDsfDetailListAdaptor salesDsfDetailListAdaptor;
	EditText search;
	LinearLayout topPanel;
	Logger LOG = LoggerFactory.getLogger(SalesDsfDetailListScreen.class);
	private AlertDialog alertDialog;
	private int dialogCounter = 0;
	String projectTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sales_dsf_detail_list_screen);
		projectTitle = getIntent().getStringExtra(getResources().getString(R.string.project_title));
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
		forward_btn.setVisibility(View.GONE);
		// Header failures are logged at debug level and skipped. The adapter below reads the same
		// held category and team outside this block, so those must be set before this screen
		// starts.
		try {
			asm_name.setText("Category:" + DataHolder.getDataHolder().getCategory().getTitle());
			category_name.setText("Please select shop");
			date.setText(AppController.getInstance().getCurrentTime());
			dsf_name.setText("DSF Name:" + DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getName());
			planogaramScore.setText("" + DataHolder.getDataHolder().getOrderBookerScoreSummary().getPlanogramScore());
			must_have_score.setText("" + DataHolder.getDataHolder().getOrderBookerScoreSummary().getMustHaveWeightedScore());
			// The parentheses add planogram and must-have scores before they are appended to the
			// label, so numeric scores 30 and 45 show as 75.
			total_pos_score
					.setText("MTD POS Score: "
							+ (DataHolder.getDataHolder().getOrderBookerScoreSummary().getPlanogramScore() + DataHolder
									.getDataHolder().getOrderBookerScoreSummary().getMustHaveWeightedScore()));
			audicted.setText("Number of times shop visited: "
					+ DataHolder.getDataHolder().getOrderBookerScoreSummary().getShopsAudited());
		} catch (Exception e) {
			LOG.debug("Error: " + e);
		}
		
		salesDsfDetailListAdaptor = new SalesDsfDetailListAdaptor(this, DataHolder.getDataHolder().getCategory()
				.getId(), DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getName(), projectTitle);
		lv = (ListView) findViewById(android.R.id.list);
		lv.setAdapter(salesDsfDetailListAdaptor);
		lv.setOnItemClickListener(this);
		// The score panel is hidden after the adapter is bound, and search keeps it hidden.
		topPanel.setVisibility(View.GONE);
	}

	public void onAddClick(View view) {

		Intent intent = new Intent(this, AddShopScreen.class);
		// screenType 1 goes with the project title, which AddShopScreen receives under the literal
		// key "projectTitle" rather than the resource key this screen read it with.
		intent.putExtra("screenType", 1);
		intent.putExtra("projectTitle", projectTitle);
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
		// The adapter is rebuilt on every resume from the current held category and team, so the
		// list reflects held data changed while another screen was on top. On first show this
		// follows onCreate, so the adapter is built twice.
		salesDsfDetailListAdaptor = new SalesDsfDetailListAdaptor(this, DataHolder.getDataHolder().getCategory()
				.getId(), DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getName(), projectTitle);
		lv.setAdapter(salesDsfDetailListAdaptor);
		lv.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The same position indexes getShopScores() for both the held shop score and the
		// training's shop, so that list must match the visible rows.
		DataHolder.getDataHolder().setShopScore(
				salesDsfDetailListAdaptor.getShopScores().get(position));
		DataHolder
				.getDataHolder()
				.getTraining()
				.setShop(
						salesDsfDetailListAdaptor.getShopScores().get(position).getShop());
		DataHolder.getDataHolder().getTraining().setCategoryId(DataHolder.getDataHolder().getCategory().getId());
		// The ASM id is the logged-in user id from preferences, whereas DSF id, name and status
		// all come from the held order-booker team.
		DataHolder.getDataHolder().getTraining()
				.setAsmId(SurveyorPreferences.getPreferences().getUserId(this));
		DataHolder
				.getDataHolder()
				.getTraining()
				.setDsfId(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
		DataHolder
				.getDataHolder()
				.getTraining()
				.setDsfName(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getName());
		DataHolder
				.getDataHolder()
				.getTraining()
				.setDsfStatus(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getNewDSF());
		Intent intent = new Intent(this, SalesShopScreen.class);
		startActivity(intent);

	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		// Empty or whitespace-only text hides both the search box and the score panel; the
		// untrimmed text is still passed to the filter.
		if (arg0.toString().trim().length() <= 0) {

			search.setVisibility(View.GONE);
			topPanel.setVisibility(View.GONE);

		}
		salesDsfDetailListAdaptor.filter(arg0.toString());
	}
}
