/*
 * Shows a capability summary for the signed-in user. It has a grid of labelled figures and a ring
 * chart of rating shares, both built once in onCreate from the CapabilityChampions object already
 * held in DataHolder. convertCapabilityChamp flattens that object into DsfStats rows for
 * DsfStatsListAdaptor, and the chart reads three rating percentages from the same object. The back
 * arrow and back key close the screen, the key button shows an AppController alert, and grid taps
 * are accepted but do nothing.
 */
package com.training.asm.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.training.asm.R;
import com.training.asm.adaptor.DsfStatsListAdaptor;
import com.training.asm.bo.CapabilityChampions;
import com.training.asm.bo.DsfStats;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class DsfStatsListScreen extends ParentActivity implements AdapterView.OnItemClickListener{



    DsfStatsListAdaptor dsfStatsListAdaptor;

    MontserratTextView asm_name;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsf_stats_list_screen);

        GridView myGrid = (GridView)findViewById(R.id.grid);
        asm_name=(MontserratTextView)findViewById(R.id.asm_name1);
        asm_name.setText(SurveyorPreferences.getPreferences().getUserName(this));

        // DataHolder must already hold a CapabilityChampions object before this screen starts,
        // because both the grid rows here and the chart entries below read it without a null
        // check.
        dsfStatsListAdaptor= new DsfStatsListAdaptor(this,convertCapabilityChamp(DataHolder.getDataHolder().getCapabilityChampions()));
        myGrid.setAdapter(dsfStatsListAdaptor);
        myGrid.setOnItemClickListener(this);



        PieChart chart = (PieChart) findViewById(R.id.piechart);

        ArrayList<Entry> valsComp1 = new ArrayList<Entry>();

        // Each Entry's second argument is its x-index into xVals below, so slices pair with labels
        // by index, not by add order. The need-improvement value is added first but takes index 2,
        // the "Need Improvement" label.
        Entry c1e1 = new Entry((float) DataHolder.getDataHolder().getCapabilityChampions().getNeedImprovementRatingPercentage(), 2);
        valsComp1.add(c1e1);
        Entry c1e2 = new Entry((float) DataHolder.getDataHolder().getCapabilityChampions().getStandardRatingPercentage(), 0);
        valsComp1.add(c1e2);
        Entry c1e3 = new Entry((float) DataHolder.getDataHolder().getCapabilityChampions().getDevelopedRatingPercentage(), 1);
        valsComp1.add(c1e3);


        PieDataSet setComp1 = new PieDataSet(valsComp1, "");

        setComp1.setColors(ColorTemplate.VORDIPLOM_COLORS);

        // Label order must match the x-indices used above: 0 is Standard, 1 is Developed and 2 is
        // Need Improvement.
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("Standard");
        xVals.add("Developed");
        xVals.add("Need Improvement");
        PieData data = new PieData(xVals, setComp1);
        // The chart is not told to use percent values, so each stored percentage is drawn as given
        // with a percent sign appended rather than being rescaled.
        data.setValueFormatter(new PercentFormatter());
        chart.setData(data);
        chart.setDescription(null);
        chart.setDrawHoleEnabled(false);
        // Animates both axes over 1400 ms when the screen opens.
        chart.animateXY(1400, 1400);

        // The hole setting applied last is the one in effect, so the hole is on. The hole and
        // transparent-circle radii are percentages of the chart radius.
        chart.setDrawHoleEnabled(true);
        chart.setTransparentCircleRadius(40);
        chart.setHoleRadius(60);


        // Slice labels are turned off, so the categories are named only by the legend and the
        // center text acts as the caption.
        chart.setDrawSliceText(false);
        chart.setCenterText("DSF COMPETENCY");
        chart.setDrawCenterText(true);
        chart.setCenterTextSize(6f);
    }


    public void OnkeyClick(View view)
    {
        AppController.showKeyAlert(this);
    }



    @Override
    protected void onResume() {
        // Invalidating before super.onResume makes the grid redraw from the adapter each time the
        // screen comes back. The rows themselves are only built in onCreate.
        dsfStatsListAdaptor.notifyDataSetInvalidated();

        super.onResume();
    }
    public void onBackArrowClick(View view)
    {
        AppController.getInstance().finishActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Only the first press of a held back key finishes the screen, and the event still goes on
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
    /**
     * Builds nine rows in the order the grid shows them: DSF totals and trained counts, planned,
     * captured, evaluated and compliant trainings, then the achievement scores. Each score is
     * turned into text by string concatenation, so a value of 12 becomes "12".
     */
    private ArrayList<DsfStats> convertCapabilityChamp(CapabilityChampions capabilityChampions)
    {
        ArrayList<DsfStats> dsfStatses=new ArrayList<DsfStats>();
        DsfStats totalDsf = new DsfStats();
        totalDsf.setTitle("Total No of Dsf ");
        totalDsf.setScore(capabilityChampions.getTotalDsf()+"");
        dsfStatses.add(totalDsf);

        DsfStats trainedDsf = new DsfStats();
        trainedDsf.setTitle("DSF Trained ");
        trainedDsf.setScore(capabilityChampions.getTrainedDsf()+"");
        dsfStatses.add(trainedDsf);

        DsfStats trainedDsfAchieve = new DsfStats();

        trainedDsfAchieve.setTitle(getString(R.string.dsf_trained_score) );
        trainedDsfAchieve.setScore(capabilityChampions.getTrainedDsfAchievement()+"");
        dsfStatses.add(trainedDsfAchieve);

        DsfStats totalPT = new DsfStats();
        totalPT.setTitle("Planned Trainings");
        totalPT.setScore( capabilityChampions.getTargetedTrainings()+"");
        dsfStatses.add(totalPT);

        DsfStats totalCT = new DsfStats();
        totalCT.setTitle("Captured Trainings");
        totalCT.setScore(capabilityChampions.getTrainingsAchieved()+"");
        dsfStatses.add(totalCT);


        DsfStats trainingEvaluated = new DsfStats();
        trainingEvaluated.setTitle("Evaluated Trainings");
        trainingEvaluated.setScore(capabilityChampions.getEvaluatedTraining()+"");
        dsfStatses.add(trainingEvaluated);


        DsfStats trainingCompliant = new DsfStats();
        trainingCompliant.setTitle("Compliant Trainings");
        trainingCompliant.setScore(capabilityChampions.getCompliantTraining()+"");
        dsfStatses.add(trainingCompliant);


        DsfStats targetTrainingAch = new DsfStats();
        targetTrainingAch.setTitle(getString(R.string.training_ach_score) );
        targetTrainingAch.setScore(capabilityChampions.getTargetTrainingAchievement()+"");
        dsfStatses.add(targetTrainingAch);




        DsfStats totalTrainingScore = new DsfStats();

        totalTrainingScore.setTitle(getString(R.string.capability_champion_score) );
        totalTrainingScore.setScore(capabilityChampions.getTotalAchievement()+"");
        dsfStatses.add(totalTrainingScore);


        return dsfStatses;

    }

}
