/*
 * Pages through cycle content with a ViewPager on the planogram layout, its pages supplied by a
 * CycleCustomAdapter given this activity.
 */
package com.training.asm.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.training.asm.R;
import com.training.asm.adaptor.CycleCustomAdapter;

public class CycleActivity extends ParentActivity{
	
    ViewPager viewPager;  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.planogram);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		
		CycleCustomAdapter adapter = new CycleCustomAdapter(this);	
		viewPager.setAdapter(adapter);
	}
}
