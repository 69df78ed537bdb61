/*
 * Shows a list of NewsData as uniform rows built from item_home_shipin_two, each with title,
 * getCopyfrom() text, author, formatted publish time and a thumbnail. The caller passes the list
 * to setListData and a callback to setOnItemClickLinster. onCreateViewHolder inflates a row and
 * caches its views in MyHolder, onBindViewHolder fills them from the item at the given position,
 * and a tap on the row root sends that position back through the callback.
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

public class ShiPinTwoAdapter extends RecyclerView.Adapter{
    private List<NewsData> mListData;
    /**
     * Public, and also set through setOnItemClickLinster; while it is null, taps on rows do
     * nothing.
     */
    public ShiPinTwoAdapter.OnItemClickLinster mItemClickLinster;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_shipin_two, parent, false);
        return new ShiPinTwoAdapter.MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ShiPinTwoAdapter.MyHolder holder = (ShiPinTwoAdapter.MyHolder) viewHolder;
        NewsData newsData=mListData.get(position);
        holder.mTitle.setText(newsData.getTitle());
        holder.mPinDao.setText(newsData.getCopyfrom());
        holder.mZuoZhe.setText(newsData.getAuthor());
        holder.mTime.setText(MyTimeUtils.getShowTime(newsData.getFbtime()));
        // Glide shows ic_default_news while the thumbnail loads and again if loading fails, so a
        // recycled row shows the default picture rather than the previous item's image.
        Glide.with(holder.mImg.getContext()).load(newsData.getThumb()).placeholder(R.drawable.ic_default_news).error(R.drawable.ic_default_news).into(holder.mImg);
        // A new listener is attached on every bind, and it reports the position captured when this
        // row was bound.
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
        // A null list counts as empty, so the adapter can be attached before setListData is
        // called.
        return mListData==null?0:mListData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private View mRootLayout;
        private TextView mTitle;
        private TextView mPinDao;
        private TextView mZuoZhe;
        private TextView mTime;
        private ImageView mImg;
        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout=itemView.findViewById(R.id.v_root_layout);
            mTitle=itemView.findViewById(R.id.tv_title);
            mPinDao=itemView.findViewById(R.id.tv_pindao);
            mZuoZhe=itemView.findViewById(R.id.tv_zuozhe);
            mTime=itemView.findViewById(R.id.tv_time);
            mImg=itemView.findViewById(R.id.iv_img);
        }
    }
    /**
     * Keeps the caller's list by reference and redraws every row; later edits to that same list
     * appear only after another notify call.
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
