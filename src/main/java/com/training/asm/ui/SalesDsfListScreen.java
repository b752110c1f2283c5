/*
 * Lists the DSF sales teams of the category held in DataHolder and sends a tapped row on to the
 * next screen. onCreate fills the header and binds a SalesDsfListAdaptor built from the category
 * id. onResume rebuilds that adaptor, so the list shows changes made elsewhere, such as in
 * AddDFSScreen. A tap stores the chosen row in DataHolder as the order booker score summary before
 * navigating, so later screens read it from there. A long press on a new DSF opens AddDFSScreen
 * with its id.
 */
package com.training.asm.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.training.asm.R;
import com.training.asm.adaptor.SalesDsfListAdaptor;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity shows the DSF list of the selected category
 */
public class SalesDsfListScreen extends ParentActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    MontserratTextView asm_name, category_name, date;
    ListView lv;
    SalesDsfListAdaptor salesDsfListAdaptor;
    Logger LOG = LoggerFactory.getLogger(SalesDsfListScreen.class);
    private AlertDialog alertDialog;
    private int dialogCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_dsf_list);
        asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
        category_name = (MontserratTextView) findViewById(R.id.category_name);
        date = (MontserratTextView) findViewById(R.id.date);
        // The header text sits inside the try, so a missing category or time only logs and leaves
        // the remaining header lines unset; the adaptor line below is outside it and still needs a
        // category.
        try {
            asm_name.setText("Category:" + DataHolder.getDataHolder().getCategory().getTitle());
            category_name.setText("Please select DSF");
            date.setText(AppController.getInstance().getCurrentTime());
        }catch (Exception e){
            LOG.debug("Error: " + e);
       }
        salesDsfListAdaptor = new SalesDsfListAdaptor(this, DataHolder.getDataHolder().getCategory().getId());
        lv = (ListView) findViewById(android.R.id.list);
        lv.setAdapter(salesDsfListAdaptor);
        lv.setOnItemClickListener(this);
        lv.setOnItemLongClickListener(this);
    }


    public void onAddClick(View v) {
        startActivity(new Intent(this, AddDFSScreen.class));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This runs before either branch, so whichever screen opens next finds the selected team
        // in DataHolder.
        DataHolder.getDataHolder().setOrderBookerScoreSummary(salesDsfListAdaptor.getSalesTeamArrayList().get(position));
        // A newDSF flag of 1 opens the detail list. Any other value requests the last ranking for
        // the team name when online, or opens ProjectWiseScoreListScreen with screenTyp 1 when
        // offline.
        if (salesDsfListAdaptor.getSalesTeamArrayList().get(position).getTeam().getNewDSF() == 1) {
            startActivity(new Intent(this, SalesDsfDetailListScreen.class));
        } else {
            if(AppController.isNetworkAvailable(this)){
                AppController.sendLastRankingRequest(this, salesDsfListAdaptor.getSalesTeamArrayList().get(position).getTeam().getName());
            }else{
                Intent dsflists = new Intent(this, ProjectWiseScoreListScreen.class);
                dsflists.putExtra("screenTyp" , 1);
                startActivity(dsflists);
            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A fresh adaptor is built on every resume, including the first one right after onCreate,
        // so rows added or edited in AddDFSScreen appear on return.
        salesDsfListAdaptor = new SalesDsfListAdaptor(this, DataHolder.getDataHolder().getCategory().getId());
        ListView l = (ListView) findViewById(android.R.id.list);
        l.setAdapter(salesDsfListAdaptor);
    }

    public void onBackArrowClick(View view) {
        AppController.getInstance().finishActivity(this);
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows flagged newDSF 1 open the editor, with a dsfId extra naming that team. Every
        // row returns true, which consumes the long press so onItemClick does not also fire.
        if (salesDsfListAdaptor.getSalesTeamArrayList().get(position).getTeam().getNewDSF() == 1) {
            Intent intent = new Intent(this, AddDFSScreen.class);
            Bundle bundle = new Bundle();
            bundle.putInt("dsfId", salesDsfListAdaptor.getSalesTeamArrayList().get(position).getTeam().getId());
            intent.putExtras(bundle);
            startActivity(intent);
        }
        return true;
    }
}
