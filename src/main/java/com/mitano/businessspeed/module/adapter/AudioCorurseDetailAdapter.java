/*
 * Inflates item_audio_detail rows without binding any data to them. The optional list and listener
 * affect only the row count. Until setListData is called, the list shows a fixed number of rows;
 * after that the count follows the list size, and an empty list shows none.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitano.businessspeed.R;

import java.util.List;

public class AudioCorurseDetailAdapter extends RecyclerView.Adapter{
    /**
     * Element type is Object, and only the list's size is ever read.
     */
    private List<Object> mListData;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_audio_detail, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
    }

    @Override
    public int getItemCount() {
        // Shows 10 rows while no data has been set
        return mListData == null ? 10 : mListData.size();
    }

    /**
     * Passing null here brings back the 10-row default on the refresh that follows.
     */
    public void setListData(List<Object> listData) {
        mListData = listData;
        notifyDataSetChanged();
    }

    public void setOnItemClickLinster(OnItemClickLinster itemClickLinster) {
        mItemClickLinster = itemClickLinster;
    }

    public OnItemClickLinster mItemClickLinster;

    public interface OnItemClickLinster {
        void itemClick(int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {

        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
