/*
 * Binds NewsData items to a single row layout that shows a title and a thumbnail styled by the
 * CornerTransform widget. Rows come from the list handed to setListData, which rebinds everything,
 * and with no list set the count is zero. Tapping a row's root view reports its bound position to
 * the OnItemClickLinster if one is registered.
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
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.widget.CornerTransform;

import java.util.List;

public class ZiXunAdapter extends RecyclerView.Adapter {

    private List<NewsData> mListData;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zixun, viewGroup, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        MyHolder holder = (MyHolder) viewHolder;
        NewsData data = mListData.get(position);
        holder.mTitle.setText(data.getTitle());
        // A new CornerTransform is built on each bind from the image view's context and 10.0F. All
        // four setExceptCorner flags are set to true before it is handed to Glide as a bitmap
        // transform.
        CornerTransform cornerTransform = new CornerTransform(holder.mImg.getContext(), 10.0F);
        cornerTransform.setExceptCorner(true, true, true, true);
        //显示图片
        Glide.with(holder.mImg.getContext()).load(data.getThumb())
                .placeholder(R.drawable.ic_default_news)
                .error(R.drawable.ic_default_news)
                .apply(RequestOptions.bitmapTransform(cornerTransform))
                .into(holder.mImg);
        // The listener is replaced on every bind, so only the latest position bound to this holder
        // is reported.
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


    public void setListData(List<NewsData> mListData) {
        this.mListData = mListData;
        notifyDataSetChanged();
    }


    public OnItemClickLinster mItemClickLinster;

    public void setOnItemClickLinster(OnItemClickLinster itemClickLinster) {
        mItemClickLinster = itemClickLinster;
    }

    public interface OnItemClickLinster {
        void itemClick(int position);
    }


    /**
     * Caches the root, title and image views found by id, so binding does not search the layout
     * again.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private View mRootLayout;
        private TextView mTitle;
        private ImageView mImg;

        public MyHolder(View view) {
            super(view);
            mRootLayout = view.findViewById(R.id.v_root_layout);
            mTitle = view.findViewById(R.id.tv_title);
            mImg = view.findViewById(R.id.iv_img);
        }
    }

}
