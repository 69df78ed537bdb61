/*
 * Shows ReadClassifyBean.ReadClassify categories, each row holding a title, an mOther view and a
 * nested RecyclerView for that category's children. For each bind a new ReadItemAdapter gets the
 * category's children and id. The child adapter's three tap callbacks are translated into this
 * adapter's listener by adding the row position. That lets the owner find a tapped child as
 * list.get(position).getChilds().get(childPosition). Even rows lay the children out in one
 * horizontal line and odd rows in a two-column grid.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.ReadClassifyBean;

import java.util.List;

public class ReadListAdapter extends RecyclerView.Adapter {

    /**
     * Categories to show. It is null until setListData is called, which counts as zero rows.
     */
    private List<ReadClassifyBean.ReadClassify> mListData;

    /**
     * Outer listener. Every handler, including those relayed from the child adapters, checks it
     * for null.
     */
    public OnItemClickLinster mItemClickLinster;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_read_list, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        MyHolder holder = (MyHolder) viewHolder;
        ReadClassifyBean.ReadClassify readClassify = mListData.get(position);

        holder.mTitle.setText(readClassify.getName());

        // Rows 0, 2 and 4 scroll horizontally, and rows 1 and 3 use a two-column grid. A new
        // layout manager is set on each bind because a recycled holder may come from a row of the
        // other parity.
        if (position % 2 == 0) {
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(holder.mRecyclerView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
        } else {
            holder.mRecyclerView.setLayoutManager(new GridLayoutManager(holder.mRecyclerView.getContext(), 2));
        }

        // A fresh child adapter is built on every bind. It receives the category's id, which
        // decides in ReadItemAdapter whether the child mYueDu views show.
        ReadItemAdapter adapter = new ReadItemAdapter();
        adapter.setListData(readClassify.getChilds(), readClassify.getId());
        // Each child callback passes the child index through and adds this row's position,
        // captured when the row was bound.
        adapter.setOnItemClickLinster(new ReadItemAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int childPosition) {
                if (mItemClickLinster != null) {
                    mItemClickLinster.itemClick(position, childPosition);
                }

            }

            @Override
            public void yueduitemClick(int childPosition) {
                if (mItemClickLinster != null) {
                    mItemClickLinster.yueduClick(position, childPosition);
                }
            }

            @Override
            public void dingyueitemClick(int childPosition) {
                if (mItemClickLinster != null) {
                    mItemClickLinster.dingyueClick(position, childPosition);
                }
            }
        });
        // Setting the adapter replaces whatever child adapter the recycled holder had from its
        // previous row.
        holder.mRecyclerView.setAdapter(adapter);


        // mOther reports only the row position, with no child index.
        holder.mOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickLinster != null) {
                    mItemClickLinster.otherClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mOther;

        private RecyclerView mRecyclerView;

        public MyHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            mOther = itemView.findViewById(R.id.tv_other);
            mRecyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }

    /**
     * Replaces the category list by reference and redraws all rows, which rebuilds every nested
     * child adapter.
     */
    public void setListData(List<ReadClassifyBean.ReadClassify> listData) {
        this.mListData = listData;
        notifyDataSetChanged();
    }


    /**
     * itemClick, yueduClick and dingyueClick carry the row and child indices, while otherClick
     * carries only the row.
     */
    public interface OnItemClickLinster {

        void itemClick(int position, int childPosition);

        void otherClick(int position);

        void yueduClick(int position, int childPosition);

        void dingyueClick(int position, int childPosition);

    }


    public void setOnItemClickLinster(OnItemClickLinster itemLinster) {
        this.mItemClickLinster = itemLinster;
    }

}
