/*
 * Lists HallItemData items as a title with a thumbnail, in the same way ShangXueYuanAdapter lists
 * NewsData. Each bind builds a CornerTransform and loads the thumbnail through Glide with it.
 * setListData supplies the items and redraws the list, and row taps go to the listener with the
 * row position.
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
import com.mitano.businessspeed.domain.HallItemData;
import com.mitano.businessspeed.widget.CornerTransform;

import java.util.List;

public class ShiPinKeAdapter extends RecyclerView.Adapter {

    /**
     * Items to show. It is null until setListData is called, and getItemCount treats that as zero
     * rows.
     */
    private List<HallItemData> mListData;
    public OnItemClickLinster mItemClickLinster;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shipinke, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        MyHolder holder = (MyHolder) viewHolder;
        HallItemData hallItemData = mListData.get(position);

        holder.mTitle.setText(hallItemData.getTitle());

        // A new transform is built on every bind from the image's context and the value 10, and
        // its corners are set by setExceptCorner before use.
        CornerTransform transformation = new CornerTransform(holder.mImg.getContext(), 10);
        transformation.setExceptCorner(false, false, true, true);

        // Applies the transform to the loaded bitmap. ic_default_news is both the placeholder and
        // the image shown on error.
        Glide.with(holder.mImg.getContext())
                .load(hallItemData.getThumb())
                .placeholder(R.drawable.ic_default_news)
                .error(R.drawable.ic_default_news)
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(holder.mImg);

        // The handler holds this bind's position, and rebinding a recycled holder swaps in a
        // handler for its new row.
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickLinster != null) {
                    mItemClickLinster.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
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
     * Stores the list by reference and refreshes every row.
     */
    public void setListData(List<HallItemData> listData) {
        this.mListData = listData;
        notifyDataSetChanged();
    }


    public interface OnItemClickLinster {

        void itemClick(int position);

    }


    public void setOnItemClickLinster(OnItemClickLinster itemLinster) {
        this.mItemClickLinster = itemLinster;
    }

}
