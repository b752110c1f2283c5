/*
 * Gives shop screens a recycler click handler that asks the subclass's backAction whether a dialog
 * was shown. The answer picks between unregistering the inherited recycler and registering it
 * again. Subclasses override backAction to block leaving.
 */
package com.training.asm.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.training.asm.utils.ItemClickSupport;

public class ShopParentActivity extends ParentActivity {


    @Override
    protected void registerRecycler() {
        // Replaces the parent's registration with one that calls backAction first on each item
        // click.
        ItemClickSupport.addTo(mRecyclerView)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        // If true, a dialog is showing, so the parent's unregistration runs;
                        // otherwise the parent's own registration runs.
                        if (backAction()) {
                            ShopParentActivity.super.unRegisteredRecycler();
                        } else {
                            ShopParentActivity.super.registerRecycler();
                        }
                    }
                });
    }

    /*
        Please override this function if you need to show dialog on back icon.
    */
    protected boolean backAction() {
        // The default shows no dialog.
        return false;
    }

}
