/*
 * Feeds a grid of image cells from one of three fixed drawable arrays, chosen by the screen type
 * passed at construction: main screen, CCSD screen, or any other value for the training update
 * screen. getCount and getView branch on the same screenType, so the cell count and the images
 * always come from the same array. A cell shows only an image, and getItem and getItemId return
 * constants, so callers must map click positions to actions themselves.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.training.asm.R;
import com.training.asm.utils.AppController;

/**
 * Main Screen Grid View Adaptor
 */

public class MainScreenGridAdaptor extends BaseAdapter {
    // Activity context
    private Context mContext;

    /**
     * Set once in the constructor and never changed, so one adapter instance always serves a
     * single grid.
     */
    private int screenType;

    // List of images
    private Integer[] mainScreenThumbIds = {
            R.drawable.competency_training_btn,
            R.drawable.market_visit_grid_btn,
            R.drawable.training_update_grid_btn,
            R.drawable.view_planogram_btn,
            R.drawable.ccsd_btn,
            R.drawable.feed_back_btn,
            R.drawable.auto_emails_btn,
            R.drawable.live_update_grid_btn,
            R.drawable.view_rating_btn,
            R.drawable.close_day_btn
    };

    /**
     * Array order is grid order, so inserting an entry shifts the position of every later cell.
     */
    private Integer[] ccsdMainScreenThumbIds = {
            R.drawable.pos_ranking_grid,
            R.drawable.price_list_grid_btn,
            R.drawable.cycle_btn,
            R.drawable.tvc_grid_btn
    };

    private Integer[] trainingUpdateThumbIds = {
            R.drawable.dsf_training_staff_grid_btn,
            R.drawable.capability_champion_grid_btn,
            R.drawable.ccsd_message_grid_btn
    };

    // Constructor
    public MainScreenGridAdaptor(Context c, int screenType) {
        mContext = c;
        this.screenType = screenType;
    }

    // get number of items
    public int getCount() {

        // Any value other than the two known constants falls to the training update array, so an
        // unknown type gives 3 cells.
        if (screenType == AppController.GRID_SCREEN_TYPE_MAINSCREEN) {
            return mainScreenThumbIds.length;
        } else if (screenType == AppController.GRID_SCREEN_TYPE_CCSDSCREEN)
            return ccsdMainScreenThumbIds.length;
        else
            return trainingUpdateThumbIds.length;
    }

    // get item
    public Object getItem(int position) {
        // No data object backs a cell, so click handlers must use the position.
        return null;
    }

    // get item id
    public long getItemId(int position) {
        // Every cell reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    // get grid view
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder;

        // A recycled cell keeps its holder in the view tag, so only new cells pay for inflation
        // and lookup.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.mainscreen_grid_item, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.main_screen_item_id);
            convertView.setTag(viewHolder);
        } else {
            // Get the ViewHolder back to get fast access to the ImageView.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Position stays within bounds because getCount used the same array, so a CCSD grid of 4
        // cells shows cycle_btn at position 2.
        if (screenType == AppController.GRID_SCREEN_TYPE_MAINSCREEN)
            viewHolder.imageView.setImageResource(mainScreenThumbIds[position]);
        else if (screenType == AppController.GRID_SCREEN_TYPE_CCSDSCREEN)
            viewHolder.imageView.setImageResource(ccsdMainScreenThumbIds[position]);
        else
            viewHolder.imageView.setImageResource(trainingUpdateThumbIds[position]);

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
