/*
 * Lists NewsData items in the item_jingyingbao layout, each row showing a title and a Glide-loaded
 * thumbnail passed through a CornerTransform, and forwards row taps by position to an optional
 * OnItemClickLinster. The list comes only from setListData, which keeps the reference and rebinds
 * every row. While no list is set, getItemCount reports 0, so the unchecked list reads in
 * onBindViewHolder do not run.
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
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.widget.CornerTransform;

import java.util.List;

public class JingYingBaoAdapter extends RecyclerView.Adapter {
    private List<NewsData> mListData;
    public OnItemClickLinster mItemClickLinster;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Single layout for every position, so the cast in onBindViewHolder always meets a
        // MyHolder.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_jingyingbao, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        MyHolder holder = (MyHolder) viewHolder;
        NewsData data = mListData.get(i);
        holder.mTitle.setText(data.getTitle());

        // The transform is rebuilt per bind with the argument 10 and corner flags false, false,
        // true, true, then applied to the loaded bitmap via RequestOptions.bitmapTransform;
        // ic_default_news covers loading and failure.
        CornerTransform transformation = new CornerTransform(holder.mImg.getContext(), 10);
        transformation.setExceptCorner(false, false, true, true);
        Glide.with(holder.mImg.getContext())
                .load(data.getThumb())
                .placeholder(R.drawable.ic_default_news)
                .error(R.drawable.ic_default_news)
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(holder.mImg);

        // The listener keeps the position from this bind and checks for a callback only when
        // tapped.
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
     * Stored by reference; edits to the list afterwards show only after a notify call.
     */
    public void setListData(List<NewsData> list) {
        mListData = list;
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private View mRootLayout;
        private ImageView mImg;
        private TextView mTitle;

        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.v_root_layout);
            mImg = itemView.findViewById(R.id.iv_img);
            mTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Replaces any previous listener; null disables tap reporting.
     */
    public void setOnItemClickLinster(JingYingBaoAdapter.OnItemClickLinster itemLinster) {
        this.mItemClickLinster = itemLinster;
    }

    public interface OnItemClickLinster {
        void itemClick(int position);
    }
}
