/*
 * Binds a list of NewsData items to one RecyclerView row layout, filling title, nickname, publish
 * time and a thumbnail loaded with Glide. The caller supplies data through setListData, which also
 * rebinds every row. The caller may also register an OnItemClickLinster, which receives the row
 * position when a row's root view is tapped. Until data is set the adapter reports zero rows, so
 * binding never reads a missing list.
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

public class ZhuanLanZiXunAdapter extends RecyclerView.Adapter {

    private List<NewsData> mListData;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false takes the item's layout params from the
        // parent and leaves attaching the view to RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zhuanlan_zixun, viewGroup, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        MyHolder myHolder = (MyHolder) viewHolder;
        NewsData data = mListData.get(i);
        myHolder.mTitle.setText(data.getTitle());
        myHolder.mZuoZhe.setText(data.getNickname());
        myHolder.mTime.setText(data.getFbtime());
        // The default news drawable shows while the thumbnail loads and stays if the load fails,
        // so a recycled row shows the default rather than the previous item's picture.
        Glide.with(myHolder.mImg.getContext()).load(data.getThumb())
                .placeholder(R.drawable.ic_default_news)
                .error(R.drawable.ic_default_news).into(myHolder.mImg);
        // A new listener is set on every bind. It passes the position given at bind time and does
        // nothing while no click listener is registered.
        myHolder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickLinster != null) {
                    mItemClickLinster.itemClick(i);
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


    class MyHolder extends RecyclerView.ViewHolder {

        private View mRootLayout;
        private TextView mTitle;
        private TextView mZuoZhe;
        private TextView mTime;
        private ImageView mImg;

        public MyHolder(View view) {
            super(view);
            mRootLayout = view.findViewById(R.id.v_root_layout);
            mTitle = view.findViewById(R.id.tv_title);
            mZuoZhe = view.findViewById(R.id.tv_zuozhe);
            mTime = view.findViewById(R.id.tv_time);
            mImg = view.findViewById(R.id.iv_img);
        }
    }

}
