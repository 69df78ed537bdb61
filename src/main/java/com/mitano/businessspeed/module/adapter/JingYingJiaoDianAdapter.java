/*
 * Shows NewsData rows in the item_jingying_jiaodian layout with a title, a time formatted by
 * MyTimeUtils.getShowTime, a Glide thumbnail and a media overlay icon. The overlay is shown or
 * hidden from the item's type string. setListData stores the list and rebinds all rows;
 * getItemCount stays 0 until then, so binding never reads a null list. Taps go by position to an
 * optional OnItemClickLinster.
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
import com.mitano.businessspeed.utils.MyTimeUtils;

import java.util.List;

public class JingYingJiaoDianAdapter extends RecyclerView.Adapter {
    private List<NewsData> mListData;
    public OnItemClickLinster mItemClickLinster;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses one layout, so onBindViewHolder casts to MyHolder without checking.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_jingying_jiaodian, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        MyHolder holder = (MyHolder) viewHolder;
        NewsData data = mListData.get(i);
        holder.mTitle.setText(data.getTitle());
        // The raw fbtime is passed to MyTimeUtils.getShowTime, and its result is shown.
        holder.mTime.setText(MyTimeUtils.getShowTime(data.getFbtime()));

        String type = data.getType();
        // Calling equals on the literal keeps a null type from throwing; matching is exact, so
        // "video" or "voice" shows the overlay and "Video" or null hides it. Both branches set
        // visibility because holders are recycled.
        if("video".equals(type) || "voice".equals(type)){
            holder.mVideoImg.setVisibility(View.VISIBLE);
        }else{
            holder.mVideoImg.setVisibility(View.GONE);
        }

        // ic_default_news shows while loading and if the thumb load fails.
        Glide.with(holder.mImg.getContext())
                .load(data.getThumb())
                .placeholder(R.drawable.ic_default_news)
                .error(R.drawable.ic_default_news)
                .into(holder.mImg);

        // A new listener per bind holds the bind-time position; the null check runs at tap time.
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickLinster != null) mItemClickLinster.itemClick(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * Stored by reference; this is the only method here that triggers a rebind.
     */
    public void setListData(List<NewsData> list) {
        mListData = list;
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private View mRootLayout;
        private TextView mTitle;
        private TextView mTime;
        private ImageView mImg;
        private ImageView mVideoImg;

        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.v_root_layout);
            mTitle = itemView.findViewById(R.id.tv_title);
            mTime = itemView.findViewById(R.id.tv_time);
            mImg = itemView.findViewById(R.id.iv_img);
            mVideoImg = itemView.findViewById(R.id.iv_video);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops tap reports.
     */
    public void setOnItemClickLinster(JingYingJiaoDianAdapter.OnItemClickLinster itemLinster) {
        this.mItemClickLinster = itemLinster;
    }

    public interface OnItemClickLinster {
        void itemClick(int position);
    }


}
