/*
 * Supplies FlowLayout with tag views built from a string array. Each tag shows its text wrapped in
 * "#" marks and reports its index on tap. setListData only stores the array and triggers no
 * redraw.
 */
package com.mitano.businessspeed.module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.widget.FlowLayout;

public class FlowItemAdapter extends FlowLayout.FlowAdapter{
    /**
     * Null until setListData runs; getCount returns 0 then.
     */
    private String[] mListData;
    private Context mContext;

    public FlowItemAdapter(Context context) {
        mContext = context;
    }

    public void setListData(String[] listData) {
        mListData = listData;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.length;
    }

    @Override
    public View getItemView(final int index, FlowLayout parent) {
        // A fresh view is inflated on every call, with no parent and no reuse of earlier views.
        View view = View.inflate(mContext, R.layout.item_flow, null);
        TextView name = view.findViewById(R.id.tv_name);
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickLinster.itemClick(index);
            }
        });
        // For example, "sale" becomes "#sale#", and a null entry becomes "#null#".
        name.setText("#" + mListData[index] + "#");
        return view;
    }

    public void setOnItemClickLinster(OnItemClickLinster itemClickLinster) {
        mItemClickLinster = itemClickLinster;
    }

    public OnItemClickLinster mItemClickLinster;

    public interface OnItemClickLinster {
        void itemClick(int position);
    }
}
