/*
 * Lists shops with their sync information, read from the database through LoadDataDao into
 * SyncShopListAdaptor. A close-the-day request is sent through AppController once when the screen
 * is created. The list is rebuilt on every resume, so data changed on other screens shows up when
 * returning.
 */
package com.training.asm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.training.asm.R;
import com.training.asm.adaptor.SyncShopListAdaptor;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.AppController;
import com.training.asm.utils.MontserratTextView;

public class SyncShopListScreen extends ParentActivity implements AdapterView.OnItemClickListener {


    private ListView lv;
    private MontserratTextView asm_name;

    private SyncShopListAdaptor syncShopListAdaptor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_info);
        asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
        try{
            asm_name.setText("Sync Detail");
        }catch (Exception e){
        }

        // The adapter starts empty of database data; repaintScreen fills it in onResume, which
        // always follows onCreate.
        syncShopListAdaptor = new SyncShopListAdaptor(this);
        lv = (ListView) findViewById(android.R.id.list);
        lv.setAdapter(syncShopListAdaptor);
        lv.setOnItemClickListener(this);
        // Sent once per creation of this screen, not on each resume.
        AppController.getInstance().closeTheDayRequest(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Opens the add screen; its changes appear through repaintScreen when this screen resumes.
     */
    public void onAddClick(View view) {
        startActivity(new Intent(SyncShopListScreen.this, AddDFSScreen.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        repaintScreen();
    }

    public void onBackArrowClick(View view) {
        AppController.getInstance().finishActivity(this);
    }

    /**
     * Opens a new DAO each time and passes the fresh sync rows to the adapter.
     */
    public void repaintScreen() {
        LoadDataDao loadDataDao = new LoadDataDao(SyncShopListScreen.this);
        syncShopListAdaptor.refreshAdapter(loadDataDao.getSyncShopsInfo());
    }



}
