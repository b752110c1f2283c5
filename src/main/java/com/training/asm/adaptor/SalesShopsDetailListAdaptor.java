/*
 * Drives an expandable list in which every group is a shop option title from DataHolder and holds
 * one child: a radio group used to rate that option. Two DataHolder maps keyed by group position
 * carry the state. scoreStausHolder keeps the checked radio view id, and scoreHolder keeps a score
 * of 0, 1 or 2 found by matching the button label. A child shows the stored checked id first; if
 * there is none, it falls back to the saved training rating. The group header uses the visited
 * styling once scoreHolder has an entry for its position, so a choice made in a child also changes
 * how its header looks.
 */
package com.training.asm.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.training.asm.R;
import com.training.asm.database.LoadDataDao;
import com.training.asm.utils.CustomDailogue;
import com.training.asm.utils.DataHolder;
import com.training.asm.utils.MontserratTextView;

import java.util.ArrayList;

public class SalesShopsDetailListAdaptor extends BaseExpandableListAdapter {

    private LayoutInflater mInflater;
    /**
     * Group titles; their count sets the number of groups.
     */
    ArrayList<String> shopOptions;
    /**
     * Option labels that the radio button texts are compared with; the first three map to scores
     * 0, 1 and 2.
     */
    ArrayList<String> shopOptionsDetail;
    LoadDataDao loadDataDao = null;
    private Context context;

    public SalesShopsDetailListAdaptor(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        shopOptions = DataHolder.getDataHolder().getShopOption();
        shopOptionsDetail = DataHolder.getDataHolder().getShopOptionDetail();
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The group position is ignored; because each group has one child at position 0, every
        // group's child is the first detail entry.
        return shopOptionsDetail.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so each child starts
        // with no listener and no checked button before the state below is applied.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.activity_shop_detail_options, null);
        RadioGroup radioGroup = (RadioGroup) convertView.findViewById(R.id.child_radio);
        RadioButton rb;
        ImageButton imageButton = (ImageButton) convertView.findViewById(R.id.key);

        // The info button opens a dialog whose title and message depend on the group: 0 route
        // management, 1 plan the day, 2 outlet check, 3 merchandising; any other group gets an
        // empty title and message.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer message = new StringBuffer();
                StringBuffer title = new StringBuffer();
                if (groupPosition == 0) {
                    message.append(context.getResources().getString(R.string.route_management_msg));
                    title.append(context.getResources().getString(R.string.route_management_title));
                } else if (groupPosition == 2) {
                    message.append(context.getResources().getString(R.string.outlet_check_msg));
                    title.append(context.getResources().getString(R.string.outlet_check_title));
                } else if (groupPosition == 1) {
                    message.append(context.getResources().getString(R.string.plan_the_day_msg));
                    title.append(context.getResources().getString(R.string.plan_the_day_title));
                } else if (groupPosition == 3) {
                    message.append(context.getResources().getString(R.string.merchandising_msg));
                    title.append(context.getResources().getString(R.string.merchandising_title));
                }
                new CustomDailogue(context, message.toString(), title.toString()).show();
            }
        });

        // A radio id stored earlier for this group wins over the saved rating, so a choice made in
        // this session survives collapsing and re-expanding the group.
        if (DataHolder.getDataHolder().getScoreStausHolder().get(groupPosition) != null) {
            radioGroup.check(DataHolder.getDataHolder().getScoreStausHolder().get(groupPosition));
        } else {
            // The saved rating is 1-based and radio children are 0-based, e.g. a routeManagement
            // value of 2 checks the second button in group 0; groups past 3 leave rb null and
            // nothing is checked.
            if (DataHolder.getDataHolder().getTraining().getRating() != null) {
                rb = null;
                if (groupPosition == 0) {
                    rb = (RadioButton) radioGroup.getChildAt(DataHolder.getDataHolder().getTraining().getRating().getRouteManagement() - 1);
                } else if (groupPosition == 1) {
                    rb = (RadioButton) radioGroup.getChildAt(DataHolder.getDataHolder().getTraining().getRating().getPlanTheDay() - 1);
                } else if (groupPosition == 2) {
                    rb = (RadioButton) radioGroup.getChildAt(DataHolder.getDataHolder().getTraining().getRating().getOutletStockCheck() - 1);
                } else if (groupPosition == 3) {
                    rb = (RadioButton) radioGroup.getChildAt(DataHolder.getDataHolder().getTraining().getRating().getMerchandising() - 1);
                }
                if (rb != null)
                    rb.setChecked(true);
            }
        }
        // The listener is attached after the initial selection, so restoring a choice does not
        // itself write into the DataHolder maps.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                DataHolder.getDataHolder().getScoreStausHolder().put(groupPosition, checkedId);
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                // The score comes from comparing the label with the detail texts, e.g. a button
                // reading the same as shopOptionsDetail.get(1) stores 1; a label matching none of
                // the three leaves scoreHolder unchanged, although the checked id was already
                // stored above.
                if (radioButton.getText().toString().equals(shopOptionsDetail.get(0))) {
                    DataHolder.getDataHolder().getScoreHolder().put(groupPosition, 0);

                } else if (radioButton.getText().toString().equals(shopOptionsDetail.get(1))) {
                    DataHolder.getDataHolder().getScoreHolder().put(groupPosition, 1);

                } else if (radioButton.getText().toString().equals(shopOptionsDetail.get(2))) {
                    DataHolder.getDataHolder().getScoreHolder().put(groupPosition, 2);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        MontserratTextView text;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Exactly one child per group: the radio-group row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return shopOptions.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return shopOptions.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        String headerTitle = (String) getGroup(groupPosition);

        // Unlike the child views, headers reuse convertView and only inflate when none is given.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_multi_line, null);
        }

        MontserratTextView lblListHeader = (MontserratTextView) convertView
                .findViewById(R.id.shop_text);

        lblListHeader.setText(headerTitle);

        // Any score entry for the group, whatever its value, marks the header with the visited
        // styling; otherwise the plain buttonbg look is set again, because a reused header may
        // still carry it.
        if (DataHolder.getDataHolder().getScoreHolder().get(groupPosition) != null) {
            lblListHeader.setTextColor(context.getResources().getColor(R.color.visited_list_color));
            lblListHeader.setBackground(context.getResources().getDrawable(R.drawable.tick_box_bg));
        } else {
            lblListHeader.setTextColor(context.getResources().getColor(R.color.list_item_unselected_color));
            lblListHeader.setBackground(context.getResources().getDrawable(R.drawable.buttonbg));

        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids here are the group and child positions.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
