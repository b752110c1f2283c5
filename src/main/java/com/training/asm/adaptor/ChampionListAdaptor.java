/*
 * Supplies ranked rows for the champion list from DataHolder, sorted in the constructor by
 * CapabilityChampions' natural order. The type passed to the constructor stays fixed for the
 * adapter and forms the suffix of each picture URL. The first three positions show first, second
 * and third place badges, and later positions hide the badge. Each row shows the name, trained DSF
 * achievement, target training achievement and total achievement, while the separate asm_score
 * field is filled but hidden.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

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

public class ChampionListAdaptor extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	LoadDataDao loadDataDao = null;
	/**
	 * Set once in the constructor and used only as the picture URL suffix, whereas
	 * CapabilityChampionListAdaptor reads the type from DataHolder on every bind.
	 */
	private int type;
	ArrayList<CapabilityChampions> asmList;

	public ArrayList<CapabilityChampions> getAsmList() {
		return asmList;
	}





	public ChampionListAdaptor(Context context,int type) {

		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.type = type;
		loadDataDao = new LoadDataDao(context);
		asmList = DataHolder.getDataHolder().getChampionsArrayList();
		// The badges below follow this sorted order, so the first three elements after sorting get
		// ranks one to three.
		Collections.sort(asmList);
	}



	class ViewHolder {
		NetworkImageView asm_pic;
		MontserratTextView asm_name;
		MontserratTextView asm_score;
		MontserratTextView planogram_score;
		MontserratTextView must_have_score;
		MontserratTextView audicted_score;
		ImageView ist_asm;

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
			convertView = mInflater.inflate(R.layout.champion_list_item, null);
			holder = new ViewHolder();
			holder.asm_pic = (NetworkImageView) convertView.findViewById(R.id.asm_pic);
			// This layout's name view has the id asm_name2, unlike the other champion row layout.
			holder.asm_name = (MontserratTextView) convertView.findViewById(R.id.asm_name2);
			holder.asm_score = (MontserratTextView) convertView.findViewById(R.id.asm_score);
			holder.planogram_score = (MontserratTextView) convertView.findViewById(R.id.planogram_score);
			holder.must_have_score = (MontserratTextView) convertView.findViewById(R.id.must_have_score);
			holder.audicted_score = (MontserratTextView) convertView.findViewById(R.id.audicted_score);
			holder.ist_asm = (ImageView) convertView.findViewById(R.id.ist_asm);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The drawable is reset on every bind because a recycled row may still hold another rank's
		// badge. GONE removes the badge's space for position 3 onward.
		if(i==0)
		{
			holder.ist_asm.setImageDrawable(context.getResources().getDrawable(R.drawable.ist_asm));
			holder.ist_asm.setVisibility(View.VISIBLE);
		}
		else if(i==1)
		{
			holder.ist_asm.setImageDrawable(context.getResources().getDrawable(R.drawable.iind_asm));
			holder.ist_asm.setVisibility(View.VISIBLE);
		}
		else if(i==2)
		{
			holder.ist_asm.setImageDrawable(context.getResources().getDrawable(R.drawable.iiird_asm));
			holder.ist_asm.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.ist_asm.setVisibility(View.GONE);
		}
		holder.asm_pic.setBackground(context.getResources().getDrawable(R.drawable.placeholder));
		// For example, ASM id 7 with a type of 1 gives the ASM base URL + "/7_1".
		holder.asm_pic.setImageUrl(AppController.getInstance().asmImageDownloadUrl + "/"+ asmList.get(i).getAsmId()+"_"+type,
				VolleySingleton.getInstance().getImageLoader());
		holder.asm_name.setText(asmList.get(i).getAsmName());
		holder.asm_score.setText(asmList.get(i).getTotalAchievement() + "");
		// asm_score is filled and then hidden on every bind, so it takes no space; total
		// achievement appears in audicted_score instead.
		holder.asm_score.setVisibility(View.GONE);
		holder.planogram_score.setText(asmList.get(i).getTrainedDsfAchievement() + "");
		holder.must_have_score.setText(asmList.get(i).getTargetTrainingAchievement() + "");
		holder.audicted_score.setText(asmList.get(i).getTotalAchievement() + "");

		return convertView;
	}
}
