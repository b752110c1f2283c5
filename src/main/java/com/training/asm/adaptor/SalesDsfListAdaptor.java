/*
 * Shows the sales teams that LoadDataDao returns for an id as a list of one-line rows, each row
 * holding the team name. The list is loaded and sorted once, in the constructor, and nothing here
 * reloads it.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.training.asm.R;
import com.training.asm.bo.score.OrderBookerScoreSummary;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;
import java.util.Collections;

public class SalesDsfListAdaptor extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Team summaries in display order; getSalesTeamArrayList exposes this same list.
     */
    ArrayList<OrderBookerScoreSummary> salesTeamArrayList;
    LoadDataDao loadDataDao = null;
    private Context context;

    public ArrayList<OrderBookerScoreSummary> getSalesTeamArrayList() {
        return salesTeamArrayList;
    }

    public SalesDsfListAdaptor(Context context, int id) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        loadDataDao = new LoadDataDao(context);
        // Sorting uses OrderBookerScoreSummary's own compareTo, so the row order is whatever that
        // ordering defines.
        salesTeamArrayList = loadDataDao.getSalesTeamList(id);
        Collections.sort(salesTeamArrayList);
    }

    @Override
    public int getCount() {
        // A null or empty result gives zero rows.
        if (salesTeamArrayList != null && salesTeamArrayList.size() > 0) {
            return salesTeamArrayList.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return salesTeamArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when the list supplies no recycled view; the holder in the
        // tag saves repeating findViewById on reused rows.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item, null);
            holder = new ViewHolder();
            holder.text = (MontserratTextView) convertView.findViewById(R.id.shop_text);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the team name is shown; the other summary fields are not used for display.
        holder.text.setText(salesTeamArrayList.get(position).getTeam().getName());
        return convertView;
    }

    class ViewHolder {
        MontserratTextView text;
    }
}
