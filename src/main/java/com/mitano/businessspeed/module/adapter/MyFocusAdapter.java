/*
 * Shows followed users as rows with a rounded avatar and nickname, plus a state label that is a
 * second tap target. Both taps go to one listener through different callbacks: a tap on the state
 * label calls cancelClick, and a tap on the row's root calls itemClick, each with the position the
 * row was bound at. setListData replaces the list and rebinds every row, and with no list set the
 * adapter shows nothing.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.MyFocusListData;

import java.util.List;

/**
 * 功能 我的-关注-adapter
 * ================================================
 */
public class MyFocusAdapter extends RecyclerView.Adapter {
	/**
	 * The caller's list, held by reference; null until setListData is called.
	 */
	private List<MyFocusListData.ItemData> mListData;


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_focus, viewGroup, false);
		return new MyHolder(view);
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		MyHolder holder = (MyHolder) viewHolder;
		MyFocusListData.ItemData itemData = mListData.get(position);
		// An empty or null avatar skips the load, and a recycled row drops its request and shows
		// the default head.
		if (!TextUtils.isEmpty(itemData.getAvatar())){
			Glide.with(holder.mHead.getContext())
					.load(itemData.getAvatar())
					.apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.mHead);
		} else {
			// Clearing comes before the default drawable is set, because clearing resets the
			// view's image. It also stops a still-running load for the holder's previous row from
			// replacing the default when that load finishes.
			Glide.with(holder.mHead.getContext()).clear(holder.mHead);
			holder.mHead.setImageResource(R.drawable.ic_default_head);
		}
		holder.mName.setText(itemData.getNickname());
		// Both listeners are reassigned on every bind, so a recycled holder reports its new
		// position, not the one it had before.
		holder.mState.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickLinster != null){
					mItemClickLinster.cancelClick(position);
				}
			}
		});
		holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickLinster != null){
                    mItemClickLinster.itemClick(position);
                }
            }
        });
	}

	@Override
	public int getItemCount() {
		return mListData == null ? 0 : mListData.size();
	}

	/**
	 * Stores the reference without copying and redraws all rows; passing null empties the list.
	 */
	public void setListData(List<MyFocusListData.ItemData> data) {
		this.mListData = data;
		notifyDataSetChanged();
	}


	class MyHolder extends RecyclerView.ViewHolder {
		private View mRootLayout;
		private ImageView mHead;
		private TextView mName;
		private TextView mState;


		public MyHolder(View itemView) {
			super(itemView);
			mRootLayout = itemView.findViewById(R.id.v_root_layout);
			mHead = itemView.findViewById(R.id.iv_head);
			mName = itemView.findViewById(R.id.tv_name);
			mState = itemView.findViewById(R.id.tv_state);
		}
	}

	/**
	 * Public and may be null; each click handler checks it before calling.
	 */
	public MyFocusAdapter.OnItemClickLinster mItemClickLinster;

	public void setOnItemClickLinster(OnItemClickLinster itemLinster) {
		this.mItemClickLinster = itemLinster;
	}

	/**
	 * Only positions are reported, so the receiver looks the item up in the list it passed to
	 * setListData.
	 */
	public interface OnItemClickLinster {
		void itemClick(int position);
		void cancelClick(int position); //取消关注
	}
}
