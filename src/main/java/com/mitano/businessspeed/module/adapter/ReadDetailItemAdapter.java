/*
 * Binds a list of NewsData articles as rows with a title, a description and a thumbnail, and
 * serves as the inner list of each ReadDetailAdapter section. setListData stores the list together
 * with a flag that switches every row between two modes. One mode shows the image with a one-line
 * description; the other hides the image and lets the description wrap. Taps report the row
 * position to the listener set through setOnItemClickLinster.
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

public class ReadDetailItemAdapter extends RecyclerView.Adapter {

    private List<NewsData> mListData;
    public OnItemClickLinster mItemClickLinster;
    /**
     * Applies to every row at once, and only setListData changes it.
     */
    private boolean showImg;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_read_detail_news, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {


        MyHolder holder = (MyHolder) viewHolder;

        NewsData newsData = mListData.get(position);

        holder.mTitle.setText(newsData.getTitle());

        holder.mDes.setText(newsData.getDescription());

        // Both branches set visibility and line mode, because a recycled holder otherwise keeps
        // the state from its last bind.
        if (showImg)
        {
            holder.mImg.setVisibility(View.VISIBLE);
            // With the image beside it, the description is limited to one line; without the image,
            // it may wrap over several lines.
            holder.mDes.setSingleLine(true);
        }else
        {
            holder.mImg.setVisibility(View.GONE);
            holder.mDes.setSingleLine(false);
        }

        // The thumbnail is requested even when the image view is hidden, with the default news
        // image used as placeholder and on error.
        Glide.with(holder.mImg.getContext()).load(newsData.getThumb()).placeholder(R.drawable.ic_default_news).error(R.drawable.ic_default_news).into(holder.mImg);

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
        // Zero rows while no list is set.
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * The flag is stored before notifyDataSetChanged so that the rebind already uses the new mode;
     * ReadDetailAdapter passes both values together.
     */
    public void setListData(List<NewsData> objects,boolean isShowImg) {
        this.showImg = isShowImg;
        this.mListData = objects;
        notifyDataSetChanged();
    }

    /**
     * Caches the root layout, title, description and image views of item_read_detail_news.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private View mRootLayout;

        private TextView mTitle;
        private TextView mDes;
        private ImageView mImg;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.v_root_layout);

            mTitle = itemView.findViewById(R.id.tv_title);
            mDes = itemView.findViewById(R.id.tv_des);
            mImg = itemView.findViewById(R.id.iv_img);
        }
    }


    public void setOnItemClickLinster(OnItemClickLinster mItemClickLinster) {
        this.mItemClickLinster = mItemClickLinster;
    }


    /**
     * pos is the row index within this inner list; ReadDetailAdapter pairs it with the section
     * index.
     */
    public interface OnItemClickLinster {
        void itemClick(int pos);
    }

}
