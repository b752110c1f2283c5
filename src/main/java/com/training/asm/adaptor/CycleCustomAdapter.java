/*
 * Supplies ViewPager pages that each show one zoomable image, taken from the URL list of the cycle
 * category currently selected in the shared DataHolder. The constructor looks up that category
 * once and keeps its URL list. instantiateItem joins each entry onto AppController.url and has
 * Picasso load it with the memory and network caches bypassed. The view it returns is also the
 * page key, which isViewFromObject and destroyItem rely on.
 */
package com.training.asm.adaptor;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.training.asm.R;
import com.training.asm.bo.CycleCategory;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

import java.util.ArrayList;

/**
 * Viewpager image zoom adapter
 */

public class CycleCustomAdapter extends PagerAdapter {

    Context context;  // activity context
    LoadDataDao loadDataDao;  // database object
    ArrayList<String> imageList; // image url list

    // constructor
    public CycleCustomAdapter(Context context) {
        this.context = context;
        loadDataDao = new LoadDataDao(context);
        // The DataHolder must already hold the selected category and its map entry before this
        // adapter is built.
        CycleCategory cycleCategory = DataHolder.getDataHolder().getCycleCategoryHashMap().get(DataHolder.getDataHolder().getCycleCategory());
        imageList = cycleCategory.getUrlList();
    }

    // create the page view for the given position
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.cycle_image_item,
                container, false);

        //ImageView
        ZoomageView imageView = (ZoomageView) view.findViewById(R.id.imageView);

        String url = "";

        // construct url
        if (imageList.size() > 0) {
            // Entries are relative paths, so an entry "a.jpg" becomes AppController.url followed
            // by "/a.jpg".
            url = AppController.url + "/" + imageList.get(position);
        }
        try {
            // set image using  picasso library with caching disables
            Picasso.with(context).load(url).error(R.drawable.image_12).placeholder(R.drawable.progress_animation)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(imageView);
        } catch (Exception e) {
            // A load error only prints the stack trace, so the page stays in the pager.
            e.printStackTrace();
        }

        // add imageView to the container
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the inflated view itself as
        // the page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because every key this adapter hands out is a View.
        container.removeView((View) object);
    }

}
