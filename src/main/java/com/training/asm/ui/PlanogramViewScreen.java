/*
 * Fills a spinner with channels. Each selection stores the chosen Channel in the shared DataHolder
 * and then gives the ViewPager a new CustomAdapter. The channel has to be in DataHolder before the
 * adapter is built, because the two are linked only through that shared holder.
 */
package com.training.asm.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.training.asm.R;
import com.training.asm.adaptor.ChannelListAdaptor;
import com.training.asm.adaptor.CustomAdapter;
import com.training.asm.bo.score.Channel;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

/**
 * Lists the channels with downloaded planograms; choosing one pages through its planogram images.
 */
public class PlanogramViewScreen extends ParentActivity implements AdapterView.OnItemSelectedListener {

    ChannelListAdaptor channelListAdaptor;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.planogram_view);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        // The second argument is passed to ChannelListAdaptor as given; its effect is defined
        // there.
        channelListAdaptor = new ChannelListAdaptor(this, 1);
        spinner.setAdapter(channelListAdaptor);
        // A Spinner reports its initial selection once it has items, so the first channel's pages
        // load without a tap.
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * The clicked view is ignored. Closing goes through AppController rather than calling finish
     * directly.
     */
    public void onBackArrowClick(View view) {
        AppController.getInstance().finishActivity(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the adapter's items are Channel objects; any other item type would
        // throw ClassCastException.
        DataHolder.getDataHolder().setChannel((Channel) channelListAdaptor.getItem(position));
        // A new adapter is built on every selection, which replaces the previous channel's pages.
        viewPager.setAdapter(new CustomAdapter(this));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
