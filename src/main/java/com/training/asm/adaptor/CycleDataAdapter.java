package com.training.asm.adaptor;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.training.asm.R;
import com.training.asm.bo.BrandScope;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.DataHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Viewpager adapter
 */

public class CycleDataAdapter extends PagerAdapter {

    Context context;  // activity context
    LoadDataDao loadDataDao;  // database object
    ArrayList<BrandScope> imageList; // images list

    public ArrayList<BrandScope> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<BrandScope> imageList) {
        this.imageList = imageList;
    }

    // constructor
    public CycleDataAdapter(Context context) {
        this.context = context;
        loadDataDao = new LoadDataDao(context);
        // The list is loaded once for the category selected at construction; setImageList replaces
        // it later.
        imageList = loadDataDao.getCycleDataList(DataHolder.getDataHolder().getCycleCategory());
    }

    // create the page view for the given position
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.cycle_item,
                container, false);

        //ImageView
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        // set image resource
        imageView.setImageResource(brandImages(imageList.get(position).getProductBrand().getId()));
        // add imageView to the container
        container.addView(view);
        // The returned view is the key that isViewFromObject and destroyItem rely on.
        return view;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // method definition to get image acording to brand id
    private int brandImages(int brandId) {
        // Only brand ids 9, 10, 18 and 19 have an image here.
        HashMap hashMap = new HashMap<>();
        // this is used to just put some images in viewpager slider
        hashMap.put(9, R.drawable.image_12);
        hashMap.put(10, R.drawable.image_10);
        hashMap.put(18, R.drawable.image_1);
        // Brands 10 and 19 share the same drawable.
        hashMap.put(19, R.drawable.image_10);

        // An unmapped brand id gives 0, which leaves the page without an image.
        return hashMap.containsKey(brandId) ? (int) hashMap.get(brandId) : 0;
    }

}
