package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.training.asm.R;
import com.training.asm.bo.score.ShopsScoreSummary;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

/**
 * DSF project wise score List Adaptor
 */

public class DsfProjectWiseScoreListAdaptor extends BaseAdapter {

    // Database object
    LoadDataDao loadDataDao = null;
    // list items
    ArrayList<ShopsScoreSummary> projectScoreList;

    public ArrayList<ShopsScoreSummary> getProjectScoreList() {
        return projectScoreList;
    }

    // Activity context
    private Context context;
    // Inflater object
    private LayoutInflater mInflater;

    // constructor
    public DsfProjectWiseScoreListAdaptor(Context context, int type) {
        // The context is only stored; rows need no resources from it.
        this.context = context;
        // Cache the LayoutInflate to avoid asking for a new one each time.
        mInflater = LayoutInflater.from(context);

        // initialize database object
        loadDataDao = new LoadDataDao(context);

        // create list instance; type 1 filters by the selected team and category
        if (type == 1)
            projectScoreList = loadDataDao.getProjectWiseScoreList(DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getName(), DataHolder.getDataHolder().getCategory().getId(), 6);
        else
            projectScoreList = loadDataDao.getProjectWiseScoreList(null, -1, 6);
    }

    /**
     * The number of items in the list is determined by the number of entries
     * in our list.
     */
    public int getCount() {
        // A null or empty list reports zero rows, so no index is ever read from it.
        if (projectScoreList != null && projectScoreList.size() > 0) {
            return projectScoreList.size();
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
        return projectScoreList.get(position);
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
            convertView = mInflater.inflate(R.layout.dsf_score_list_item, null);
            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.dsf_name = (MontserratTextView) convertView.findViewById(R.id.dsf_name);
            holder.planogaramScore = (MontserratTextView) convertView.findViewById(R.id.planogaramScore);
            holder.must_have_score = (MontserratTextView) convertView.findViewById(R.id.must_have_score);
            holder.total_pos_score = (MontserratTextView) convertView.findViewById(R.id.total_pos_score);
            holder.audicted = (MontserratTextView) convertView.findViewById(R.id.audicted);
            holder.forward_btn = (ImageButton) convertView.findViewById(R.id.forward_btn);
            // Bind the data efficiently with the holder.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }
        // The forward button is hidden on every row of this list.
        holder.forward_btn.setVisibility(View.GONE);
        holder.dsf_name.setText(projectScoreList.get(position).getProjectTitle());
        holder.planogaramScore.setText(projectScoreList.get(position).getPlanogramScore()+"");
        holder.must_have_score.setText(projectScoreList.get(position).getMustHaveWeightedScore()+"");
        // The total is planogram plus must-have, added as numbers before joining the label; for
        // example 40 and 25 show 65.
        holder.total_pos_score.setText("Total MTD POS score: " +(projectScoreList.get(position).getPlanogramScore()+projectScoreList.get(position).getMustHaveWeightedScore()));
        holder.audicted.setText("Number of times shop visited: "+projectScoreList.get(position).getShopsAudited());
        return convertView;
    }

    // ViewHolder reference
    class ViewHolder {
        ImageButton forward_btn;
        MontserratTextView dsf_name;
        MontserratTextView audicted;
        MontserratTextView planogaramScore;
        MontserratTextView must_have_score;
        MontserratTextView total_pos_score;
    }
}
