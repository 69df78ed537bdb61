/*
 * Lists sections of SpecialCatListData.ItemData, each with a title and a nested vertical
 * RecyclerView of its articles driven by a new ReadDetailItemAdapter. The section's image flag
 * decides whether the inner rows show thumbnails. Taps in an inner list are forwarded with two
 * indexes: the section's position in this adapter and the article's position in the inner adapter.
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
import com.mitano.businessspeed.domain.SpecialCatListData;

import java.util.List;

public class ReadDetailAdapter extends RecyclerView.Adapter {

    private List<SpecialCatListData.ItemData> mListData;
    public OnItemClickLinster mItemClickLinster;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_read_detail, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {


        MyHolder holder = (MyHolder) viewHolder;

        SpecialCatListData.ItemData itemData = mListData.get(position);

        holder.mTitle.setText(itemData.getName());

        // A new layout manager and inner adapter are built on every bind, so a recycled row never
        // keeps the previous section's articles.
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(holder.mRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));

        ReadDetailItemAdapter readDetailItemAdapter = new ReadDetailItemAdapter();

        // Images show only when getImage() equals exactly "y"; null or any other value hides them,
        // and calling equals on the literal means a null flag causes no exception.
        readDetailItemAdapter.setListData(itemData.getArticle_list(),"y".equals(itemData.getImage()));


        // Bridges the inner single-index callback to this adapter's two-index one; for example,
        // tapping the third article of the second section calls itemClick(1, 2).
        readDetailItemAdapter.setOnItemClickLinster(new ReadDetailItemAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int pos) {
                if (mItemClickLinster != null) {
                    mItemClickLinster.itemClick(position, pos);
                }
            }
        });

        // The inner adapter is attached only after its data and listener are set.
        holder.mRecyclerView.setAdapter(readDetailItemAdapter);

    }

    @Override
    public int getItemCount() {
        // Zero sections while no list is set.
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * Stores the list reference and rebinds every section.
     */
    public void setListData(List<SpecialCatListData.ItemData> objects) {
        this.mListData = objects;
        notifyDataSetChanged();
    }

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


    /**
     * position is the section index, and pos is the article index within that section.
     */
    public interface OnItemClickLinster {
        void itemClick(int position, int pos);
    }

}
