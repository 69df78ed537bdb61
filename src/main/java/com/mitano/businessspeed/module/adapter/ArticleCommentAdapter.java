/*
 * Renders comment rows: content, creation time, star count, the author's nickname and a rounded
 * avatar. Each row also has a like icon and count, colored by whether the current user starred the
 * comment. Three click targets per row (the whole row, the like area and the reply text) report
 * the row position to separate listener methods. setListData replaces the list and refreshes all
 * rows. showReply only changes a flag, so it affects rows bound afterwards or after the next
 * setListData call.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.mitano.businessspeed.domain.ArticleCommentListData;

import java.util.List;

public class ArticleCommentAdapter extends RecyclerView.Adapter{
    /**
     * Null until set; getItemCount returns 0 then.
     */
    private List<ArticleCommentListData.CommentData> mListData;
    private String mType;
    /**
     * Starts true, so the reply text is visible unless showReply(false) is called.
     */
    private boolean mShowReply = true;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coment, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        MyHolder holder = (MyHolder) viewHolder;
        ArticleCommentListData.CommentData itemData = mListData.get(position);
        holder.mContent.setText(itemData.getContent());
        holder.mTime.setText(itemData.getCreated());
        holder.mGoodNum.setText(itemData.getStar());
        // getUser() is dereferenced here and again for the avatar, so every comment needs a
        // non-null user.
        holder.mName.setText(itemData.getUser().getNickname());
        // An empty or null avatar drops the row's pending request and sets the default head
        // directly.
        if(TextUtils.isEmpty(itemData.getUser().getAvatar())) {
            Glide.with(holder.mHead.getContext()).clear(holder.mHead);
            holder.mHead.setImageResource(R.drawable.ic_default_head);
        } else {
            // RoundedCorners(10) rounds the loaded bitmap with a 10-pixel radius. The default head
            // shows while loading and if the load fails.
            Glide.with(holder.mHead.getContext()).load(itemData.getUser().getAvatar()).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.mHead);
        }
        // Both branches set the icon and the count color, since a recycled holder would otherwise
        // keep the previous comment's like state.
        if(itemData.isMy_star()) {
            holder.mGood.setImageResource(R.drawable.ic_dianzan_hong);
            holder.mGoodNum.setTextColor(ContextCompat.getColor(holder.mGoodNum.getContext(), R.color.main_red));
        } else {
            holder.mGood.setImageResource(R.drawable.ic_dianzan_hei);
            holder.mGoodNum.setTextColor(ContextCompat.getColor(holder.mGoodNum.getContext(), R.color.color_33));
        }
        // All three listeners capture this bind's position and check for a listener at tap time,
        // so the listener may be set after rows are bound.
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickLinster != null) {
                    mItemClickLinster.itemClick(position);
                }
            }
        });
        holder.mGoodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickLinster != null) {
                    mItemClickLinster.goodClick(position);
                }
            }
        });
        holder.mReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickLinster != null) {
                    mItemClickLinster.replyClick(position);
                }
            }
        });
        // Applied on every bind so recycled rows follow the current flag; GONE also removes the
        // reply text's space from the layout.
        if(mShowReply) {
            holder.mReply.setVisibility(View.VISIBLE);
        } else {
            holder.mReply.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    public void setListData(List<ArticleCommentListData.CommentData> listData) {
        mListData = listData;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old reply
     * visibility until they are rebound.
     */
    public void showReply(boolean isShow) {
        mShowReply = isShow;
    }

    public void setOnItemClickLinster(OnItemClickLinster itemClickLinster) {
        mItemClickLinster = itemClickLinster;
    }

    public OnItemClickLinster mItemClickLinster;

    /**
     * Callers implement all three callbacks; each receives the position recorded at the row's most
     * recent bind.
     */
    public interface OnItemClickLinster {
        void itemClick(int position);
        void goodClick(int position);
        void replyClick(int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private View mRootLayout;
        private ImageView mHead;
        private TextView mName;
        private TextView mContent;
        private TextView mTime;
        private TextView mReply;
        private View mGoodLayout;
        private ImageView mGood;
        private TextView mGoodNum;

        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.v_root_layout);
            mHead = itemView.findViewById(R.id.iv_head);
            mName = itemView.findViewById(R.id.tv_name);
            mContent = itemView.findViewById(R.id.tv_content);
            mTime = itemView.findViewById(R.id.tv_time);
            mReply = itemView.findViewById(R.id.tv_reply);
            mGoodLayout = itemView.findViewById(R.id.ll_good_layout);
            mGood = itemView.findViewById(R.id.iv_good);
            mGoodNum = itemView.findViewById(R.id.tv_good_num);
        }
    }
}
