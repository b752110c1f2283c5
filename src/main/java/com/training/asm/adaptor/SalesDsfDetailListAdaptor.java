/*
 * Loads one sales team's shop scores for a date range through LoadDataDao and shows each shop as a
 * single text row, styled by the shop's visited status. getCount, getItem and getView all read the
 * displayed list, shopScores. filter() rebuilds shopScores in place from allShopScores and then
 * calls notifyDataSetChanged so the list redraws. The visited lookup combines the row's shop id
 * with the team and category held in the DataHolder singleton, so both must be set before any row
 * is drawn.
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

public class SalesDsfDetailListAdaptor extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Rows currently on screen; getShopScores returns this same instance, so a caller holding it
     * sees the rows that filter() puts in.
     */
    ArrayList<ShopScore> shopScores;
    LoadDataDao loadDataDao = null;
    private Context context;
    ArrayList<ShopScore> allShopScores;

    public ArrayList<ShopScore> getShopScores() {
        return shopScores;
    }

    /**
     * The id and the from/to strings go unchanged into the DAO query, so their format is whatever
     * getSalesTeamShopScoreList expects.
     */
    public SalesDsfDetailListAdaptor(Context context, int id, String from, String to) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        loadDataDao = new LoadDataDao(context);
        shopScores = loadDataDao.getSalesTeamShopScoreList(id, from, to);
        // allShopScores keeps every loaded row and is the source that filter() rebuilds shopScores
        // from.
        this.allShopScores = new ArrayList<ShopScore>();
        this.allShopScores.addAll(shopScores);
        // Only the displayed list is sorted; allShopScores keeps the query order, so clearing the
        // filter brings back the unsorted order.
        Collections.sort(shopScores);
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so getView is never asked for a position in that
        // case.
        if (shopScores != null && shopScores.size() > 0) {
            return shopScores.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return shopScores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item, null);
            holder = new ViewHolder();
            holder.text = (MontserratTextView) convertView.findViewById(R.id.shop_text);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Builds the lookup key for the visited status: the row's shop, the team from the score
        // summary, the current category, and the fixed item type -3 used by this list.
        VisitedItem visitedItem = new VisitedItem();
        visitedItem.setShopId(shopScores.get(position).getShop().getId());
        visitedItem.setRouteId(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());
        visitedItem.setItem(DataHolder.getDataHolder().getCategory().getId());
        visitedItem.setItemType(-3);

        // Status 0 gets the visited styling (tick_box_bg), status 2 gets buttonbg_unvisited, and
        // any other value falls back to the plain buttonbg look; each branch sets both the color
        // and the background, because a recycled view keeps the last row's styling.
        if(loadDataDao.getShopVisitedStatus(visitedItem) == 0) {
            holder.text.setTextColor(context.getResources().getColor(R.color.visited_list_color));
            holder.text.setBackground(context.getResources().getDrawable(R.drawable.tick_box_bg));
        }

        else if(loadDataDao.getShopVisitedStatus(visitedItem) == 2)
        {
            holder.text.setTextColor(context.getResources().getColor(R.color.list_item_unselected_color));
            holder.text.setBackground(context.getResources().getDrawable(R.drawable.buttonbg_unvisited));
        }


        else {
            holder.text.setTextColor(context.getResources().getColor(R.color.list_item_unselected_color));
            holder.text.setBackground(context.getResources().getDrawable(R.drawable.buttonbg));

        }

        // With a project name the label is name-dash-project, e.g. "Alpha Store" and "North" give
        // "Alpha Store-North"; an empty project name shows the shop name alone.
        if(shopScores.get(position).getShop().getProjectName().length()>0){
            holder.text.setText(shopScores.get(position).getShop().getShop_name()+"-"+shopScores.get(position).getShop().getProjectName());
        }
        else{
            holder.text.setText(shopScores.get(position).getShop().getShop_name());

        }
        return convertView;
    }

    class ViewHolder {
        MontserratTextView text;
    }

    // Filter Class
    public void filter(String charText) {
        // The query is lowercased with the default locale, and each shop name is lowercased too,
        // so matching ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing in place, rather than assigning a new list, keeps the reference from
        // getShopScores valid.
        shopScores.clear();
        if (charText.length() == 0) {
            shopScores.addAll(allShopScores);

        } else {
            // Keeps a shop when its name contains the query anywhere, e.g. "ab" matches "Kabir
            // Store"; matches keep their order in allShopScores.
            for (ShopScore shopScore : allShopScores) {
                if (shopScore.getShop().getShop_name().toLowerCase().contains(charText.toLowerCase())) {
                    shopScores.add(shopScore);
                }
            }
        }
        notifyDataSetChanged();
    }
}
