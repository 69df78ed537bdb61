/*
 * Shows NewsData items as cards with a title and a thumbnail that Glide loads without any
 * transform. setListData replaces the list and rebinds every card. Taps on a card's root view
 * report the card's position to the listener, if one is set.
 */
package com.mitano.businessspeed.module.adapter;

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

public class HuoDongAdapter extends RecyclerView.Adapter{
    /**
     * Held by reference; null shows no cards.
     */
    private List<NewsData> mListData;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_huodong, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        NewsData data = mListData.get(position);
        myHolder.mTitle.setText(data.getTitle());

        // ic_default_news appears while the thumbnail loads and if loading fails.
        Glide.with(myHolder.mImg.getContext()).load(data.getThumb())
                .placeholder(R.drawable.ic_default_news)
                .error(R.drawable.ic_default_news)
                .into(myHolder.mImg);
        myHolder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickLinster != null){
                    // position is the value captured when this card was bound.
                    mItemClickLinster.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero cards while the list is null.
        return mListData == null? 0:mListData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private View mRootLayout;
        private ImageView mImg;
        private TextView mTitle;
        private TextView mTag;
        public MyHolder(View itemView) {
            super(itemView);
            // The id must match the root view in item_huodong exactly; an absent id makes
            // findViewById return null, and the click setup in onBindViewHolder would then throw.
            mRootLayout = itemView.findViewById(R.id.v_root_layut);
            mImg = itemView.findViewById(R.id.iv_img);
            mTitle = itemView.findViewById(R.id.tv_title);
            mTag = itemView.findViewById(R.id.tv_tag);
        }
    }

    /**
     * Replaces the list reference and redraws every card.
     */
    public void setListData(List<NewsData> listData){
        this.mListData = listData;
        notifyDataSetChanged();
    }

    /**
     * Public; null means taps are ignored.
     */
    public OnItemClickLinster mItemClickLinster;
    public interface OnItemClickLinster{
        void itemClick(int position);
    }

    public void setOnItemClickLinster(OnItemClickLinster itemLinster){
        this.mItemClickLinster = itemLinster;
    }
}
