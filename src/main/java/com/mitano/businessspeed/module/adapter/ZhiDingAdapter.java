/*
 * Shows a list of NewsData as text rows from item_zhiding with a title, the value of getAuthor()
 * and a formatted publish time, and no image. setListData supplies the items, onBindViewHolder
 * writes them into the views cached in MyHolder, and a tap on the row root sends its position to
 * the callback set with setOnItemClickLinster.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.utils.MyTimeUtils;

import java.util.List;

public class ZhiDingAdapter extends RecyclerView.Adapter{
    private List<NewsData> mListData;
    /**
     * Checked at click time, so it may be set before or after the rows are bound; while null, taps
     * do nothing.
     */
    public OnItemClickLinster mItemClickLinster;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhiding, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyHolder holder = (MyHolder) viewHolder;
        NewsData newsData=mListData.get(position);
        holder.mTitle.setText(newsData.getTitle());
        holder.mZuozhe.setText(newsData.getAuthor());
        holder.mTime.setText(MyTimeUtils.getShowTime(newsData.getFbtime()));
        // A new listener is attached on each bind and passes on the position this row had when
        // bound.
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
        // Zero rows until a list is set, so onBindViewHolder never reads a null list.
        return mListData==null?0:mListData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private View mRootLayout;
        private TextView mTitle;
        private TextView mZuozhe;
        private TextView mTime;
        private TextView mColumnName;
        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout=itemView.findViewById(R.id.v_root_layout);
            mTitle=itemView.findViewById(R.id.tv_title);
            mZuozhe=itemView.findViewById(R.id.tv_pindao);
            mTime=itemView.findViewById(R.id.tv_time);
            mColumnName=itemView.findViewById(R.id.tv_column_name);
        }
    }
    /**
     * Stores the caller's list by reference and makes every row bind again.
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
