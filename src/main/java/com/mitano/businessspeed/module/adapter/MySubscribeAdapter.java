/*
 * Shows rows that each contain their own horizontal RecyclerView, backed by a new
 * MySubscribeChildAdapter. Only the size of mListData is read: it sets the row count, and the row
 * contents don't depend on its items.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.businessspeed.R;

import java.util.List;

public class MySubscribeAdapter extends RecyclerView.Adapter {

    private List<Object> mListData;
    public OnItemClickLinster mItemClickLinster;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_subscribe, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        MyHolder holder = (MyHolder) viewHolder;
        // Each bind creates a new horizontal layout manager and child adapter, so a recycled row's
        // inner list starts again from its first item.
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(holder.mRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        holder.mRecyclerView.setAdapter(new MySubscribeChildAdapter());

    }

    @Override
    public int getItemCount() {
        // With no list set, three rows are shown; after setListData, the count equals the list
        // size.
        return mListData == null ? 3 : mListData.size();
    }

    /**
     * Stores the list reference and rebinds all rows.
     */
    public void setListData(List<Object> objectList) {
        this.mListData = objectList;
        notifyDataSetChanged();
    }


    /**
     * Holds the title view and the nested RecyclerView of item_my_subscribe.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private RecyclerView mRecyclerView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            mRecyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }


    public void setOnItemClickLinster(OnItemClickLinster mItemClickLinster) {
        this.mItemClickLinster = mItemClickLinster;
    }


    public interface OnItemClickLinster {
        void itemClick(int position);
    }

}
