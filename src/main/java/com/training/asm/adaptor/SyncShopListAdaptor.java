/*
 * Lists shops together with their sync state, loaded from LoadDataDao when the adapter is built.
 * Each row shows the shop title, and the row's styling follows the sync status. refreshAdapter
 * replaces the contents of the same list and then calls notifyDataSetChanged, so the view redraws
 * from the new rows.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.training.asm.R;
import com.training.asm.bo.SyncInfo;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class SyncShopListAdaptor extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Rows on screen; getSyncInfoList returns this same instance, whose contents refreshAdapter
     * replaces.
     */
    ArrayList<SyncInfo> syncInfoList;

    LoadDataDao loadDataDao = null;
    private Context context;

    public ArrayList<SyncInfo> getSyncInfoList() {
        return syncInfoList;
    }

    public SyncShopListAdaptor(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        loadDataDao = new LoadDataDao(context);
        // The initial rows come from a single DAO query made in the constructor.
        syncInfoList = loadDataDao.getSyncShopsInfo();
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        if (syncInfoList != null && syncInfoList.size() > 0) {
            return syncInfoList.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return syncInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item, null);
            holder = new ViewHolder();
            holder.text = (MontserratTextView) convertView.findViewById(R.id.shop_text);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Status 1 gets the tick_box_bg styling, status 2 gets buttonbg_unvisited, and any other
        // value gets plain buttonbg; every branch sets both the color and the background, so a
        // recycled row never keeps the previous row's styling.
        if (syncInfoList.get(position).getSyncStatus() == 1) {
            holder.text.setTextColor(context.getResources().getColor(R.color.visited_list_color));
            holder.text.setBackground(context.getResources().getDrawable(R.drawable.tick_box_bg));
        }
        else if (syncInfoList.get(position).getSyncStatus() == 2) {
            holder.text.setTextColor(context.getResources().getColor(R.color.list_item_unselected_color));
            holder.text.setBackground(context.getResources().getDrawable(R.drawable.buttonbg_unvisited));
        }
        else {
            holder.text.setTextColor(context.getResources().getColor(R.color.list_item_unselected_color));
            holder.text.setBackground(context.getResources().getDrawable(R.drawable.buttonbg));

        }
        // The label is the shop title only, whatever the status.
        holder.text.setText(syncInfoList.get(position).getShopTitle());
        return convertView;
    }

    class ViewHolder {
        MontserratTextView text;

    }

    /**
     * Copies the given rows into the existing list instead of swapping the reference, so a list
     * obtained earlier from getSyncInfoList shows the new contents.
     */
    public void refreshAdapter(ArrayList<SyncInfo> syncArray) {
        if (syncInfoList != null && !syncInfoList.isEmpty()) {
            syncInfoList.clear();
        }
        syncInfoList.clear();
        syncInfoList.addAll(syncArray);
        // Notifying after the copy makes the attached list view call getCount and getView again.
        notifyDataSetChanged();

    }
}
