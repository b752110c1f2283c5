/*
 * Lists shop option strings from DataHolder and marks each one as visited or not by checking the
 * local database. For each row it builds a VisitedItem key from the current shop, the order
 * booker's team, the row position and the selected category, with item type -1, and asks
 * LoadDataDao whether that record exists. Visited rows get the visited colour and tick background,
 * and the others get the unselected colour and default button background.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.training.asm.R;
import com.training.asm.bo.VisitedItem;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class SaleShopListOptionAdaptor extends BaseAdapter {
    ArrayList<String> shopOptionList;

    public ArrayList<String> getShopOptionList() {
        return shopOptionList;
    }


    LoadDataDao loadDataDao = null;
    private LayoutInflater mInflater;
    private Context context;

    public SaleShopListOptionAdaptor(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        loadDataDao = new LoadDataDao(context);
        shopOptionList = DataHolder.getDataHolder().getShopOptionList();

    }

    public int getCount() {
        if (shopOptionList != null && shopOptionList.size() > 0) {
            return shopOptionList.size();
        }

        return 0;
    }

    public Object getItem(int position) {
        return shopOptionList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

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

        // The row position is the item field of the key, so the visited state is tied to the
        // option order. If the option list were reordered, the highlight would move to different
        // rows.
        VisitedItem visitedItem = new VisitedItem();
        // DataHolder's shop score, order booker score summary and category must all be set before
        // any row is drawn, because each one supplies part of the key.
        visitedItem.setShopId(DataHolder.getDataHolder().getShopScore().getShop().getId());
        visitedItem.setRouteId(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
        visitedItem.setItem(position);
        visitedItem.setCategoryId(DataHolder.getDataHolder().getCategory().getId());
        visitedItem.setItemType(-1);


        // The lookup runs each time a row is bound. Both branches set the colour and the
        // background, because a recycled view keeps whatever styling it had last.
        if (loadDataDao.isVisitedItemExitInDB(visitedItem)) {
            holder.text.setTextColor(context.getResources().getColor
                    (R.color.visited_list_color));
            holder.text.setBackground(context.getResources().getDrawable(R.drawable.tick_box_bg));
        } else {
            holder.text.setTextColor(context.getResources().getColor(R.color.list_item_unselected_color));
            holder.text.setBackground(context.getResources().getDrawable(R.drawable.buttonbg));
        }


        holder.text.setText(shopOptionList.get(position));


        return convertView;
    }


    class ViewHolder {
        MontserratTextView text;
    }

}
