/*
 * Binds NewsData rows into the item_jingying_shuju layout: title, author, time formatted by
 * MyTimeUtils.getShowTime, a column-name tag, a media overlay icon and a Glide thumbnail. The tag
 * and overlay are each shown or hidden per item, setting visibility both ways because holders are
 * recycled. setListData keeps the list and rebinds every row, and getItemCount is 0 before it.
 * Taps are reported by position to an optional OnItemClickLinster.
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

public class JingYingShuJuAdapter extends RecyclerView.Adapter {
    private List<NewsData> mListData;
    public OnItemClickLinster mItemClickLinster;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One layout for all positions, so the cast in onBindViewHolder always succeeds.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_jingying_shuju, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        MyHolder holder = (MyHolder) viewHolder;
        NewsData data = mListData.get(i);
        holder.mTitle.setText(data.getTitle());
        // The author value is written into the tv_pindao view, not into a separate author field.
        holder.mPinDao.setText(data.getAuthor());
        holder.mTime.setText(MyTimeUtils.getShowTime(data.getFbtime()));

        String type = data.getType();
        // Exact, case-sensitive match on "video" or "voice"; equals on the literal keeps a null
        // type from throwing, and null hides the icon.
        if("video".equals(type) || "voice".equals(type)){
            holder.mVideoImg.setVisibility(View.VISIBLE);
        }else{
            holder.mVideoImg.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so both hide the tag. Any other column name
        // is written and shown, so a recycled row cannot keep the previous row's text while
        // hidden.
        if(!TextUtils.isEmpty(data.getColumn_name())){
            holder.mTag.setText(data.getColumn_name());
            holder.mTag.setVisibility(View.VISIBLE);
        }else{
            holder.mTag.setVisibility(View.GONE);
        }

        Glide.with(holder.mImg.getContext())
                .load(data.getThumb())
                .placeholder(R.drawable.ic_default_news)
                .error(R.drawable.ic_default_news)
                .into(holder.mImg);

        // The listener captures this bind's position and checks for a callback only when tapped.
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickLinster != null) mItemClickLinster.itemClick(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * Stored by reference; later edits to the list need their own notify call.
     */
    public void setListData(List<NewsData> list) {
        mListData = list;
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private View mRootLayout;
        private TextView mTitle;
        private TextView mTime;
        private TextView mPinDao;
        private TextView mTag;
        private ImageView mImg;
        private ImageView mVideoImg;

        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.v_root_layout);
            mTitle = itemView.findViewById(R.id.tv_title);
            mPinDao = itemView.findViewById(R.id.tv_pindao);
            mTime = itemView.findViewById(R.id.tv_time);
            mTag = itemView.findViewById(R.id.tv_tag);
            mImg = itemView.findViewById(R.id.iv_img);
            mVideoImg = itemView.findViewById(R.id.iv_video);
        }
    }

    /**
     * Replaces any earlier listener; null disables taps.
     */
    public void setOnItemClickLinster(JingYingShuJuAdapter.OnItemClickLinster itemLinster) {
        this.mItemClickLinster = itemLinster;
    }

    public interface OnItemClickLinster {
        void itemClick(int position);
    }
}
