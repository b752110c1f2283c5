/*
 * Loads the zones from LoadDataDao once, when the adapter is built, sorts them by Zone's natural
 * ordering and shows each one as a row with its title, a progress bar and its total score as text.
 * getView reuses recycled rows through a ViewHolder kept in the view's tag, so the child lookups
 * run only when a row is first inflated. getZoneList returns the same list instance the adapter
 * reads from.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.training.asm.R;
import com.training.asm.bo.location.Zone;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;
import java.util.Collections;

public class ZonalListAdaptor extends BaseAdapter  {

    private Context context;
    private LayoutInflater mInflater;
    ArrayList<Zone> zoneList;
    LoadDataDao loadDataDao = null;

    public ArrayList<Zone> getZoneList() {
        return zoneList;
    }

    public ZonalListAdaptor(Context context, Typeface typeface) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        loadDataDao = new LoadDataDao(context);
        this.zoneList = loadDataDao.getZoneList();
        // Sorting requires Zone to be Comparable, and it throws if the DAO returns null instead of
        // a list.
        Collections.sort(zoneList);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows, so the list view stays empty
        // instead of failing.
        return (zoneList != null && zoneList.size() > 0) ? zoneList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return zoneList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.zonal_list_item, null);
            holder = new ViewHolder();
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);
            holder.percentage_text = (MontserratTextView) convertView.findViewById(R.id.percentage_text);
            holder.zone_text = (MontserratTextView) convertView.findViewById(R.id.zone_text);
            // The holder travels with the row view, so a recycled row skips findViewById on later
            // calls.
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // One totalScore value feeds both the bar and the label, so the two always agree. The
        // layout sets the bar's range.
        holder.progressBar.setProgress(zoneList.get(position).getScoreSummary().totalScore());

        holder.zone_text.setText(zoneList.get(position).getTitle());
        // Concatenating with an empty string turns the int into decimal text, so 85 becomes "85".
        holder.percentage_text.setText(""+ zoneList.get(position).getScoreSummary().totalScore());


        return convertView;
    }

    /**
     * Caches the three child views of one inflated row.
     */
    class ViewHolder {
        MontserratTextView percentage_text, zone_text;
        ProgressBar progressBar;
    }

}
