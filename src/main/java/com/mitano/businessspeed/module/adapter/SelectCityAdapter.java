/*
 * Lists SelectCityData.CityData entries by name, one TextView per row. A tap on a name reports
 * that row's position to the listener if one is set.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.SelectCityData;

import java.util.List;

public class SelectCityAdapter extends RecyclerView.Adapter {

    /**
     * Cities to show. It is null until setListData is called, and getItemCount treats null as zero
     * rows.
     */
    private List<SelectCityData.CityData> mListData;
    public OnItemClickLinster mItemClickLinster;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_city, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        MyHolder holder = (MyHolder) viewHolder;
        SelectCityData.CityData cityData = mListData.get(position);

        holder.mName.setText(cityData.getName());

        // The listener sits on the name TextView rather than on the whole row, so only taps on
        // that view count. It is replaced on every bind with the new position.
        holder.mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickLinster != null) {
                    mItemClickLinster.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView mName;

        public MyHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Stores the list by reference and redraws all rows. The owner uses the reported position to
     * index this same list.
     */
    public void setListData(List<SelectCityData.CityData> listData) {
        this.mListData = listData;
        notifyDataSetChanged();
    }

    public interface OnItemClickLinster {

        void itemClick(int position);

    }

    public void setOnItemClickLinster(OnItemClickLinster itemLinster) {
        this.mItemClickLinster = itemLinster;
    }

}
