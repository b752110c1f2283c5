/*
 * Lists the option strings held in DataHolder and styles each row by whether it has already been
 * recorded as visited. For every row it builds a VisitedItem from the current shop id, the current
 * area id as route, the row position and item type -1. It then asks LoadDataDao whether that
 * record exists. Visited rows get the visited colour and tick background, and the others get the
 * unselected colour and plain button background.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.training.asm.R;
import com.training.asm.bo.VisitedItem;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class AsmListOptionAdaptor extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	LoadDataDao loadDataDao = null;
	ArrayList<String> asmOptionList;

	public ArrayList<String> getAsmOptionList() {
		return asmOptionList;
	}





	public AsmListOptionAdaptor(Context context) {

		this.context = context;
		mInflater = LayoutInflater.from(context);
		loadDataDao = new LoadDataDao(context);
		// The option list must be set in DataHolder before construction; a null list makes
		// getCount return 0.
		asmOptionList = DataHolder.getDataHolder().getAsmOptionList();

	}



	class ViewHolder {
		MontserratTextView text;

	}

	@Override
	public int getCount() {
		if (asmOptionList != null && asmOptionList.size() > 0)
			return asmOptionList.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int i) {
		return asmOptionList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup viewGroup) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item, null);
			holder = new ViewHolder();
			holder.text = (MontserratTextView) convertView.findViewById(R.id.shop_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Item type -1 marks entries of the ASM option list
		VisitedItem visitedItem = new VisitedItem();
		// Both the shop score and the non-competency area shops must be set in DataHolder, since
		// their ids key the visited lookup.
		visitedItem.setShopId(DataHolder.getDataHolder().getShopScore().getShop().getId());
		visitedItem.setRouteId(DataHolder.getDataHolder().getNonCompetencyAreaShops().getArea().getId());
		// The row position is stored as the item, so a visited record matches the same index only
		// while the option list keeps its order.
		visitedItem.setItem(i);
		visitedItem.setItemType(-1);


		// Both branches set colour and background because a recycled row may still show the other
		// state.
		if(loadDataDao.isVisitedItemExitInDB(visitedItem)){
			holder.text.setTextColor(context.getResources().getColor(R.color.visited_list_color));
			holder.text.setBackground(context.getResources().getDrawable(R.drawable.tick_box_bg));
		}
		else
		{
			holder.text.setTextColor(context.getResources().getColor(R.color.list_item_unselected_color));
			holder.text.setBackground(context.getResources().getDrawable(R.drawable.buttonbg));
		}
		holder.text.setText(asmOptionList.get(i));

		return convertView;
	}

}
