package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.training.asm.R;
import com.training.asm.bo.location.Distribution;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

/**
 * DSM(Distributor Sales manager Aka ASM ) List Adaptor
 */

public class DistributionListAdaptor extends BaseAdapter {

    // Database object
    LoadDataDao loadDataDao = null;
    // list items
    ArrayList<Distribution> asmList;

    public ArrayList<Distribution> getAsmList() {
        return asmList;
    }

    // Activity context
    private Context context;
    // Inflater object
    private LayoutInflater mInflater;

    // constructor
    public DistributionListAdaptor(Context context) {
        // The context is kept so getView can read the placeholder drawable.
        this.context = context;
        // Cache the LayoutInflate to avoid asking for a new one each time.
        mInflater = LayoutInflater.from(context);

        // initialize database object
        loadDataDao = new LoadDataDao(context);

        // create list instance for the selected ASM
        asmList = loadDataDao.getDistributionList(DataHolder.getDataHolder().getAsm().getId());
    }

    /**
     * The number of items in the list is determined by the number of entries
     * in our list.
     */
    public int getCount() {
        // A null or empty list reports zero rows, so no index is ever read from it.
        if (asmList != null && asmList.size() > 0) {
            return asmList.size();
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
        return asmList.get(position);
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
            convertView = mInflater.inflate(R.layout.asm_list_item, null);
            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.asm_pic = (NetworkImageView) convertView.findViewById(R.id.asm_pic);
            holder.asm_name = (MontserratTextView) convertView.findViewById(R.id.asm_name1);
            holder.asm_score = (MontserratTextView) convertView.findViewById(R.id.asm_score);
            holder.planogram_score = (MontserratTextView) convertView.findViewById(R.id.planogram_score);
            holder.must_have_score = (MontserratTextView) convertView.findViewById(R.id.must_have_score);
            holder.audicted_score = (MontserratTextView) convertView.findViewById(R.id.audicted_score);
            holder.ist_asm = (ImageView) convertView.findViewById(R.id.ist_asm);
            // Bind the data efficiently with the holder.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first row shows the ist_asm marker; every other row hides it so recycled rows
        // do not keep it.
        if (position == 0) {
            holder.ist_asm.setVisibility(View.VISIBLE);
        } else {
            holder.ist_asm.setVisibility(View.GONE);
        }

        holder.asm_pic.setBackground(context.getResources().getDrawable(R.drawable.placeholder));
        holder.asm_name.setText(asmList.get(position).getTitle());
        // The total comes from the score summary, which must not be null for any row.
        holder.asm_score.setText(asmList.get(position).getScoreSummary().totalScore() + "");
        holder.planogram_score.setText(asmList.get(position).getScoreSummary().getPlanogramScore()+"");
        holder.must_have_score.setText(asmList.get(position).getScoreSummary().getMustHaveWeightedScore()+"");
        // The shops audited count is shown in the audicted field.
        holder.audicted_score.setText(asmList.get(position).getScoreSummary().getShopsAudited() + "");
        return convertView;
    }

    // ViewHolder reference
    class ViewHolder {
        ImageView ist_asm;
        NetworkImageView asm_pic;
        MontserratTextView asm_name;
        MontserratTextView planogram_score;
        MontserratTextView asm_score;
        MontserratTextView must_have_score;
        MontserratTextView audicted_score;
    }
}
