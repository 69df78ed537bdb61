/*
 * Binds NewsData rows into the item_my_article layout with a thumbnail, title, nickname and raw
 * fbtime, and reports row taps by position to an optional OnItemClickLinster. setListData keeps
 * the list and rebinds every row, and getItemCount is 0 until a list is set. The thumbnail step
 * takes one of two paths: a Glide load for a non-empty thumb, or a cleared view showing the
 * default drawable.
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

import java.util.List;

public class MyArticleAdapter extends RecyclerView.Adapter {
    private List<NewsData> mListData;
    public OnItemClickLinster mItemClickLinster;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Single layout for all rows, so onBindViewHolder casts to MyHolder unconditionally.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_article, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        MyHolder holder = (MyHolder) viewHolder;
        // Read without a null check; only positions below getItemCount are bound.
        NewsData data = mListData.get(i);

        // Glide runs only for a non-empty thumb. A null or "" thumb drops the row's request and
        // sets the placeholder.
        if (!TextUtils.isEmpty(data.getThumb())) Glide.with(holder.mImg.getContext())
                .load(data.getThumb())
                .placeholder(R.drawable.ic_default_news)
                .error(R.drawable.ic_default_news)
                .into(holder.mImg);
        else {
            // Clearing cancels any load a recycled holder still has pending, so an earlier row's
            // image cannot arrive later and replace the default drawable set next.
            Glide.with(holder.mImg.getContext()).clear(holder.mImg);
            holder.mImg.setImageResource(R.drawable.ic_default_news);
        }

        holder.mTitle.setText(data.getTitle());
        // Shows the nickname field, not the author field that other adapters use.
        holder.mZuoZhe.setText(data.getNickname());
        // The time is shown exactly as fbtime holds it, without MyTimeUtils formatting.
        holder.mTime.setText(data.getFbtime());

        // A fresh listener per bind keeps the bind-time position; the null check runs at tap time.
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
        private TextView mZuoZhe;
        private TextView mTime;

        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.v_root_layout);
            mImg = itemView.findViewById(R.id.iv_img);
            mTitle = itemView.findViewById(R.id.tv_title);
            mZuoZhe = itemView.findViewById(R.id.tv_zuozhe);
            mTime = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops tap reports.
     */
    public void setOnItemClickLinster(OnItemClickLinster itemLinster) {
        this.mItemClickLinster = itemLinster;
    }

    public interface OnItemClickLinster {
        void itemClick(int position);
    }
}
