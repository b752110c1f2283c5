/*
 * Lists locations from LocationListAdaptor under a heading taken from DataHolder. A tap records
 * the chosen location in DataHolder and sends one of two AppController requests. The branch
 * depends on DataHolder's location request type, which MainScreen sets to 1 for training and 2 for
 * market visits.
 */
package com.training.asm.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.training.asm.R;
import com.training.asm.adaptor.LocationListAdaptor;
import com.training.asm.bo.Location;
import com.training.asm.bo.score.ScoreSummary;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

public class LocationListScreen extends ParentActivity implements AdapterView.OnItemClickListener{



    LocationListAdaptor locationListAdaptor;

    MontserratTextView asm_name;

    MontserratTextView score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_location_list_screen);

        ListView listView = (ListView)findViewById(android.R.id.list);
        asm_name=(MontserratTextView)findViewById(R.id.asm_name1);
        score=(MontserratTextView)findViewById(R.id.score);
        asm_name.setText(DataHolder.getDataHolder().getLocationHeading());


        locationListAdaptor= new LocationListAdaptor(this);
        listView.setAdapter(locationListAdaptor);
        listView.setOnItemClickListener(this);
        LoadDataDao loadDataDao= new LoadDataDao(this);
        // The score summary is looked up by the location type currently in DataHolder, which a tap
        // on an earlier list stored as that location's type plus one.
        ScoreSummary competencyScore = loadDataDao.getLocationScoreList(DataHolder.getDataHolder().getLocationType());
        if(competencyScore!=null)
        {
            // The parentheses make the two scores add as numbers before concatenation, so 40 and
            // 25 give "POS Score: 65" rather than "4025". The label is then set to GONE, so the
            // text is kept but not shown.
            score.setText("POS Score: "+(competencyScore.getPlanogramScore()+competencyScore.getMustHaveWeightedScore()) );
            score.setVisibility(View.GONE);
        }
    }



    @Override
    protected void onResume() {
        locationListAdaptor.notifyDataSetInvalidated();

        super.onResume();
    }
    public void onBackArrowClick(View view)
    {
        AppController.getInstance().finishActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Stores the tapped type plus one, so a location of type 2 makes type 3 current for the next
      // list and its score lookup. The requests below still receive the unshifted type 2.
      DataHolder.getDataHolder().setLocationType(locationListAdaptor.getLocationList().get(position).getType()+1);
        DataHolder.getDataHolder().setLocationHeading(locationListAdaptor.getLocationList().get(position).getTitle());
        // Request type 1 sends the whole Location object, and any other value sends only its id.
        if(DataHolder.getDataHolder().getLocationRequestType()==1)
        {
            AppController.sendLocationRequest(this,locationListAdaptor.getLocationList().get(position),locationListAdaptor.getLocationList().get(position).getType());

        }
        else
        {


            AppController.sendNonCompetencyLocationRequest(this,locationListAdaptor.getLocationList().get(position).getId(),locationListAdaptor.getLocationList().get(position).getType());




        }




    }

}
