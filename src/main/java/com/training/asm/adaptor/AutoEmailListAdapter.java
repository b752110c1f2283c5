/*
 * Shows a list of strings, each with a checkbox, and keeps the checked state in the public
 * mChecked array indexed by position, so callers can read which rows are ticked. The array is
 * sized once from the list in the constructor, so the list must not change size afterwards. One
 * shared listener writes into the array using the position stored in each checkbox's tag.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.training.asm.R;

import java.util.ArrayList;

public class AutoEmailListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;

	ArrayList<String> arrayList;
	public boolean[] mChecked;

	public AutoEmailListAdapter(Context context, ArrayList<String> arrayList) {

		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.arrayList = arrayList;
		// Every entry starts unchecked.
		mChecked = new boolean[arrayList.size()];

	}

	class ViewHolder {
		TextView text;
		CheckBox checkBox;

	}

	@Override
	public int getCount() {
		if (arrayList != null && arrayList.size() > 0)
			return arrayList.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int i) {
		return arrayList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup viewGroup) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.auto_email_item, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.date_text);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.date_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text.setText(arrayList.get(i));
		// The tag must be updated before setChecked. On a recycled row the old listener is still
		// attached, so setChecked fires it, and it then writes mChecked[i] back to itself rather
		// than overwriting the previous position's slot.
		holder.checkBox.setTag(i);
		holder.checkBox.setChecked(mChecked[i]);
		holder.checkBox.setOnCheckedChangeListener(mListener);
		return convertView;
	}

	private CompoundButton.OnCheckedChangeListener mListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Unboxes the Integer position that getView stored in the tag to find the slot to
			// update.
			mChecked[(Integer) buttonView.getTag()] = isChecked;
		}
	};


}
