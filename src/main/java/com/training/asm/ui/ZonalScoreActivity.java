/*
 * Shows the zonal ranking list with a Montserrat typeface loaded from assets and passed to the
 * adapter. Tapping a zone stores it in DataHolder and opens RegionalScoreActivity, which can read
 * the selected zone. The list is invalidated on each resume.
 */
package com.training.asm.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.training.asm.R;
import com.training.asm.adaptor.ZonalListAdaptor;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

public class ZonalScoreActivity extends ParentActivity implements AdapterView.OnItemClickListener {
    ZonalListAdaptor zonalListAdaptor;
    private Typeface typeface;
    MontserratTextView asm_ranking;

    /**
     * Exposes the adapter to other code that needs to reach its zone list.
     */
    public ZonalListAdaptor getZonalListAdaptor() {
        return zonalListAdaptor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zonal_score);
        // The font file must exist under assets/fonts, or createFromAsset throws and onCreate
        // fails.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.otf");
        asm_ranking = (MontserratTextView) findViewById(R.id.asm_name1);
        asm_ranking.setTypeface(typeface);
        asm_ranking.setText("Zonal RANKING");
        zonalListAdaptor = new ZonalListAdaptor(this, typeface);
        ListView lv = (ListView) findViewById(android.R.id.list);
        lv.setAdapter(zonalListAdaptor);
        lv.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        // Invalidated before super.onResume so the rankings are redrawn when returning from the
        // regional screen.
        zonalListAdaptor.notifyDataSetInvalidated();
        super.onResume();
    }

    public void onBackArrowClick(View view){
        AppController.getInstance().finishActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes the adapter's zone list directly; the zone is stored before
        // the next screen starts.
        DataHolder.getDataHolder().setZone(zonalListAdaptor.getZoneList().get(position));
        startActivity(new Intent(this, RegionalScoreActivity.class));

    }




}
