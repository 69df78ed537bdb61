/*
 * Shows a list of NewsData as text-only rows from item_danhang with just the title. setListData
 * supplies the items, onBindViewHolder writes each title into its cached MyHolder view, and a tap
 * on the row root reports the row's position to the callback from setOnItemClickLinster.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.NewsData;

import java.util.List;

public class WenZhangTuiJianDanHangAdapter extends RecyclerView.Adapter{
    private List<NewsData> mListData;
    public OnItemClickLinster mItemClickLinster;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_danhang, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyHolder holder = (MyHolder) viewHolder;
        NewsData newsData=mListData.get(position);
        holder.mTitle.setText(newsData.getTitle());
        // Replaced on each bind; the callback gets the index this row had in the list when it was
        // bound.
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickLinster!=null){
                    mItemClickLinster.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so binding never runs before setListData.
        return mListData==null?0:mListData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private View mRootLayout;
        private TextView mTitle;
        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout=itemView.findViewById(R.id.v_root_layout);
            mTitle=itemView.findViewById(R.id.tv_title);
        }
    }
    /**
     * Stores the list by reference and rebinds all rows at once.
     */
    public void setListData(List<NewsData> listData) {
        mListData = listData;
        notifyDataSetChanged();
    }

    public void setOnItemClickLinster(OnItemClickLinster itemLinster){
        mItemClickLinster = itemLinster;
    }
    public interface OnItemClickLinster{
        void itemClick(int position);
    }
}
