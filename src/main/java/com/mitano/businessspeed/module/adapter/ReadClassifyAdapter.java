/*
 * Shows reading categories from ReadClassifyBean.ReadClassify in a RecyclerView, each row with a
 * name and a thumbnail. setListData supplies the items and rebinds all rows. A tap on a row's root
 * layout reports that row's position to the listener set through setOnItemClickLinster.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.ReadClassifyBean;

import java.util.List;

public class ReadClassifyAdapter extends RecyclerView.Adapter {

    /**
     * Null until setListData is called; meanwhile getItemCount reports zero rows, so
     * onBindViewHolder only runs once a list exists.
     */
    private List<ReadClassifyBean.ReadClassify> mListData;
    public OnItemClickLinster mItemClickLinster;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_read_classify, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        MyHolder holder = (MyHolder) viewHolder;

        // The position indexes mListData directly, so the caller's click handler can use the same
        // index to look up the tapped category.
        ReadClassifyBean.ReadClassify readClassify = mListData.get(position);

        holder.mName.setText(readClassify.getName());

        // skipMemoryCache(true) makes Glide bypass its in-memory cache for this thumbnail; no
        // placeholder or error image is set.
        Glide.with(holder.mImg.getContext()).load(readClassify.getThumb()).skipMemoryCache(true).into(holder.mImg);

        // A new listener is attached on each bind and captures that bind's position.
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Stores the list reference rather than a copy and rebinds all rows.
     */
    public void setListData(List<ReadClassifyBean.ReadClassify> objects) {
        this.mListData = objects;
        notifyDataSetChanged();
    }

    /**
     * Caches the root layout, image and name views of item_read_classify.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private View mRootLayout;
        private ImageView mImg;
        private TextView mName;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.v_root_layout);
            mImg = itemView.findViewById(R.id.iv_img);

            mName = itemView.findViewById(R.id.tv_name);
        }
    }


    public void setOnItemClickLinster(OnItemClickLinster mItemClickLinster) {
        this.mItemClickLinster = mItemClickLinster;
    }


    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickLinster {
        void itemClick(int position);
    }

}
