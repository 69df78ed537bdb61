/*
 * Binds NewsData items into home feed rows showing title, author, an optional column tag, a media
 * marker, a formatted publish time and a thumbnail. Every optional view has its visibility set in
 * both branches. RecyclerView reuses holders, so a shown or hidden state would otherwise carry
 * over from an earlier item. Row taps are reported by position to the optional listener set
 * through setOnItemClickLinster.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.utils.MyTimeUtils;

import java.util.List;

/**
 * 首页其他adapter
 */
public class HomeOtherAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; null means an empty feed.
     */
    private List<NewsData> mListData;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_tuijian, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        NewsData data = mListData.get(position);
        myHolder.mTitle.setText(data.getTitle());
        myHolder.mZuoZhe.setText(data.getAuthor());
        // TextUtils.isEmpty treats null and "" the same, so either one hides the tag; GONE also
        // frees its space in the layout.
        if(TextUtils.isEmpty(data.getColumn_name())){
            myHolder.mTag.setVisibility(View.GONE);
        }else{
            myHolder.mTag.setVisibility(View.VISIBLE);
            myHolder.mTag.setText(data.getColumn_name());
        }
        String type = data.getType();
        // Calling equals on the literal keeps a null type from throwing, and null hides the
        // marker. The match is case-sensitive: "voice" shows it, while "Voice" does not.
        if("video".equals(type) || "voice".equals(type)){
            myHolder.mVideoImg.setVisibility(View.VISIBLE);
        }else{
            myHolder.mVideoImg.setVisibility(View.GONE);
        }
        // fbtime is passed to MyTimeUtils.getShowTime unchanged, and its result is displayed
        // directly.
        myHolder.mTime.setText(MyTimeUtils.getShowTime(data.getFbtime()));
        // Loaded without any corner transform; Glide cancels the earlier request on this view, and
        // ic_default_news stands in while loading and on failure.
        Glide.with(myHolder.mImg.getContext()).load(data.getThumb())
                .placeholder(R.drawable.ic_default_news)
                .error(R.drawable.ic_default_news)
                .into(myHolder.mImg);

        myHolder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickLinster != null){
                    // position is the value captured when this row was bound.
                    mItemClickLinster.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so binding never reads it before setListData.
        return mListData == null? 0 : mListData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private View mRootLayout;
        private TextView mTitle;
        private TextView mTag;
        private TextView mPinDao;
        private TextView mZuoZhe;
        private TextView mTime;
        private ImageView mImg;
        private ImageView mVideoImg;
        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.v_root_layout);
            mTitle = itemView.findViewById(R.id.tv_title);
            mTag = itemView.findViewById(R.id.tv_tag);
            mPinDao = itemView.findViewById(R.id.tv_pindao);
            mZuoZhe = itemView.findViewById(R.id.tv_zuozhe);
            mTime = itemView.findViewById(R.id.tv_time);
            mImg = itemView.findViewById(R.id.iv_img);
            mVideoImg = itemView.findViewById(R.id.iv_video);
        }
    }

    /**
     * Replaces the list reference and rebinds every row.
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
