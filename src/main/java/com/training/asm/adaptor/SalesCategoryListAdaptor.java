/*
 * Lists sales categories by title, loaded from the database in the constructor. If the query
 * returns no rows, DataHolder's default category list is used instead. Rows are list_item views
 * reused through a ViewHolder kept in the view tag.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.training.asm.R;
import com.training.asm.bo.orderBooker.SalesCategory;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class SalesCategoryListAdaptor extends BaseAdapter {
    ArrayList<SalesCategory> salesCategoryArrayList;

    /**
     * Returns whichever list is active, database or default, so a selected position p is
     * getSalesCategoryArrayList().get(p).
     */
    public ArrayList<SalesCategory> getSalesCategoryArrayList() {
        return salesCategoryArrayList;
    }


    LoadDataDao loadDataDao = null;
    private LayoutInflater mInflater;
    private Context context;


    public SalesCategoryListAdaptor(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        loadDataDao = new LoadDataDao(context);
        salesCategoryArrayList = loadDataDao.getCategoryList();
        // The fallback applies only when the database list is empty, so defaults are shown until
        // any category row exists.
        if(salesCategoryArrayList.size()==0)
        {
            salesCategoryArrayList = DataHolder.getDataHolder().getDefaultCategoryList();
        }
    }

    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (salesCategoryArrayList != null && salesCategoryArrayList.size() > 0) {
            return salesCategoryArrayList.size();
        }

        return 0;
    }

    public Object getItem(int position) {
        return salesCategoryArrayList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The text view is found once per inflated row, and recycled rows reuse the holder kept in
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item, null);
            holder = new ViewHolder();
            holder.text = (MontserratTextView) convertView.findViewById(R.id.shop_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each row shows only the category's title.
        holder.text.setText(salesCategoryArrayList.get(position).getTitle());
        return convertView;
    }


    class ViewHolder {
        MontserratTextView text;
    }

}
