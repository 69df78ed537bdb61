/*
 * Shows NewsData items as cards with a title and a Glide-loaded thumbnail, passing the thumbnail
 * through a CornerTransform built on each bind. The list arrives through setListData, which
 * triggers a full refresh. Taps on a card's root view report its position to an optional listener.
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

public class HuiYiAdapter extends RecyclerView.Adapter{
    /**
     * Held by reference; null shows no cards.
     */
    private List<NewsData> mListData;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_huiyi, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        NewsData data = mListData.get(position);
        myHolder.mTitle.setText(data.getTitle());
        // The setExceptCorner flags here (true, true, false, false) are the reverse of
        // HangYeBaoGaoAdapter's (false, false, true, true).
        CornerTransform transformation = new CornerTransform(myHolder.mImg.getContext(), 10);
        transformation.setExceptCorner(true, true, false, false);

        // Glide clears the previous request on this ImageView before loading, so recycled cards do
        // not keep the old image; ic_default_news covers loading and failure.
        Glide.with(myHolder.mImg.getContext()).load(data.getThumb())
                .placeholder(R.drawable.ic_default_news)
                .error(R.drawable.ic_default_news)
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(myHolder.mImg);
        myHolder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mItemClickLinster != null){
                    // Reports the position captured at bind time.
                    mItemClickLinster.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero cards while the list is null.
        return mListData == null? 0:mListData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private View mRootLayout;
        private TextView mTitle;
        private ImageView mImg;
        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.v_root_layout);
            // The title goes into tv_name rather than tv_title, so item_huiyi must declare that
            // id, or mTitle is null and setText throws.
            mTitle = itemView.findViewById(R.id.tv_name);
            mImg = itemView.findViewById(R.id.iv_img);
        }
    }

    /**
     * Replaces the list reference and rebinds every card.
     */
    public void setListData(List<NewsData> listData){
        this.mListData = listData;
        notifyDataSetChanged();
    }

    public OnItemClickLinster mItemClickLinster;
    public interface OnItemClickLinster{
        void itemClick(int position);
    }

    public void setOnItemClickLinster(OnItemClickLinster itemLinster){
        this.mItemClickLinster = itemLinster;
    }
}
