/*
 * Supplies list rows for the areas of the region currently held in DataHolder. The areas are
 * loaded once through LoadDataDao in the constructor and sorted by the Areas natural order. Each
 * row shows a remote picture, the area title and four figures from its score summary. Rows are
 * recycled through a ViewHolder kept as the view's tag, and only position 0 shows the extra marker
 * image.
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
import com.training.asm.bo.location.Areas;
import com.training.asm.database.LoadDataDao;
import com.training.asm.network.VolleySingleton;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;
import java.util.Collections;

public class ASMListAdaptor extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	LoadDataDao loadDataDao = null;
	ArrayList<Areas> asmList;

	public ArrayList<Areas> getAsmList() {
		return asmList;
	}



	public ASMListAdaptor(Context context) {

		this.context = context;
		mInflater = LayoutInflater.from(context);
		loadDataDao = new LoadDataDao(context);
		// The region must already be set in DataHolder before construction, because its id selects
		// which areas are loaded.
		asmList = loadDataDao.getAsmList(DataHolder.getDataHolder().getRegion().getId());
		// Collections.sort uses the Areas compareTo, so whichever area sorts first becomes
		// position 0 and gets the marker below.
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

	/**
	 * A null or empty list gives 0 rows instead of failing on size().
	 */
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
		// Child views are looked up only for a newly inflated row; recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.asm_list_item, null);
			holder = new ViewHolder();
			holder.asm_pic = (NetworkImageView) convertView.findViewById(R.id.asm_pic);
			holder.asm_name = (MontserratTextView) convertView.findViewById(R.id.asm_name1);
			holder.asm_score = (MontserratTextView) convertView.findViewById(R.id.asm_score);
			holder.planogram_score = (MontserratTextView) convertView.findViewById(R.id.planogram_score);
			holder.must_have_score = (MontserratTextView) convertView.findViewById(R.id.must_have_score);
			holder.audicted_score = (MontserratTextView) convertView.findViewById(R.id.audicted_score);
			holder.ist_asm = (ImageView) convertView.findViewById(R.id.ist_asm);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Visibility is set in both branches because a recycled row may still show the marker from
		// an earlier position.
		if(i==0)
		{
			holder.ist_asm.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.ist_asm.setVisibility(View.GONE);
		}

		holder.asm_pic.setBackground(context.getResources().getDrawable(R.drawable.placeholder));
		// The URL is the base download URL, a slash, the area code, an underscore and a fixed 5;
		// for example, code K12 gives base + "/K12_5".
		holder.asm_pic.setImageUrl(AppController.getInstance().imageDownloadUrl + "/"+ asmList.get(i).getCode()+"_"+5,
				VolleySingleton.getInstance().getImageLoader());
		holder.asm_name.setText(asmList.get(i).getTitle());
		// Appending an empty string turns each numeric score into its decimal text for display.
		holder.asm_score.setText(asmList.get(i).getScoreSummary().totalScore() + "");
		holder.planogram_score.setText(asmList.get(i).getScoreSummary().getPlanogramScore() + "");
		holder.must_have_score.setText(asmList.get(i).getScoreSummary().getMustHaveWeightedScore() + "");
		holder.audicted_score.setText(asmList.get(i).getScoreSummary().getShopsAudited() + "");

		return convertView;
	}
}
