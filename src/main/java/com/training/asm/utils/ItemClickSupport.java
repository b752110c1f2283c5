/*
 * Puts one shared click listener on every child view a RecyclerView attaches, and forwards each
 * click, with the row's adapter position, to a replaceable OnItemClickListener. The helper stores
 * itself in the view's item_click_support tag. addTo reads that tag first, so one RecyclerView
 * keeps one helper and one attach listener. removeFrom only clears the callback: rows keep the
 * click listener, but their clicks then do nothing.
 */
package com.training.asm.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.training.asm.R;

/**
 * Row click listener for a RecyclerView. It keeps itself in the view's item_click_support tag, so
 * addTo on the same view returns the same helper and removeFrom unhooks its listener.
 */
public class ItemClickSupport {

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    /**
     * A single instance serves all rows, and a null callback turns every click into a no-op.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getAdapterPosition follows the adapter's current data, so a click on a row
                // during a pending update can pass RecyclerView.NO_POSITION, which is -1, on
                // unchanged.
                int position = recyclerView.getChildViewHolder(v).getAdapterPosition();
                onItemClickListener.onItemClicked(recyclerView, position, v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // This runs on every attach, recycled views included, so rows get the listener
                // without any help from the adapter.
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        return support != null ? support : new ItemClickSupport(view);
    }

    public static void removeFrom(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support != null) {
            support.onItemClickListener = null;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
