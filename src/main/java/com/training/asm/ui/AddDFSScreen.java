/*
 * Adds a new DSF, stored as a sales team, under the currently selected category, or renames an
 * existing one, depending on the "dsfId" extra. onCreate reads the extra and falls back to -1 when
 * there are no extras, then sets the button and prompt text for add or edit mode. onSaveDSFClick
 * requires a non-blank title. It then either inserts a new team with zeroed scores through
 * LoadDataDao or updates the existing row, and in both cases shows an alert that finishes the
 * screen.
 */
package com.training.asm.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.training.asm.R;
import com.training.asm.bo.orderBooker.SalesTeam;
import com.training.asm.bo.score.OrderBookerScoreSummary;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class AddDFSScreen extends ParentActivity {
    Button imageButton;
    MontserratTextView asm_name, category_name, date;
    EditText shop_title;
    /**
     * Holds the id of the DSF to edit, or -1 in add mode; onCreate and onSaveDSFClick both branch
     * on that -1 sentinel.
     */
    int dsfId;

    private int dialogCounter = 0;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dfs_screen);

        // A missing "dsfId" extra means a new DSF is being added
        try {

            // getExtras returns null when the intent carries no extras, so this call throws and
            // the catch selects add mode; if extras exist but lack the key, getInt yields 0 and
            // the screen opens in edit mode.
            dsfId = getIntent().getExtras().getInt("dsfId");
        } catch (Exception e) {
            dsfId = -1;
        }


        imageButton = (Button) findViewById(R.id.imageButton);

        asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
        shop_title = (EditText) findViewById(R.id.shop_title);
        category_name = (MontserratTextView) findViewById(R.id.category_name);
        date = (MontserratTextView) findViewById(R.id.date);


        // The title comes from DataHolder's category, so a category must already be selected
        // before this screen opens.
        asm_name.setText("Category:" + DataHolder.getDataHolder().getCategory().getTitle());
        if (dsfId != -1) {
            imageButton.setText("Edit DSF");
            category_name.setText("Please edit DFS ");

        } else {
            imageButton.setText("Save DSF");
            category_name.setText("Please add DFS ");

        }
        date.setText(AppController.getInstance().getCurrentTime());
    }

    public void onBackArrowClick(View view) {
        AppController.getInstance().finishActivity(this);
    }

    public void onSaveDSFClick(View view) {
        // Titles made only of whitespace count as empty, but the stored title is the untrimmed
        // text.
        if (shop_title.getText().toString().trim().length() > 0) {
            LoadDataDao loadDataDao = new LoadDataDao(this);

            if (dsfId == -1) {


                // A new team starts with every score counter at zero and an empty shop list.
                OrderBookerScoreSummary orderBookerScoreSummary = new OrderBookerScoreSummary();
                orderBookerScoreSummary.setShopsAudited(0);
                orderBookerScoreSummary.setFacing(0);
                orderBookerScoreSummary.setDesiredFacing(0);
                orderBookerScoreSummary.setAvailableSku(0);
                orderBookerScoreSummary.setShopsList(new ArrayList<>());
                SalesTeam salesTeam = new SalesTeam();
                // The id comes from AppController.randInt rather than from the database.
                salesTeam.setId(AppController.randInt());
                salesTeam.setName(shop_title.getText().toString());
                orderBookerScoreSummary.setTeam(salesTeam);
                // The team is inserted under the category id taken from DataHolder, the same
                // category shown in the header.
                loadDataDao.insertSalesTeam(orderBookerScoreSummary, DataHolder.getDataHolder().getCategory().getId(), 1, true);

                // Drawer comes from ParentActivity; only the add path closes it before the
                // confirmation alert.
                Drawer.closeDrawer(Gravity.LEFT);
                AppController.getInstance().showAlertOKFinish(this, "Info", "DSF has added successfully");
            } else {
                loadDataDao.updateDSF(dsfId, shop_title.getText().toString());
                AppController.getInstance().showAlertOKFinish(this, "Info", "DSF has edited successfully");

            }


        } else {
            AppController.getInstance().showAlert(this, "Info", "Please enter DSF title.");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
