package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.training.asm.R;
import com.training.asm.bo.Location;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

/**
 * Location List Adaptor
 */

public class LocationListAdaptor extends BaseAdapter {

    // Database object
    LoadDataDao loadDataDao = null;
    // location list items
    ArrayList<Location> locations;

    public ArrayList<Location> getLocationList() {
        return locations;
    }

    public void setLocations(ArrayList<Location> locations) {
        this.locations = locations;
    }

    // Activity context
    private Context context;

    // Inflater object
    private LayoutInflater mInflater;

    // constructor
    public LocationListAdaptor(Context context) {
        // The context is only stored; rows need no resources from it.
        this.context = context;
        // Cache the LayoutInflate to avoid asking for a new one each time.
        mInflater = LayoutInflater.from(context);

        // initialize database object
        loadDataDao = new LoadDataDao(context);

        // create list instance for the selected location type
        locations = loadDataDao.getLocationList(DataHolder.getDataHolder().getLocationType());

    }

    /**
     * The number of items in the list is determined by the number of entries
     * in our list.
     */
    public int getCount() {
        // A null or empty list reports zero rows, so no index is ever read from it.
        if (this.locations != null && locations.size() > 0) {
            return locations.size();
        }

        return 0;
    }

    /**
     * Since the data comes from a list, just returning the index is
     * sufficient to get at the data. If we were using a more complex data
     * structure, we would return whatever object represents one row in the
     * list.
     */
    public Object getItem(int position) {
        // Assumes a non-null list and a position within getCount.
        return this.locations.get(position);
    }

    /**
     * Use the array index as a unique id.
     */
    public long getItemId(int position) {
        // Ids are positions only, so they are not stable if the list changes.
        return position;
    }

    /**
     * Make a view to hold each row.
     *
     * @param position    The position of the item within the adapter's data set of
     *                    the item whose view we want.
     * @param convertView The old view to reuse, if possible. Note: You should check
     *                    that this view is non-null and of an appropriate type before
     *                    using. If it is not possible to convert this view to display
     *                    the correct data, this method can create a new view.
     * @param parent      The parent that this view will eventually be attached to
     * @return A view corresponding to the data at the specified position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.
        ViewHolder holder;
        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            // Inflated without a parent, so the root layout parameters of the row file are not
            // applied.
            convertView = mInflater.inflate(R.layout.list_item, null);
            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.text = (MontserratTextView) convertView.findViewById(R.id.shop_text);
            // Bind the data efficiently with the holder.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }
        // Each row shows only the location title.
        holder.text.setText(locations.get(position).getTitle());
        return convertView;
    }

    // ViewHolder reference class
    class ViewHolder {
        MontserratTextView text;
    }
}
