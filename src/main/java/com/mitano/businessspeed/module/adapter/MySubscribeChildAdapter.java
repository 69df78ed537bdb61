/*
 * Supplies the inner horizontal list for each MySubscribeAdapter row. Every item shows the same
 * bundled drawable with rounded corners, and the data list only decides how many items exist.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.R;

import java.util.List;

public class MySubscribeChildAdapter extends RecyclerView.Adapter {

    /**
     * Null until setListData is called; while it is null, getItemCount reports four items.
     */
    private List<Object> mListData;
    public OnItemClickLinster mItemClickLinster;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_subscribe_child, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {


        MyHolder holder = (MyHolder) viewHolder;

        // A drawable resource id, not a URL, is loaded through Glide so that RoundedCorners(10)
        // can be applied; the default news image covers the load and any error.
        Glide.with(holder.mImg.getContext()).load(R.drawable.ic_ad_def).apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .placeholder(R.drawable.ic_default_news)
                .error(R.drawable.ic_default_news)
                .into(holder.mImg);


        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    @Override
    public int getItemCount() {
        // With no list set, four items appear; MySubscribeAdapter never calls setListData on the
        // instances it creates, so each inner list there shows four.
        return mListData == null ? 4 : mListData.size();
    }

    /**
     * Stores the list reference and rebinds every item.
     */
    public void setListData(List<Object> objectList) {
        this.mListData = objectList;
        notifyDataSetChanged();
    }


    /**
     * Holds the root view and the image view of item_my_subscribe_child.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private View mRootView;
        private ImageView mImg;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            mRootView = itemView.findViewById(R.id.v_root_layout);
            mImg = itemView.findViewById(R.id.iv_img);

        }
    }


    public void setOnItemClickLinster(OnItemClickLinster mItemClickLinster) {
        this.mItemClickLinster = mItemClickLinster;
    }


    public interface OnItemClickLinster {
        void itemClick(int position);
    }

}
