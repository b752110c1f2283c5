/*
 * Adapts a list of strings to a ListView or Spinner with one row per string.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.training.asm.R;

import java.util.ArrayList;

/**
 * Plain text rows in the list_item layout.
 */
public class DefaultAdapter extends ArrayAdapter<String> {

    public DefaultAdapter(Context context, ArrayList<String> list) {
        // ArrayAdapter's own getView writes each string's toString into the shop_text view of
        // list_item.
        super(context, R.layout.list_item, R.id.shop_text, list);
    }
}
