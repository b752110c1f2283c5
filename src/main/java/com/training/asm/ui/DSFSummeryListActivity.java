/*
 * Shows a list titled DSF SUMMARY with rows from a DSFListAdaptor, using the layout directly
 * rather than inserting it into a drawer.
 */
package com.training.asm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.training.asm.R;
import com.training.asm.adaptor.DSFListAdaptor;
import com.training.asm.utils.AppController;
import com.training.asm.utils.MontserratTextView;

public class DSFSummeryListActivity extends ParentActivity {
	DSFListAdaptor dsfListAdaptor;
	MontserratTextView asm_ranking;

	public DSFListAdaptor getDsfListAdaptor() {
		return dsfListAdaptor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zonal_score);
		asm_ranking = (MontserratTextView) findViewById(R.id.asm_name1);
		asm_ranking.setText("DSF SUMMARY");
		dsfListAdaptor = new DSFListAdaptor(this);

		ListView dsfList = (ListView) findViewById(android.R.id.list);
		dsfList.setAdapter(dsfListAdaptor);
	}



	@Override
	protected void onResume() {
		// Invalidating on each resume rebuilds the rows whenever the screen returns to the front.
		dsfListAdaptor.notifyDataSetInvalidated();
		super.onResume();
	}

	public void onBackArrowClick(View view) {
		AppController.getInstance().finishActivity(this);
	}


}
