/*
 * Supplies rows for the champion list held in DataHolder, sorted once in the constructor by the
 * CapabilityChampions natural order. Each row loads an ASM picture whose URL combines the ASM id
 * with DataHolder's current type. Each row also shows the name plus total achievement, total DSF,
 * trained DSF and trained DSF achievement. Rows are recycled through a ViewHolder kept in the view
 * tag.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.training.asm.R;
import com.training.asm.bo.CapabilityChampions;
import com.training.asm.database.LoadDataDao;
import com.training.asm.network.VolleySingleton;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;
import java.util.Collections;

public class CapabilityChampionListAdaptor extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	LoadDataDao loadDataDao = null;
	ArrayList<CapabilityChampions> asmList;

	public ArrayList<CapabilityChampions> getAsmList() {
		return asmList;
	}



	public CapabilityChampionListAdaptor(Context context) {

		this.context = context;
		mInflater = LayoutInflater.from(context);
		loadDataDao = new LoadDataDao(context);
		asmList = DataHolder.getDataHolder().getChampionsArrayList();
		// Collections.sort reorders the list returned by DataHolder in place, following
		// CapabilityChampions' compareTo.
		Collections.sort(asmList);
	}



	class ViewHolder {
		NetworkImageView asm_pic;
		MontserratTextView asm_name;
		MontserratTextView asm_score;
		MontserratTextView planogram_score;
		MontserratTextView must_have_score;
		MontserratTextView audicted_score;

	}

	@Override
	public int getCount() {
		if (asmList != null && asmList.size() > 0)
			return asmList.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int i) {
		return asmList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.cc_list_item, null);
			holder = new ViewHolder();
			holder.asm_pic = (NetworkImageView) convertView.findViewById(R.id.asm_pic);
			holder.asm_name = (MontserratTextView) convertView.findViewById(R.id.asm_name1);
			holder.asm_score = (MontserratTextView) convertView.findViewById(R.id.asm_score);
			holder.planogram_score = (MontserratTextView) convertView.findViewById(R.id.planogram_score);
			holder.must_have_score = (MontserratTextView) convertView.findViewById(R.id.must_have_score);
			holder.audicted_score = (MontserratTextView) convertView.findViewById(R.id.audicted_score);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A placeholder background is set before the network image arrives.
		holder.asm_pic.setBackground(context.getResources().getDrawable(R.drawable.placeholder));
		// The URL is the ASM base URL, a slash, the ASM id, an underscore and the type read from
		// DataHolder at bind time; for example, id 42 with type 2 gives base + "/42_2".
		holder.asm_pic.setImageUrl(AppController.getInstance().asmImageDownloadUrl + "/"+ asmList.get(i).getAsmId()+"_"+DataHolder.getDataHolder().getType(),
				VolleySingleton.getInstance().getImageLoader());
		holder.asm_name.setText(asmList.get(i).getAsmName());
		holder.asm_score.setText(asmList.get(i).getTotalAchievement() + "");
		// The holder field names come from the area row layout. Here planogram_score shows total
		// DSF, must_have_score shows trained DSF, and audicted_score shows trained DSF
		// achievement.
		holder.planogram_score.setText(asmList.get(i).getTotalDsf() + "");
		holder.must_have_score.setText(asmList.get(i).getTrainedDsf() + "");
		holder.audicted_score.setText(asmList.get(i).getTrainedDsfAchievement() + "");

		return convertView;
	}
}
