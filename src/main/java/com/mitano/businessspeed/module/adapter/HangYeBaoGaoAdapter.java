/*
 * Shows HallItemData entries as cards, each with a title and a thumbnail that Glide loads with a
 * CornerTransform applied. HallPageTentaclesAdapter uses it in a horizontal list for any row type
 * other than video or voice, and supplies the row's child_parlour list through setListData. Taps
 * on a card's root view go to the single optional listener with the card's index.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.HallItemData;
import com.mitano.businessspeed.widget.CornerTransform;

import java.util.List;

/**
 * Item list for child_parlour entries. Clicks report the item index, which
 * HallPageTentaclesAdapter passes on as childPosition.
 */
public class HangYeBaoGaoAdapter extends RecyclerView.Adapter{
    /**
     * Held by reference; null shows no cards.
     */
    private List<HallItemData> mListData;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hangyebaogao, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        // position comes from RecyclerView within the count from getItemCount, so the list is
        // non-null here.
        HallItemData data = mListData.get(position);

        myHolder.mTitle.setText(data.getTitle());
        // A new transform is built on every bind from the image view's context with the value 10.
        // The flags passed to setExceptCorner are the reverse of those HuiYiAdapter uses.
        CornerTransform transformation = new CornerTransform(myHolder.mImg.getContext(), 10);
        transformation.setExceptCorner(false, false, true, true);

        // Glide cancels any earlier request on this ImageView, so a recycled card does not end up
        // with the previous item's image; ic_default_news shows while loading and when loading
        // fails.
        Glide.with(myHolder.mImg.getContext()).load(data.getThumb())
                .placeholder(R.drawable.ic_default_news)
                .error(R.drawable.ic_default_news)
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(myHolder.mImg);
        myHolder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickLinster != null){
                    // Reports the position captured at bind time, not one looked up at click time.
                    mItemClickLinster.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData == null? 0:mListData.size();
    }

    /**
     * Resolves the card's views once when it is inflated, so each bind reuses them without
     * searching again.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        private View mRootLayout;
        private ImageView mImg;
        private TextView mTitle;
        private TextView mTag;
        private TextView mHangYe;
        private TextView mFeiyong;
        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.v_root_layout);
            mImg = itemView.findViewById(R.id.iv_img);
            mTitle = itemView.findViewById(R.id.tv_title);
            mTag = itemView.findViewById(R.id.tv_tag);
            mHangYe = itemView.findViewById(R.id.tv_hangye);
            mFeiyong = itemView.findViewById(R.id.tv_feiyong);
        }
    }

    /**
     * Replaces the list reference and redraws every card.
     */
    public void setListData(List<HallItemData> listData){
        this.mListData = listData;
        notifyDataSetChanged();
    }

    public OnItemClickLinster mItemClickLinster;
    /**
     * A null listener makes taps do nothing.
     */
    public interface OnItemClickLinster{
        void itemClick(int position);
    }

    public void setOnItemClickLinster(OnItemClickLinster itemLinster){
        this.mItemClickLinster = itemLinster;
    }
}
