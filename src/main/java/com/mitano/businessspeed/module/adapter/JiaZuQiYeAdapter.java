/*
 * Shows NewsData items in a single row layout with a title and a thumbnail that Glide loads
 * through a CornerTransform, and reports taps by position to an optional OnItemClickLinster.
 * setListData stores the list by reference and triggers a full rebind. Until it is called
 * getItemCount is 0, so onBindViewHolder, which reads the list without a null check, is not
 * reached.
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

public class JiaZuQiYeAdapter extends RecyclerView.Adapter {
    private List<NewsData> mListData;
    public OnItemClickLinster mItemClickLinster;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored and every row uses item_jiazuqiye, which is why
        // onBindViewHolder casts to MyHolder unconditionally.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_jiazuqiye, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        MyHolder holder = (MyHolder) viewHolder;
        NewsData data = mListData.get(i);
        holder.mTitle.setText(data.getTitle());

        // A new transform is built on every bind, with the argument 10 and the corner flags below;
        // it reaches Glide through RequestOptions.bitmapTransform, so it acts on the loaded
        // bitmap.
        CornerTransform transformation = new CornerTransform(holder.mImg.getContext(), 10);
        transformation.setExceptCorner(false, false, true, true);
        Glide.with(holder.mImg.getContext())
                .load(data.getThumb())
                .placeholder(R.drawable.ic_default_news)
                .error(R.drawable.ic_default_news)
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(holder.mImg);


        // Each bind sets a fresh listener holding the bind-time position; the null check runs at
        // tap time, so the callback may be set after binding.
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
     * Changes made later to the same list need their own notify call, since only this method
     * triggers a rebind.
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
     * Replaces any earlier listener; null turns taps off.
     */
    public void setOnItemClickLinster(JiaZuQiYeAdapter.OnItemClickLinster itemLinster) {
        this.mItemClickLinster = itemLinster;
    }

    public interface OnItemClickLinster {
        void itemClick(int position);
    }

}
