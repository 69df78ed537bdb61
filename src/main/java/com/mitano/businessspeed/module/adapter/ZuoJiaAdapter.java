/*
 * Lists ArticleDetaiData.UserData entries as rows using the item_my_focus layout, showing avatar,
 * nickname, an optional description and a follow-state label. Two tap targets report the bound
 * position to the same OnItemClickLinster: the state label calls otherClick and the rest of the
 * row calls itemClick. setListData swaps in a new list and rebinds every row, and with no list set
 * the adapter shows zero rows.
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
import com.mitano.businessspeed.domain.ArticleDetaiData;

import java.util.List;

public class ZuoJiaAdapter extends RecyclerView.Adapter {

    private List<ArticleDetaiData.UserData> mListData;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_focus, viewGroup, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {

        MyHolder myHolder = (MyHolder) viewHolder;

        ArticleDetaiData.UserData userData = mListData.get(i);
        // A Glide request with 10 pixel rounded corners is made only for a non-empty avatar URL.
        // With an empty one, this bind leaves the image view unchanged.
        if(!TextUtils.isEmpty(userData.getAvatar())) {
            Glide.with(myHolder.mHead.getContext()).load(userData.getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(myHolder.mHead);
        }
        myHolder.mName.setText(userData.getNickname());
        // The description view is collapsed with GONE when the text is null or empty and shown
        // otherwise, since a recycled row may carry an earlier visibility.
        if (!TextUtils.isEmpty(userData.getDescription())) {
            myHolder.mDesc.setVisibility(View.VISIBLE);
            myHolder.mDesc.setText(userData.getDescription());
        } else {
            myHolder.mDesc.setVisibility(View.GONE);
        }
        // Calling equals on the literal keeps a null getMyconcerns value from throwing. Only
        // exactly "y" selects the first label, and anything else, null included, selects the
        // second.
        if ("y".equals(userData.getMyconcerns())) {
            myHolder.mState.setText("已关注");
        } else {
            myHolder.mState.setText("关注");
        }
        // The state label has its own listener, so a tap on it goes to otherClick rather than to
        // the row's itemClick.
        myHolder.mState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickLinster != null) {
                    mItemClickLinster.otherClick(i);
                }
            }
        });

        myHolder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickLinster != null) {
                    mItemClickLinster.itemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    public void setListData(List<ArticleDetaiData.UserData> mListData) {
        this.mListData = mListData;
        notifyDataSetChanged();
    }


    public OnItemClickLinster mItemClickLinster;

    public void setOnItemClickLinster(OnItemClickLinster itemClickLinster) {
        mItemClickLinster = itemClickLinster;
    }

    public interface OnItemClickLinster {
        void itemClick(int position);

        void otherClick(int position);
    }


    class MyHolder extends RecyclerView.ViewHolder {

        private View mRootLayout;
        private ImageView mHead;
        private TextView mName;
        private TextView mDesc;
        private TextView mState;

        public MyHolder(View view) {
            super(view);
            mRootLayout = view.findViewById(R.id.v_root_layout);
            mHead = view.findViewById(R.id.iv_head);
            mName = view.findViewById(R.id.tv_name);
            mDesc = view.findViewById(R.id.tv_des);
            mState = view.findViewById(R.id.tv_state);
        }
    }
}
