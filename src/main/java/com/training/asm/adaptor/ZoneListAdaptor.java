/*
 * Shows a fixed list of three zones built in code, not loaded, each as a single text row. The
 * constructor keeps the list that getZoneList returns at that moment. Each later call to
 * getZoneList builds a new list that the adapter does not read. Rows are recycled through a
 * ViewHolder stored in the view's tag.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.training.asm.R;
import com.training.asm.bo.location.Zone;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class ZoneListAdaptor extends BaseAdapter  {

    private Context context;
    private LayoutInflater mInflater;
    ArrayList<Zone> zoneList;
    LoadDataDao loadDataDao = null;

    public ZoneListAdaptor(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        zoneList = getZoneList();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        return (zoneList != null && zoneList.size() > 0) ? zoneList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return zoneList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not the zone's own id. Center is at position 0 but carries id 1.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item, null);
            holder = new ViewHolder();
            holder.text = (MontserratTextView) convertView.findViewById(R.id.shop_text);
            convertView.setTag(holder);
        } else {
            // A recycled row already holds its ViewHolder, so only the text is rebound.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(zoneList.get(position).getTitle());
        return convertView;
    }

    /**
     * Builds the zones in the order Center, South, North with ids 1 to 3, so each id is its
     * position plus one. For example, South has id 2 at position 1.
     */
    public ArrayList<Zone> getZoneList() {
        ArrayList<Zone> zoneList = new ArrayList<>();
        Zone centerZone = new Zone();
        centerZone.setId(1);
        centerZone.setTitle("Center");
        zoneList.add(centerZone);
        Zone southZone = new Zone();
        southZone.setId(2);
        southZone.setTitle("South");
        zoneList.add(southZone);
        Zone northZone = new Zone();
        northZone.setId(3);
        northZone.setTitle("North");
        zoneList.add(northZone);
        return zoneList;
    }

    class ViewHolder {
        MontserratTextView text;
    }

}
