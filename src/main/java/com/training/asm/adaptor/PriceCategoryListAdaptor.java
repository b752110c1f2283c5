/*
 * Lists price categories loaded from the local database through LoadDataDao, showing each
 * category's title in a spinner_item row. The data is loaded once in the constructor, and nothing
 * in this adapter reloads it.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.training.asm.R;
import com.training.asm.bo.Category;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class PriceCategoryListAdaptor extends BaseAdapter {
    LoadDataDao loadDataDao = null;
    ArrayList<Category> categoryArrayList;

    /**
     * Returns the same list the rows come from, so a selected spinner position p corresponds to
     * getCategoryArrayList().get(p).
     */
    public ArrayList<Category> getCategoryArrayList() {
        return categoryArrayList;
    }


    private LayoutInflater mInflater;
    private Context context;


    public PriceCategoryListAdaptor(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        loadDataDao = new LoadDataDao(context);
        // The query runs during construction, on whichever thread creates the adapter.
        categoryArrayList = loadDataDao.getPriceCategoryList();
    }

    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (categoryArrayList != null && categoryArrayList.size() > 0) {
            return categoryArrayList.size();
        }

        return 0;
    }

    public Object getItem(int position) {
        return categoryArrayList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The title view is found once per inflated row, and recycled rows reuse the holder kept
        // in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.spinner_item, null);
            holder = new ViewHolder();
            holder.text = (MontserratTextView) convertView.findViewById(R.id.spinner_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(categoryArrayList.get(position).getTitle());
        return convertView;
    }

    class ViewHolder {
        MontserratTextView text;
    }
}
