/*
 * Shows the regions of the zone selected in DataHolder as a ranked list of titles with total
 * scores. The constructor loads the regions for that zone and sorts them by Region's natural
 * ordering. getView then marks position 0 with a star icon and a highlighted score box, and gives
 * every other row a plain box.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.training.asm.R;
import com.training.asm.bo.location.Region;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;
import java.util.Collections;

public class RegionnalListAdaptor extends BaseAdapter {
    ArrayList<Region> regionList;
    LoadDataDao loadDataDao = null;
    private LayoutInflater mInflater;
    private Context context;


    public ArrayList<Region> getRegionList() {
        return regionList;
    }

    public RegionnalListAdaptor(Context context, Typeface myFont) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        loadDataDao = new LoadDataDao(context);
        // DataHolder's zone must be set first, because its id picks the regions. Collections.sort
        // needs a non-null list, so the DAO result has to be a list even when there are no
        // regions.
        regionList = loadDataDao.getRegionList(DataHolder.getDataHolder().getZone().getId());
        Collections.sort(regionList);

    }

    public int getCount() {
        if (regionList != null && regionList.size() > 0) {
            return regionList.size();
        }

        return 0;
    }

    public Object getItem(int position) {
        return regionList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.score_list_item, null);
            holder = new ViewHolder();
            holder.asm_name = (MontserratTextView) convertView.findViewById(R.id.asm_name1);
            holder.score = (MontserratTextView) convertView.findViewById(R.id.score);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem returns Object, so the row is cast back to Region.
        Region region = (Region) getItem(position);
        // Only position 0, the first region after sorting, is highlighted. Views are recycled, so
        // the else branch clears the star and resets the box; otherwise a view that once showed
        // row 0 would keep the highlight.
        if (position == 0) {
            Drawable img = context.getResources().getDrawable(R.drawable.high_score_star);
            holder.asm_name.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            holder.asm_name.setText(region.getTitle());
            holder.score.setBackground(context.getResources().getDrawable(R.drawable.high_score_box));
            // The total is joined with "" so setText gets text rather than a resource id.
            holder.score.setText(region.getScoreSummary().totalScore() + "");
        } else {
            holder.asm_name.setText(region.getTitle());
            holder.asm_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.score.setText(region.getScoreSummary().totalScore() + "");
            holder.score.setBackground(context.getResources().getDrawable(R.drawable.score_box));
        }
        return convertView;
    }


    class ViewHolder {
        MontserratTextView asm_name;
        MontserratTextView score;
    }
}
