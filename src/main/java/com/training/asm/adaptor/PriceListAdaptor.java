/*
 * Shows the price list for the category currently selected in DataHolder, mixing heading rows and
 * product rows in one list. getItemViewType treats an item as a heading when its range is -1.
 * getView inflates the matching layout and fills only the title for a heading, or the title,
 * range, per-case price and per-unit price for a product row.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.training.asm.R;
import com.training.asm.bo.ProductsPrice;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class PriceListAdaptor extends BaseAdapter {
    ArrayList<ProductsPrice> priceList;

    public void setPriceList(ArrayList<ProductsPrice> priceList) {
        this.priceList = priceList;
    }


    LoadDataDao loadDataDao = null;
    private LayoutInflater mInflater;
    private Context context;

    /**
     * Type codes returned by getItemViewType: 1 for a product row and 0 for a heading.
     */
    static private int VIEW_TYPE_DATA = 0x01;
    static private int VIEW_TYPE_HEADING = 0x00;


    public PriceListAdaptor(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        loadDataDao = new LoadDataDao(context);
        // DataHolder's price category must be set before construction, because its id selects
        // which rows the DAO returns.
        priceList = loadDataDao.getBrandDataList(DataHolder.getDataHolder().getPriceCategory().getId());

    }

    public int getCount() {
        if (priceList != null && priceList.size() > 0) {
            return priceList.size();
        }

        return 0;
    }

    public Object getItem(int position) {
        return priceList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A range of -1 marks a heading. Any other value, including 0, is a product row; for
        // example, range 250 renders as a data row with "250" in the gm view.
        if (priceList.get(position).getRange() == -1) {
            return VIEW_TYPE_HEADING;
        } else
            return VIEW_TYPE_DATA;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh layout is inflated on every call, so this holder is local to the call and is
        // never stored as a tag.
        ViewHolder holder = new ViewHolder();
        if (getItemViewType(position) == VIEW_TYPE_HEADING) {
            convertView = mInflater.inflate(R.layout.price_list_item_heading, null);
            holder.brand_title = (MontserratTextView) convertView.findViewById(R.id.brand_title);
            holder.brand_title.setText(priceList.get(position).getTitle());
        } else if (getItemViewType(position) == VIEW_TYPE_DATA) {
            convertView = mInflater.inflate(R.layout.price_list_item, null);


            holder.product_title = (MontserratTextView) convertView.findViewById(R.id.product_title);
            holder.gm = (MontserratTextView) convertView.findViewById(R.id.gm);
            holder.per_case = (MontserratTextView) convertView.findViewById(R.id.per_case);
            holder.unit_price = (MontserratTextView) convertView.findViewById(R.id.unit_price);

            holder.product_title.setText(priceList.get(position).getTitle());
            // Numbers are joined with "" so that setText receives a String; passing a bare int
            // would be read as a string resource id.
            holder.gm.setText(priceList.get(position).getRange() + "");
            holder.per_case.setText(priceList.get(position).getPricePerCase() + "");
            holder.unit_price.setText(priceList.get(position).getPricePerUnit() + "");
        }
        return convertView;
    }


    class ViewHolder {
        MontserratTextView brand_title;
        MontserratTextView product_title;
        MontserratTextView gm;
        MontserratTextView per_case;
        MontserratTextView unit_price;
    }
}
