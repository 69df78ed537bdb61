/*
 * Shows a list of NewsData as rows from item_tushuo carrying a title, formatted publish time and a
 * thumbnail. setListData supplies the items and setOnItemClickLinster the callback.
 * onCreateViewHolder caches each row's views in MyHolder, onBindViewHolder fills them for one
 * position, and a tap on the row root passes that position to the callback if one is set.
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

public class TuShuoAdapter extends RecyclerView.Adapter{
    private List<NewsData> mListData;
    /**
     * Read at click time rather than at bind time, so a listener set after the rows are drawn
     * still receives taps.
     */
    public OnItemClickLinster mItemClickLinster;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tushuo, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyHolder holder = (MyHolder) viewHolder;
        NewsData newsData=mListData.get(position);
        holder.mTitle.setText(newsData.getTitle());
        holder.mTime.setText(MyTimeUtils.getShowTime(newsData.getFbtime()));
        
        // ic_default_news is the image both during loading and after a failed load, so recycled
        // rows never show an empty image slot.
        Glide.with(holder.mImg.getContext()).load(newsData.getThumb()).placeholder(R.drawable.ic_default_news).error(R.drawable.ic_default_news).into(holder.mImg);

        // The position is fixed when the row is bound; the callback receives that index into the
        // list given to setListData.
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickLinster!=null){
                    mItemClickLinster.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows while no list has been set, which keeps onBindViewHolder from ever reading a
        // null list.
        return mListData==null?0:mListData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private View mRootLayout;
        private View mLeftLayout;
        private TextView mTitle;
        private TextView mTime;
        private ImageView mImg;
        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout=itemView.findViewById(R.id.v_root_layout);
            mLeftLayout=itemView.findViewById(R.id.v_left_img_layout);
            mImg=itemView.findViewById(R.id.iv_img);
            mTitle=itemView.findViewById(R.id.tv_title);
            mTime=itemView.findViewById(R.id.tv_time);
        }
    }
    /**
     * The list is stored as given, not copied, and notifyDataSetChanged makes every visible row
     * bind again.
     */
    public void setListData(List<NewsData> listData) {
        mListData = listData;
        notifyDataSetChanged();
    }

    public void setOnItemClickLinster(OnItemClickLinster itemLinster){
        mItemClickLinster = itemLinster;
    }
    public interface OnItemClickLinster{
        void itemClick(int position);
    }
}
