package com.training.asm.adaptor;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.training.asm.R;
import com.training.asm.bo.DsfStats;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

/**
 * DSF stats grid Adaptor
 */

public class DsfStatsListAdaptor extends BaseAdapter {

    // Database object
    LoadDataDao loadDataDao = null;
    // list items
    ArrayList<DsfStats> dsfStatses;

    public ArrayList<DsfStats> getDsfStatses() {
        return dsfStatses;
    }

    // Activity context
    private Context context;
    // Inflater Object
    private LayoutInflater mInflater;

    // constructor
    public DsfStatsListAdaptor(Context context, ArrayList<DsfStats> dsfStatses) {
        // The list is held, not copied, so changes made by the caller show on the next refresh.
        this.context = context;
        // Cache the LayoutInflate to avoid asking for a new one each time.
        mInflater = LayoutInflater.from(context);
        this.dsfStatses = dsfStatses;
        // initialize database object
        loadDataDao = new LoadDataDao(context);
    }

    /**
     * The number of items in the list is determined by the number of entries
     * in our list.
     */
    public int getCount() {
        // A null or empty list reports zero cells.
        if (dsfStatses != null && dsfStatses.size() > 0) {
            return dsfStatses.size();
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
        return dsfStatses.get(position);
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
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.
        ViewHolder holder;
        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            // Inflated without a parent, so the root layout parameters of the cell file are not
            // applied.
            convertView = mInflater.inflate(R.layout.my_dsf_stats_item_grid, null);
            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.title = (MontserratTextView) convertView.findViewById(R.id.title);
            holder.score = (MontserratTextView) convertView.findViewById(R.id.score_text);
            holder.box = (ImageView) convertView.findViewById(R.id.back_image);
            // Bind the data efficiently with the holder.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(dsfStatses.get(position).getTitle());
        // getScore must give text or a string resource id, since setText accepts either.
        holder.score.setText(dsfStatses.get(position).getScore());
        // Cells 2, 7 and 8 get the blue box and blue text, chosen by position, not by data.
        // The other cells get the plain box back, so a recycled view does not stay blue.
        if (position == 2 || position == 7 || position == 8) {
            holder.box.setImageResource(R.drawable.darkblue_blue_daba);
            holder.title.setTextColor(context.getResources().getColor(R.color.blue));
            holder.score.setTextColor(context.getResources().getColor(R.color.blue));
        } else {
            holder.box.setImageResource(R.drawable.score_box);
            holder.title.setTextColor(context.getResources().getColor(R.color.list_item_unselected_color));
            holder.score.setTextColor(context.getResources().getColor(R.color.list_item_unselected_color));
        }

        return convertView;
    }

    // ViewHolder reference
    class ViewHolder {
        ImageView box;
        MontserratTextView title;
        MontserratTextView score;
    }
}
