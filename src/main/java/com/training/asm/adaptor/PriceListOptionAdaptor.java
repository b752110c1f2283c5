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

/**
 * Option list shown with the plain list_item layout; its items come from DataHolder's price option
 * list.
 */
public class PriceListOptionAdaptor extends BaseAdapter {
    ArrayList<String> locations;

    public ArrayList<String> getLocationList() {
        return locations;
    }

    /**
     * Only swaps the reference; notifyDataSetChanged is not called here, so the caller must call
     * it.
     */
    public void setLocations(ArrayList<String> locations) {
        this.locations = locations;
    }

    LoadDataDao loadDataDao = null;
    private LayoutInflater mInflater;
    private Context context;


    public PriceListOptionAdaptor(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        loadDataDao = new LoadDataDao(context);
        locations = DataHolder.getDataHolder().getPriceOptionList();

    }

    /**
     * A null or empty list gives zero rows.
     */
    public int getCount() {
        if (locations != null && locations.size() > 0)
            return locations.size();
        return 0;
    }

    public Object getItem(int position) {
        return locations.get(position);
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


        holder.text.setText(locations.get(position));


        return convertView;
    }


    class ViewHolder {
        MontserratTextView text;
    }

}
