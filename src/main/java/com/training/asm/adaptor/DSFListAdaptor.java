package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.training.asm.R;
import com.training.asm.bo.DsfRating;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

/**
 * DSF(Distributor Sales Field FORCE  Aka Distribution) List Adaptor
 */

public class DSFListAdaptor extends BaseAdapter {

    // Database object
    LoadDataDao loadDataDao = null;
    // list items
    ArrayList<DsfRating> dsfList;

    // Activity context
    private Context context;

    // Inflater object
    private LayoutInflater mInflater;

    // constructor
    public DSFListAdaptor(Context context) {
        // The context is kept so getView can read the placeholder drawable.
        this.context = context;
        // Cache the LayoutInflate to avoid asking for a new one each time.
        mInflater = LayoutInflater.from(context);

        // initialize database object
        loadDataDao = new LoadDataDao(context);

        // create list instance
        dsfList = loadDataDao.getDsfList();
    }

    /**
     * The number of items in the list is determined by the number of entries
     * in our list.
     */
    public int getCount() {
        // A null or empty list reports zero rows, so getView is never called with an index.
        if (dsfList != null && dsfList.size() > 0) {
            return dsfList.size();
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
        return dsfList.get(position);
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
            convertView = mInflater.inflate(R.layout.dsf_list_item, null);
            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.dsf_pic = (NetworkImageView) convertView.findViewById(R.id.dsf_pic);
            holder.dsf_name = (MontserratTextView) convertView.findViewById(R.id.dsf_name);
            holder.previous_score = (MontserratTextView) convertView.findViewById(R.id.previous_score);
            holder.current_score = (MontserratTextView) convertView.findViewById(R.id.current_score);
            holder.total_visited_shops = (MontserratTextView) convertView.findViewById(R.id.total_visited_shops);
            // Bind the data efficiently with the holder.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }

        // The placeholder background is set again on every row, so reused rows never keep an old
        // picture.
        holder.dsf_pic.setBackground(context.getResources().getDrawable(R.drawable.placeholder));

        holder.dsf_name.setText(dsfList.get(position).getDsfName());
        // The empty string concatenation turns the numeric rating into text for setText.
        holder.previous_score.setText(dsfList.get(position).getPreviousRating() + "");
        holder.current_score.setText(dsfList.get(position).getCurrentRating() + "");
        holder.total_visited_shops.setText(dsfList.get(position).getNoOfShops() + "");

        return convertView;
    }

    // ViewHolder reference
    class ViewHolder {


        NetworkImageView dsf_pic;
        MontserratTextView dsf_name;
        MontserratTextView previous_score;
        /**
         * This field is never looked up in getView and stays null.
         */
        MontserratTextView dsf_score;
        MontserratTextView current_score;
        MontserratTextView total_visited_shops;
    }
}
