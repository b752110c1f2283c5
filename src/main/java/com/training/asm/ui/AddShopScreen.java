/*
 * Creates a new shop with zeroed scores under one of two parents, chosen by the "screenType"
 * extra. With screenType 1 the shop is filed under the team and category held in DataHolder. Any
 * other value files it under DataHolder's non-competency area, with category -1. The channel comes
 * from a spinner backed by ChannelListAdaptor, and isSelection, set by the spinner's touch
 * listener, must be true before anything is saved. onSaveShopClick then checks the title, builds
 * the Shop and ShopScore, inserts them through LoadDataDao and shows an alert that finishes the
 * screen.
 */
package com.training.asm.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.training.asm.R;
import com.training.asm.adaptor.ChannelListAdaptor;
import com.training.asm.bo.Shop;
import com.training.asm.bo.ShopScore;
import com.training.asm.bo.score.ScoreSummary;
import com.training.asm.database.LoadDataDao;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

public class AddShopScreen extends ParentActivity implements View.OnTouchListener {
    /**
     * Stays 0 when the intent has no extras, which takes the non-competency path both for the
     * header and for the insert.
     */
    int screenType;
    MontserratTextView asm_name, category_name, date;
    ImageButton forward_btn;
    EditText shop_title;
    String projectTitle;
    private ChannelListAdaptor channelListAdaptor;
    private Spinner spinner;

    private int dialogCounter = 0;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop_screen);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            screenType = bundle.getInt("screenType");
            projectTitle = bundle.getString("projectTitle");
        }

        asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
        shop_title = (EditText) findViewById(R.id.shop_title);
        category_name = (MontserratTextView) findViewById(R.id.category_name);
        date = (MontserratTextView) findViewById(R.id.date);

        // The header shows the category title in category mode, and the stored user name
        // otherwise.
        if (screenType == 1) {
            asm_name.setText("Category:" + DataHolder.getDataHolder().getCategory().getTitle());
        } else {
            asm_name.setText(SurveyorPreferences.getPreferences().getUserName(this));

        }
        category_name.setText("Please select channel");
        date.setText(AppController.getInstance().getCurrentTime());
        spinner = (Spinner) findViewById(R.id.spinner);
        channelListAdaptor = new ChannelListAdaptor(this, 2);
        spinner.setAdapter(channelListAdaptor);
        spinner.setOnTouchListener(this);
    }

    public void onBackArrowClick(View view) {
        AppController.getInstance().finishActivity(this);
    }

    public void onSaveShopClick(View view) {
        // The position is read before the selection check; below it indexes the adapter's channel
        // list for both the channel id and the title.
        int position = spinner.getSelectedItemPosition();
        if (isSelection){
            // Whitespace-only titles are rejected, but the stored name keeps the untrimmed text.
            if (shop_title.getText().toString().trim().length() > 0) {


                ShopScore shopScore = new ShopScore();
                // Every score counter of a new shop starts at zero.
                ScoreSummary scoreSummary = new ScoreSummary();
                scoreSummary.setAllocatedSku(0);
                scoreSummary.setAvailableSku(0);
                scoreSummary.setDesiredFacing(0);
                scoreSummary.setFacing(0);
                scoreSummary.setShopsAudited(0);
                shopScore.setScore(scoreSummary);
                Shop shop = new Shop();
                // The shop id comes from AppController.randInt rather than from the database.
                shop.setId(AppController.randInt());
                shop.setShop_name(shop_title.getText().toString());
                shop.setChannelId(channelListAdaptor.getChannelArrayList().get(position).getId());
                shop.setChannelName(channelListAdaptor.getChannelArrayList().get(position).getTitle());
                // A new shop starts with an empty project name and with both the hanger and
                // chiller flags at 0.
                shop.setProjectName("");
                shop.setIsHangerAllocated(0);
                shop.setIsChillerAllocated(0);
                shopScore.setShop(shop);
                shopScore.setShopsAudited(0);

                LoadDataDao loadDataDao = new LoadDataDao(this);

                Drawer.closeDrawer(Gravity.LEFT);
                // In category mode the shop is attached to the team id and name of DataHolder's
                // order booker summary, plus the category id.
                if (screenType == 1) {

                    loadDataDao.insertShop(shopScore, DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId(), DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getName(), DataHolder.getDataHolder().getCategory().getId(), 1, true);
                } else {
                    // In the other mode the area's id and title take the place of the team, and -1
                    // is passed as the category id.
                    loadDataDao.insertShop(shopScore, DataHolder.getDataHolder().getNonCompetencyAreaShops().getArea().getId(), DataHolder.getDataHolder().getNonCompetencyAreaShops().getArea().getTitle(), -1, 1, true);

                }
                AppController.getInstance().showAlertOKFinish(this, "Info", "Shop has added successfully");
            } else {
                AppController.getInstance().showAlert(this, "Info", "Please enter shop title.");

            }
        }else{
            AppController.getInstance().showAlert(this, "Info", "Please select channel.");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the channel spinner each time the screen comes back to the front.
        channelListAdaptor.notifyDataSetChanged();
    }
    /**
     * Starts false, and only onTouch sets it, so saving with the spinner's default position is
     * refused until the user has touched the spinner.
     */
    boolean isSelection=false;
    // Touching the spinner counts as the user having chosen a channel
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        isSelection=true;
        // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown.
        return false;
    }
}
