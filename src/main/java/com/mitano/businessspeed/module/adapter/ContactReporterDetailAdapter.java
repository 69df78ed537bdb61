/*
 * Shows a conversation as chat rows. Each message is placed on the left or right depending on
 * whether its sender id matches the logged-in user, with the text and a rounded avatar on that
 * side. Every row layout holds both sides; binding hides both and then reveals one, so a recycled
 * row never shows two. UserManager must have a current user with a non-null id whenever rows are
 * bound.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.domain.MessageDetailData;

import java.util.List;

public class ContactReporterDetailAdapter extends RecyclerView.Adapter{
    /**
     * Null until setListData runs; getItemCount returns 0 then.
     */
    private List<MessageDetailData.MssageData> mListData;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_contact_reporter_detail, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        MyHolder holder = (MyHolder) viewHolder;
        MessageDetailData.MssageData itemData = mListData.get(position);
        // Reset first, so the branch below only has to turn one side on.
        holder.mLeftLayout.setVisibility(View.GONE);
        holder.mRightLayout.setVisibility(View.GONE);
        // Messages sent by the current user are shown on the right
        if(UserManager.get().getCurrentUser().getId().equals(itemData.getUid())) {
            holder.mRightLayout.setVisibility(View.VISIBLE);
            holder.mRightContent.setText(itemData.getContent());
            // Each side loads the avatar stored on the message itself, rounded with a 10-pixel
            // radius, and uses the default head while loading and on failure.
            Glide.with(holder.mRightHead.getContext()).load(itemData.getAvatar()).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.mRightHead);
        } else {
            holder.mLeftLayout.setVisibility(View.VISIBLE);
            holder.mLeftContent.setText(itemData.getContent());
            Glide.with(holder.mLeftHead.getContext()).load(itemData.getAvatar()).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.mLeftHead);
        }
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a listener is set; the position is the one captured at
                // bind time.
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

    public void setListData(List<MessageDetailData.MssageData> listData) {
        mListData = listData;
        notifyDataSetChanged();
    }

    public void setOnItemClickLinster(OnItemClickLinster itemClickLinster) {
        mItemClickLinster = itemClickLinster;
    }

    public OnItemClickLinster mItemClickLinster;

    public interface OnItemClickLinster {
        void itemClick(int position);
    }

    /**
     * Looks up both sides' views once when the holder is created, so binding does not search the
     * view tree again.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private View mRootLayout;
        private View mLeftLayout;
        private ImageView mLeftHead;
        private TextView mLeftContent;
        private View mRightLayout;
        private ImageView mRightHead;
        private TextView mRightContent;

        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.v_root_layout);
            mLeftLayout = itemView.findViewById(R.id.v_left_layout);
            mLeftHead = itemView.findViewById(R.id.iv_left_head);
            mLeftContent = itemView.findViewById(R.id.tv_left_content);
            mRightLayout = itemView.findViewById(R.id.v_right_layout);
            mRightHead = itemView.findViewById(R.id.iv_right_head);
            mRightContent = itemView.findViewById(R.id.tv_right_content);
        }
    }
}
