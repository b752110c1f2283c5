/*
 * Shows the Tvc entries held in DataHolder as a list of one-line rows, each row holding the
 * entry's title.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.training.asm.R;
import com.training.asm.bo.Tvc;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class TvcListAdaptor extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Entries as returned by DataHolder when the adapter was built; getTvcArrayList hands back
     * this reference.
     */
    ArrayList<Tvc> tvcArrayList;
    LoadDataDao loadDataDao = null;
    private Context context;

    public ArrayList<Tvc> getTvcArrayList() {
        return tvcArrayList;
    }

    public TvcListAdaptor(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        loadDataDao = new LoadDataDao(context);
        // The list is read from DataHolder once, in the constructor, so DataHolder must already
        // hold it when the adapter is created.
        tvcArrayList = DataHolder.getDataHolder().getTvcArrayList();
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        if (tvcArrayList != null && tvcArrayList.size() > 0) {
            return tvcArrayList.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return tvcArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated only when there is no recycled view; reused rows take their text
        // view from the holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item, null);
            holder = new ViewHolder();
            holder.text = (MontserratTextView) convertView.findViewById(R.id.shop_text);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the title is displayed.
        holder.text.setText(tvcArrayList.get(position).getTitle());
        return convertView;
    }

    class ViewHolder {
        MontserratTextView text;
    }
}
