/*
 * Fills each row from a ShopSalesTeam by unwrapping its SalesTeam and replacing the default row
 * text.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.training.asm.R;
import com.training.asm.bo.ShopSalesTeam;
import com.training.asm.bo.orderBooker.SalesTeam;

import java.util.ArrayList;

/**
 * One list_item row per sales team member: the name, and the phone number below it.
 */
public class PhoneAdapter extends ArrayAdapter<ShopSalesTeam> {

    public PhoneAdapter(Context context, ArrayList<ShopSalesTeam> list) {
        super(context, R.layout.list_item, R.id.shop_text, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates or reuses the row and writes the item's toString into shop_text;
        // that text is overwritten two lines below.
        View view = super.getView(position, convertView, parent);
        // An item whose SalesTeam is null makes the next line throw a NullPointerException.
        SalesTeam team = getItem(position).getSalesTeam();
        ((TextView) view.findViewById(R.id.shop_text)).setText(team.getName() + "\n" + team.getPhone());
        return view;
    }
}
