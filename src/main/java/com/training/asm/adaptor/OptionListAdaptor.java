/*
 * Shows the option strings from DataHolder's shop option detail list, one spinner_item row each.
 * The list reference is read once in the constructor. Later changes to that same object appear
 * after notifyDataSetChanged, but a list that is newly set in DataHolder does not.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.training.asm.R;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class OptionListAdaptor extends BaseAdapter {
    ArrayList<String> optionArrayList;


    /**
     * Returns the live list the rows are drawn from, so an index selected in the view maps
     * straight to get(index).
     */
    public ArrayList<String> getOptionArrayList() {
        return optionArrayList;
    }


    private LayoutInflater mInflater;
    private Context context;


    public OptionListAdaptor(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        optionArrayList=DataHolder.getDataHolder().getShopOptionDetail();
    }

    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (optionArrayList != null && optionArrayList.size() > 0) {
            return optionArrayList.size();
        }

        return 0;
    }

    public Object getItem(int position) {
        return optionArrayList.get(position);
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
        holder.text.setText(optionArrayList.get(position));
        return convertView;
    }

    class ViewHolder {
        MontserratTextView text;
    }
}
