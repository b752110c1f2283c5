/*
 * Loads one sales team's shop scores from the database and shows each one as "shop name-project
 * name", coloured by whether a visited record exists for that shop. The constructor copies the
 * loaded list into allShopScores and then sorts shopScores. filter rebuilds shopScores from
 * allShopScores, so the two lists must stay separate objects for a cleared filter to restore every
 * row.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.training.asm.R;
import com.training.asm.bo.ShopScore;
import com.training.asm.bo.VisitedItem;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Searchable list of a sales team's shop scores; allShopScores keeps the full set and shopScores
 * holds the rows currently shown.
 */
public class SalesAsmDetailListAdaptor extends BaseAdapter {
    ArrayList<ShopScore> shopScores;
    LoadDataDao loadDataDao = null;
    private LayoutInflater mInflater;
    private Context context;
    ArrayList<ShopScore> allShopScores;


    public ArrayList<ShopScore> getShopScores() {
        return shopScores;
    }

    public SalesAsmDetailListAdaptor(Context context, String status, String team_id) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        loadDataDao = new LoadDataDao(context);
        // Shops are selected by the given team id; the other two query arguments are fixed at -1
        // and null.
        shopScores = loadDataDao.getSalesTeamShopScoreList(-1, null, team_id);
        this.allShopScores = new ArrayList<ShopScore>();
        // The copy is taken before the sort, so allShopScores keeps the DAO's order, and filter
        // refills rows in that order rather than the sorted one.
        allShopScores.addAll(shopScores);
        Collections.sort(shopScores);

    }

    public int getCount() {
        if (shopScores != null && shopScores.size() > 0) {
            return shopScores.size();
        }

        return 0;
    }

    public Object getItem(int position) {
        return shopScores.get(position);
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
        // The visited key combines the row's shop id, the route id of DataHolder's non-competency
        // area, item -1 and item type -3. That area must be set in DataHolder before any row is
        // drawn.
        VisitedItem visitedItem = new VisitedItem();
        visitedItem.setShopId(shopScores.get(position).getShop().getId());
        visitedItem.setRouteId(DataHolder.getDataHolder().getNonCompetencyAreaShops().getArea().getId());
        visitedItem.setItem(-1);
        visitedItem.setItemType(-3);


        // Both branches set the colour and the background, because a recycled view keeps its
        // previous styling.
        if (loadDataDao.isVisitedItemExitInDB(visitedItem)) {
            holder.text.setTextColor(context.getResources().getColor
                    (R.color.visited_list_color));
            holder.text.setBackground(context.getResources().getDrawable(R.drawable.tick_box_bg));
        } else {
            holder.text.setTextColor(context.getResources().getColor(R.color.list_item_unselected_color));
            holder.text.setBackground(context.getResources().getDrawable(R.drawable.buttonbg));
        }
        holder.text.setText(shopScores.get(position).getShop().getShop_name() + "-" + shopScores.get(position).getShop().getProjectName());
        return convertView;
    }

    public void filter(String charText) {
        // The query is lowercased here, and each shop name is lowercased below, so matching
        // ignores case. For example, "mart" matches both "City Mart" and "Smartshop". A null query
        // throws at this call.
        charText = charText.toLowerCase(Locale.getDefault());
        // shopScores is emptied in place, so the list returned by getShopScores shows the filtered
        // contents too.
        shopScores.clear();
        // An empty query restores every shop from allShopScores.
        if (charText.length() == 0) {
            shopScores.addAll(allShopScores);
        } else {
            for (ShopScore shopScore : allShopScores) {
                if (shopScore.getShop().getShop_name().toLowerCase().contains(charText.toLowerCase())) {
                    shopScores.add(shopScore);
                }
            }
        }
        // Redraws the list with the rebuilt rows.
        notifyDataSetChanged();
    }


    class ViewHolder {
        MontserratTextView text;
    }

}
