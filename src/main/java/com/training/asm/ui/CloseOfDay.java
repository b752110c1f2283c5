/*
 * Shows the close-of-day layout as its whole content, with no further behavior.
 */
package com.training.asm.ui;

import android.os.Bundle;

import com.training.asm.R;

public class CloseOfDay extends ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_close_of_day);
	}


}
