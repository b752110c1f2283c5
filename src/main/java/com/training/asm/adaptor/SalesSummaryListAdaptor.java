/*
 * Renders summary rows for DsfShopScore entries, each with a DSF name, a shop title and a category
 * title taken from one list. The constructor leaves that list null, and getCount treats null as
 * empty, so the adapter shows no rows unless the list is filled.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.training.asm.R;
import com.training.asm.bo.DsfShopScore;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class SalesSummaryListAdaptor extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Backing rows, also returned as this same reference by getSalesDsfShopScoresArrayList.
     */
    ArrayList<DsfShopScore> salesDsfShopScoresArrayList;
    LoadDataDao loadDataDao = null;
    private Context context;

    public ArrayList<DsfShopScore> getSalesDsfShopScoresArrayList() {
        return salesDsfShopScoresArrayList;
    }

    public SalesSummaryListAdaptor(Context context, Typeface tf) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        loadDataDao = new LoadDataDao(context);
        // Starting as null means getCount returns 0, so getView and getItem are not reached for an
        // empty adapter.
        salesDsfShopScoresArrayList = null;
    }

    @Override
    public int getCount() {
        // Null and empty both report zero rows.
        if (salesDsfShopScoresArrayList != null && salesDsfShopScoresArrayList.size() > 0) {
            return salesDsfShopScoresArrayList.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return salesDsfShopScoresArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use the holder caches all four row views, so a recycled row skips the
        // findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_summary, null);
            holder = new ViewHolder();
            holder.dsfImage = (ImageView) convertView.findViewById(R.id.dsf_score);
            holder.dsfName = (MontserratTextView) convertView.findViewById(R.id.dsf_name);
            holder.shopName = (MontserratTextView) convertView.findViewById(R.id.sho_name);
            holder.categoryName = (MontserratTextView) convertView.findViewById(R.id.category_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each bind overwrites all three texts, so a recycled row never shows the previous entry's
        // values.
        holder.dsfName.setText(salesDsfShopScoresArrayList.get(position).getDsfName());
        holder.shopName.setText(salesDsfShopScoresArrayList.get(position).getShopTitle());
        holder.categoryName.setText(salesDsfShopScoresArrayList.get(position).getCategoryTitle());

        return convertView;
    }

    class ViewHolder {
        MontserratTextView dsfName;
        MontserratTextView shopName;
        ImageView dsfImage;
        MontserratTextView categoryName;
    }
}
