/*
 * Feeds a RecyclerView menu with one header row followed by one row per menu entry. Position 0 is
 * the header, showing a profile image, a name and an email. Every later position shows an icon and
 * a title taken from two parallel arrays at index position - 1. getItemViewType picks the row
 * type, onCreateViewHolder inflates the matching layout, and the ViewHolder records which fields
 * it looked up so that onBindViewHolder fills only those.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.training.asm.R;
import com.training.asm.utils.MontserratTextView;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and passed on to the ViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private String[] menuTitles;
    private int[] menuIcons;
    private String name;
    private String email;
    private int profile;
    private Context context;

    /**
     * The arrays are kept as passed; titles must have at least as many entries as icons, because
     * the row count comes from icons alone.
     */
    public SliderAdapter(Context ctx, String Titles[], int Icons[], String Name, String Email, int Profile) {
        menuIcons = Icons;
        name = Name;
        email = Email;
        profile = Profile;
        context = ctx;
        menuTitles = Titles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two codes from getItemViewType reach here; any other value falls through to
        // null.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
            return new ViewHolder(v, viewType);
        } else if (viewType == TYPE_HEADER) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
            return new ViewHolder(v1, viewType);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holderid, set in the ViewHolder constructor, tells which fields were looked up, so
        // binding touches only views that exist in this layout.
        if (holder.Holderid == TYPE_ITEM) {
            // position 0 is the header, so menu entries are shifted by one
            holder.imageView.setImageDrawable(context.getResources().getDrawable(menuIcons[position - 1]));
            holder.textView.setText(menuTitles[position - 1]);
        } else {
            // The header shows the profile drawable id and the two strings given to the
            // constructor.
            holder.profile.setImageResource(profile);
            holder.Name.setText(name);
            holder.email.setText(email);
        }
    }

    @Override
    public int getItemCount() {
        return menuIcons.length + 1; // One extra row for the header
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 is the header; every other position is a menu row.
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Stores the view type so onBindViewHolder knows which of the fields below are filled; the
         * fields of the other type stay null.
         */
        int Holderid;
        ImageView imageView;
        MontserratTextView textView;
        MontserratTextView Name;
        ImageView profile;
        MontserratTextView email;

        public ViewHolder(View itemView, int ViewType) {
            super(itemView);

            // Looks up only the ids of the layout inflated for this type: rowIcon and rowText for
            // items, name, email and circleView for the header.
            if (ViewType == TYPE_ITEM) {
                imageView = (ImageView) itemView.findViewById(R.id.rowIcon);
                textView = (MontserratTextView) itemView.findViewById(R.id.rowText);
                Holderid = TYPE_ITEM;
            } else {
                Name = (MontserratTextView) itemView.findViewById(R.id.name);
                email = (MontserratTextView) itemView.findViewById(R.id.email);
                profile = (ImageView) itemView.findViewById(R.id.circleView);
                Holderid = TYPE_HEADER;
            }
        }
    }
}
