/*
 * Lists score summaries per project and opens a detail screen for the tapped one. The integer
 * extra read at start picks the mode. Mode 1 shows the last ranking and training date and opens
 * the DSF detail list. Any other value hides those views and first loads the project's
 * non-competency area shops into the shared DataHolder, then opens the ASM detail list. The
 * adapter is built from the same mode and rebuilt on every resume.
 */
package com.training.asm.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.training.asm.R;
import com.training.asm.adaptor.DsfProjectWiseScoreListAdaptor;
import com.training.asm.bo.score.ShopsScoreSummary;
import com.training.asm.database.LoadDataDao;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

public class ProjectWiseScoreListScreen extends ParentActivity implements
		AdapterView.OnItemClickListener {
	ListView lv;
	EditText search;
	MontserratTextView category_name, date, last_ranking, last_date, asm_name;
	/**
	 * Mode from the launching intent; -1 when the extra is absent, which takes the non-1 path in
	 * both the header and click handling.
	 */
	int previousScreenType;
	DsfProjectWiseScoreListAdaptor dsfProjectWiseScoreListAdaptor;
	LinearLayout backgroundImage;
	private AlertDialog alertDialog;
	LinearLayout topPanel;
	private int dialogCounter = 0;

	@SuppressLint("SetTextI18n")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dsf_project_wise_score);

		// The key is spelled "screenTyp" and must match the sender exactly, or the mode falls back
		// to -1.
		previousScreenType = getIntent().getIntExtra("screenTyp", -1);
		asm_name = (MontserratTextView) findViewById(R.id.asm_name1);

		topPanel = (LinearLayout) findViewById(R.id.score_panel);

		category_name=(MontserratTextView)findViewById(R.id.category_name);
		date=(MontserratTextView)findViewById(R.id.date);
		last_ranking=(MontserratTextView)findViewById(R.id.last_ranking);
		last_date=(MontserratTextView)findViewById(R.id.last_date);
		backgroundImage=(LinearLayout)findViewById(R.id.next_click_bar);
		
		
		// Only mode 1 shows the last ranking, the last training date and the bottom bar, all read
		// from stored preferences.
		if (previousScreenType == 1) {
			last_ranking.setText("Last Ranking: "
					+ SurveyorPreferences.getPreferences()
							.getLastRanking(this));
			last_date.setText("Last Trained On: "
					+ SurveyorPreferences.getPreferences()
							.getLastTrainingDate(this));
			last_ranking.setVisibility(View.VISIBLE);
			last_date.setVisibility(View.VISIBLE);
			backgroundImage.setVisibility(View.VISIBLE);

		} else {

			last_ranking.setVisibility(View.GONE);
			last_date.setVisibility(View.GONE);
			backgroundImage.setVisibility(View.GONE);

		}

		asm_name.setText("Programs");
		category_name.setText("Please select shop");
		date.setText(AppController.getInstance().getCurrentTime());

		// The adapter receives the mode, so which summaries it lists depends on the same value
		// that drives the click handling.
		dsfProjectWiseScoreListAdaptor = new DsfProjectWiseScoreListAdaptor(this,
				previousScreenType);
		lv = (ListView) findViewById(android.R.id.list);

		lv.setAdapter(dsfProjectWiseScoreListAdaptor);

		lv.setOnItemClickListener(this);

	}

	public void onBackArrowClick(View v) {
		AppController.getInstance().finishActivity(this);
	}

	@Override
	protected void onResume() {

		super.onResume();

		// onResume also runs right after onCreate, so on first launch the adapter is built twice;
		// each later resume replaces the list with a freshly built adapter.
		dsfProjectWiseScoreListAdaptor = new DsfProjectWiseScoreListAdaptor(this,
				previousScreenType);
		lv.setAdapter(dsfProjectWiseScoreListAdaptor);

		lv.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// In both branches the project title of the ShopsScoreSummary at the tapped position is
		// passed under the key from R.string.project_title, which the receiving screen must read
		// with the same key.
		if (previousScreenType == 1) {
			Intent intent = new Intent(ProjectWiseScoreListScreen.this,
					SalesDsfDetailListScreen.class);
			intent.putExtra(
					getString(R.string.project_title),
					((ShopsScoreSummary) dsfProjectWiseScoreListAdaptor
							.getItem(position)).getProjectTitle());
			startActivity(intent);
		} else {

			// The DAO result is stored in DataHolder before the check below, so the next screen
			// reads the area shops from there rather than from the intent.
			LoadDataDao loadDataDao = new LoadDataDao(this);
			DataHolder
					.getDataHolder()
					.setNonCompetencyAreaShops(
							loadDataDao
									.getNonCompetencyAreaShops(((ShopsScoreSummary) dsfProjectWiseScoreListAdaptor
											.getItem(position))
											.getProjectTitle()));
			// Without a stored area there are no shops to show, so the tap is ignored.
			if (DataHolder.getDataHolder().getNonCompetencyAreaShops() == null)
				return;

			Intent intent = new Intent(ProjectWiseScoreListScreen.this,
					SalesAsmDetailListScreen.class);
			intent.putExtra(
					getString(R.string.project_title),
					((ShopsScoreSummary) dsfProjectWiseScoreListAdaptor
							.getItem(position)).getProjectTitle());
			startActivity(intent);
		}

	}

}
