/*
 * Supplies spinner rows showing channel titles, loaded once in the constructor through
 * LoadDataDao. The listType argument chooses between the channel list and the shop channel list.
 * Rows reuse a ViewHolder kept in the view tag.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.training.asm.R;
import com.training.asm.bo.score.Channel;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class ChannelListAdaptor extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	LoadDataDao loadDataDao = null;
	ArrayList<Channel> channelArrayList;

	public ArrayList<Channel> getChannelArrayList() {
		return channelArrayList;
	}



	public ChannelListAdaptor(Context context,int listType) {

		this.context = context;
		mInflater = LayoutInflater.from(context);
		loadDataDao = new LoadDataDao(context);

		// Only the exact value 1 selects getChannelList; 0, 2 or any other number falls through to
		// getShopChannelList.
		if(listType==1)
		{
			channelArrayList = loadDataDao.getChannelList();
		}
		else
		{
			channelArrayList = loadDataDao.getShopChannelList();
		}

	}



	class ViewHolder {
		MontserratTextView text;
	}

	@Override
	public int getCount() {
		// A null or empty result from the DAO yields 0 rows.
		if (channelArrayList != null && channelArrayList.size() > 0)
			return channelArrayList.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int i) {
		return channelArrayList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids follow the DAO's ordering.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.spinner_item, null);
			holder = new ViewHolder();
			holder.text = (MontserratTextView) convertView.findViewById(R.id.spinner_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.text.setText(channelArrayList.get(i).getTitle());

		return convertView;
	}

}
