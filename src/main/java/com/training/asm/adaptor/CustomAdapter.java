/*
 * Pages through planogram images for the channel currently set in DataHolder, whose file names
 * LoadDataDao returns synchronously at construction. Each page inflates a zoomable image view and
 * has Picasso load the file that AppController resolves from local storage. The page is then added
 * to the pager container, and destroyItem removes it. The page view itself serves as the key
 * object, which isViewFromObject compares by identity.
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
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

import java.util.ArrayList;

public class CustomAdapter extends PagerAdapter {

    Context context;

    ArrayList<String> imageList;

    LoadDataDao loadDataDao;

    public CustomAdapter(Context context) {
        this.context = context;

        loadDataDao = new LoadDataDao(context);

        imageList = loadDataDao.getPlanogramImagesSync(DataHolder.getDataHolder().getChannel().getId());
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The context must be an Activity, because its layout inflater is reached through a cast.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.planogram_item, container, false);

        ZoomageView zoomageView = (ZoomageView) view.findViewById(R.id.imageView);

        try {

            // Memory and network caches are both bypassed, so each page creation reads the image
            // again. The placeholder shows while loading and image_12 shows on load failure.
            Picasso.with(context)
                    .load(AppController.loadImageFileFromStorage(context, imageList.get(position)))
                    .error(R.drawable.image_12)
                    .placeholder(R.drawable.progress_animation)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(zoomageView);
        } catch (Exception e) {

            // If resolving the file or building the request throws, an alert is shown and the page
            // is still added below.
            AppController.getInstance().showAlert(context, "Info", "No planogram available.");
        }


        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {


        // The object is the view returned by instantiateItem, so it can be removed from the
        // container directly.
        container.removeView((View) object);


    }

}
