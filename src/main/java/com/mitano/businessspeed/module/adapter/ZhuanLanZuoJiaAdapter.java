/*
 * Shows a list of ZhuanLantData.WriterData entries, one row each with nickname, description and
 * avatar. Data arrives through setListData, which replaces the list and rebinds every row, and
 * getItemCount reports zero while no list is set. A tap on a row's root view reports the entry's
 * id string to the registered OnItemClickLinster, not the row position.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.ZhuanLantData;

import java.util.List;

public class ZhuanLanZuoJiaAdapter extends RecyclerView.Adapter {
    private List<ZhuanLantData.WriterData> mListData;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zhuanlan_zuojia, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyHolder myHolder = (MyHolder) viewHolder;
        // Declared final so the click listener below can capture it and read the id of the entry
        // bound here.
        final ZhuanLantData.WriterData writerData = mListData.get(i);

        myHolder.mName.setText(writerData.getNickname());
        myHolder.mDes.setText(writerData.getDescription());

        // A null or empty avatar URL sets the default head drawable directly, with no Glide
        // request. Otherwise the image is loaded with its corners rounded by a 10 pixel radius.
        if (TextUtils.isEmpty(writerData.getAvatar())) {
            myHolder.mHead.setImageResource(R.drawable.ic_default_head);
        } else {
            Glide.with(myHolder.mHead.getContext()).load(writerData.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(myHolder.mHead);
        }
        myHolder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered the tap is ignored.
                if (mItemClickLinster != null) {
                    mItemClickLinster.itemClick(writerData.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }


    public void setListData(List<ZhuanLantData.WriterData> mListData) {
        this.mListData = mListData;
        notifyDataSetChanged();
    }


    public OnItemClickLinster mItemClickLinster;

    public void setOnItemClickLinster(OnItemClickLinster itemClickLinster) {
        mItemClickLinster = itemClickLinster;
    }

    /**
     * The callback receives the tapped writer's id as returned by getId.
     */
    public interface OnItemClickLinster {
        void itemClick(String id);
    }


    class MyHolder extends RecyclerView.ViewHolder {

        private View mRootLayout;
        private ImageView mHead;
        private TextView mName;
        private TextView mDes;

        public MyHolder(View view) {
            super(view);
            mRootLayout = view.findViewById(R.id.v_root_layout);
            mName = view.findViewById(R.id.tv_name);
            mDes = view.findViewById(R.id.tv_des);
            mHead = view.findViewById(R.id.iv_head);
        }
    }
}
