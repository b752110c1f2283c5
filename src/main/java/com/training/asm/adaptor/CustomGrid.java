/*
 * Fills a grid with one cell per asset type, showing the title and, when a matching photo file
 * exists, that photo with a tick. The file name is built from a fixed 4_ prefix, the asset type
 * id, the current shop id and the current team id, all read from DataHolder on each bind. Cells
 * are inflated fresh every time rather than recycled, so the ViewHolder tagged on each cell only
 * groups its child views.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.training.asm.R;
import com.training.asm.bo.score.AssetsType;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.io.File;
import java.util.ArrayList;

public class CustomGrid extends BaseAdapter {
    private Context mContext;
    private final ArrayList<AssetsType> categoryList;


    public ArrayList<AssetsType> getCategoryList() {
        return categoryList;
    }

    class ViewHolder {
        MontserratTextView text;
        ImageView imageView;
        ImageView tick;

    }

    public CustomGrid(Context c, ArrayList<AssetsType> categoryList) {
        mContext = c;
        this.categoryList = categoryList;

    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so asset types are not
     * reachable through these methods; getCategoryList exposes the list.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View grid;
        ViewHolder holder;
        holder = new ViewHolder();
        // convertView is ignored, so no image or tick state from an earlier cell carries over.
        grid = inflater.inflate(R.layout.category_grid, null);
        holder.text = (MontserratTextView) grid.findViewById(R.id.category_name);
        holder.imageView = (ImageView) grid.findViewById(R.id.category_image);
        holder.tick = (ImageView) grid.findViewById(R.id.tick);
        grid.setTag(holder);

        holder = (ViewHolder) grid.getTag();
        holder.text.setText(categoryList.get(position).getTitle());

        // For example, asset type 3, shop 120 and team 9 give the name 4_3_120_9, which
        // AppController turns into a File. The shop score and order booker summary must be set in
        // DataHolder.
        File file = AppController.getInstance().loadImageFileObject("4_"+categoryList.get(position).getId()+"_"+ DataHolder.getDataHolder().
                getShopScore().getShop().getId()+"_"+DataHolder.getDataHolder().getOrderBookerScoreSummary().getTeam().getId());

            // With no file, the layout's default image stays and the tick is hidden. If an
            // existing file fails to load, Picasso shows the take-picture drawable while the tick
            // stays visible.
            if (file != null && file.exists()) {
                holder.tick.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(file)
                        .error(mContext.getResources().getDrawable(R.drawable.take_picture_button))
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(holder.imageView);


            }

        else{
                holder.tick.setVisibility(View.GONE);
            }

        return grid;
    }

}
