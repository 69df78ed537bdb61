/*
 * Shows NewsData titles in one of two row layouts, chosen by a type string that applies to all
 * rows alike. For "voice", the thumbnail is hidden and a bottom section is shown. For any other
 * value, including null, the thumbnail is loaded with Glide and the bottom section is hidden. The
 * type is read only at bind time and setType triggers no refresh, so set it before setListData.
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
import com.mitano.businessspeed.domain.NewsData;

import java.util.List;

public class ChuJiaoMuLuAdapter extends RecyclerView.Adapter{
    private List<NewsData> mListData;
    /**
     * Null by default, which selects the thumbnail layout.
     */
    private String mType;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chujiao_mulu, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        MyHolder holder = (MyHolder) viewHolder;
        NewsData itemData = mListData.get(position);
        holder.mTitle.setText(itemData.getTitle());
        // Both visibilities are set in each branch so recycled rows switch cleanly between the two
        // layouts.
        if("voice".equals(mType)) {
            holder.mImg.setVisibility(View.GONE);
            holder.mBottomLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mBottomLayout.setVisibility(View.GONE);
            // The default news drawable shows while the thumbnail loads and if the load fails.
            Glide.with(holder.mImg.getContext()).load(itemData.getThumb()).placeholder(R.drawable.ic_default_news).error(R.drawable.ic_default_news).into(holder.mImg);
        }
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing.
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

    public void setListData(List<NewsData> listData) {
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

    /**
     * Only stores the value; rows already bound keep their layout until they are rebound.
     */
    public void setType(String type) {
        mType = type;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private View mRootLayout;
        private View mBottomLayout;
        private TextView mTitle;
        private TextView mDes;
        private ImageView mImg;

        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.v_root_layout);
            mBottomLayout = itemView.findViewById(R.id.v_bottom_layout);
            mTitle = itemView.findViewById(R.id.tv_title);
            mDes = itemView.findViewById(R.id.tv_des);
            mImg = itemView.findViewById(R.id.iv_img);
        }
    }
}
