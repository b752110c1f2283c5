/*
 * Shows the price option strings held by DataHolder in list_item rows. The list reference is
 * captured at construction and can be swapped with setPriceOptionList. Rows reuse their inflated
 * views through a ViewHolder kept in the view tag.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.training.asm.R;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class PriceListOptionAdaptor extends BaseAdapter {
    ArrayList<String> priceOptionList;

    /**
     * The getter and setter share the live reference the rows are drawn from.
     */
    public ArrayList<String> getPriceOptionList() {
        return priceOptionList;
    }

    public void setPriceOptionList(ArrayList<String> priceOptionList) {
        // Replacing the list does not notify the list view, so it redraws only when
        // notifyDataSetChanged is called afterwards.
        this.priceOptionList = priceOptionList;
    }

    LoadDataDao loadDataDao = null;
    private LayoutInflater mInflater;
    private Context context;


    public PriceListOptionAdaptor(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        loadDataDao = new LoadDataDao(context);
        priceOptionList = DataHolder.getDataHolder().getPriceOptionList();

    }

    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (priceOptionList != null && priceOptionList.size() > 0)
            return priceOptionList.size();
        return 0;
    }

    public Object getItem(int position) {
        return priceOptionList.get(position);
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


        holder.text.setText(priceOptionList.get(position));


        return convertView;
    }


    class ViewHolder {
        MontserratTextView text;
    }

}
