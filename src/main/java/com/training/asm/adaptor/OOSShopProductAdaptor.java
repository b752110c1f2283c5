/*
 * Binds a list of OOSShopProduct records to list rows, each showing a shop image fetched through
 * the shared Volley image loader, the surveyor name, the shop name, a time and program heading,
 * and either the abnormality text or the out-of-stock SKU text. Inflated rows are reused through a
 * ViewHolder kept in the view tag. The list can be swapped by setOosShopProducts, which does not
 * notify the list view, or refilled in place by refreshAdapter, which does.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.training.asm.R;
import com.training.asm.bo.OOSShopProduct;
import com.training.asm.network.VolleySingleton;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class OOSShopProductAdaptor extends BaseAdapter {
    /**
     * Backing list, which may be null; getCount then reports 0 rows. After setOosShopProducts the
     * list view only redraws once notifyDataSetChanged or refreshAdapter is called.
     */
    private ArrayList<OOSShopProduct> oosShopProducts;

    public void setOosShopProducts(ArrayList<OOSShopProduct> oosShopProducts) {
        this.oosShopProducts = oosShopProducts;
    }


    private LayoutInflater mInflater;
    private Context context;


    public OOSShopProductAdaptor(Context context, ArrayList<OOSShopProduct> oosShopProducts) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.oosShopProducts = oosShopProducts;
    }

    public int getCount() {
        // A null list and an empty list both give 0 rows.
        if (oosShopProducts != null && oosShopProducts.size() > 0) {
            return oosShopProducts.size();
        }

        return 0;
    }

    public Object getItem(int position) {
        return oosShopProducts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once per newly inflated row; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.oos_product_listitem, null);
            holder = new ViewHolder();
            holder.shop_pic = (NetworkImageView) convertView.findViewById(R.id.shop_image);
            holder.merch_name = (MontserratTextView) convertView.findViewById(R.id.merch_name);
            holder.oos_sku=(MontserratTextView)convertView.findViewById(R.id.oos_sku);
            holder.shop_name=(MontserratTextView)convertView.findViewById(R.id.sho_name);
            holder.heading=(MontserratTextView)convertView.findViewById(R.id.heading);
            holder.shopAbnormallity=(MontserratTextView)convertView.findViewById(R.id.abnormality);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The placeholder background is set on every bind, so a recycled row shows it beneath the
        // image while the new URL loads.
        holder.shop_pic.setBackground(context.getResources().getDrawable(R.drawable.shopicture_placeholder));
        holder.shop_pic.setImageUrl(oosShopProducts.get(position).getShopImageUrl(), VolleySingleton.getInstance().getImageLoader());
        holder.merch_name.setText(oosShopProducts.get(position).getSurveyorName());
        // A non-null abnormality takes precedence and hides the SKU view; otherwise the
        // out-of-stock value is shown. Each branch sets both visibilities because a recycled row
        // may still carry the other state.
        if(oosShopProducts.get(position).getShopAbnormallity()!=null){
            holder.shopAbnormallity.setText(oosShopProducts.get(position).getShopAbnormallity());
            holder.oos_sku.setVisibility(View.GONE);
            holder.shopAbnormallity.setVisibility(View.VISIBLE);

        }else {
            holder.oos_sku.setText(oosShopProducts.get(position).getOos());
            holder.shopAbnormallity.setVisibility(View.GONE);
            holder.oos_sku.setVisibility(View.VISIBLE);
        }
        holder.shop_name.setText(oosShopProducts.get(position).getShopName());
        // The heading reads "Time :<visitDate> Program:<program>", with no space after the colon
        // before the date.
        holder.heading.setText("Time :" + oosShopProducts.get(position).getVisitDate() + " Program:" + oosShopProducts.get(position).getProgram());
        holder.shopAbnormallity.setText(oosShopProducts.get(position).getShopAbnormallity());

        Log.e("", "" + oosShopProducts.get(position).getShopAbnormallity());

        return convertView;
    }

    public void refreshAdapter(ArrayList<OOSShopProduct> products) {
        // The same list object is emptied and refilled rather than replaced, so any other code
        // holding that reference sees the new items.
        if (oosShopProducts != null && !oosShopProducts.isEmpty()) {
            oosShopProducts.clear();
        }
        // A null list is replaced by a new one, so the items are still loaded.
        if (oosShopProducts == null) oosShopProducts = new ArrayList<>();
        oosShopProducts.clear();
        oosShopProducts.addAll(products);
        notifyDataSetChanged();
    }

    /**
     * Caches the six child views of one row so that findViewById runs only when the row is first
     * inflated.
     */
    class ViewHolder {
        NetworkImageView shop_pic;
        MontserratTextView merch_name;
        MontserratTextView oos_sku;
        MontserratTextView shop_name;
        MontserratTextView heading;
        MontserratTextView shopAbnormallity;

    }
}
