/*
 * Renders a ranking in which each row's rank number comes from its position in the list, not from
 * the data, so position 0 shows as 1. The first three rows get white text on their own badge
 * backgrounds. Every other row uses the color_66 text color on a transparent background. Each row
 * also shows the user's nickname, a num value and a rounded avatar, and a tap on a row is
 * forwarded with its position to the optional listener. setListData replaces the list and redraws
 * every row.
 */
package com.mitano.businessspeed.module.adapter;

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
import com.mitano.businessspeed.domain.MyRankingListData;

import java.util.List;

/**
 * 功能 我的-排行榜adapter
 * ================================================
 */
public class MyRankingAdapter extends RecyclerView.Adapter {
	/**
	 * The caller's list, held by reference; null until setListData is called.
	 */
	private List<MyRankingListData.ItemData> mListData;


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_ranking, viewGroup, false);
		return new MyHolder(view);
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		MyHolder holder = (MyHolder) viewHolder;
		// The default style is applied first on every bind. A recycled holder that last showed a
		// top-three badge is reset this way before it is drawn at a position past 2.
		holder.mRanking.setTextColor(ContextCompat.getColor(holder.mRanking.getContext(), R.color.color_66));
		holder.mRanking.setBackgroundResource(R.color.transparent);
		// Example: position 1 gets the second badge and shows "2", while position 5 keeps the
		// defaults and shows "6".
		if (position == 0) {
			holder.mRanking.setTextColor(ContextCompat.getColor(holder.mRanking.getContext(), R.color.white));
			holder.mRanking.setBackgroundResource(R.drawable.shape_b_ffe888_r_25);
		} else if (position == 1) {
			holder.mRanking.setTextColor(ContextCompat.getColor(holder.mRanking.getContext(), R.color.white));
			holder.mRanking.setBackgroundResource(R.drawable.shape_b_d0d0d0_r_25);
		} else if (position == 2) {
			holder.mRanking.setTextColor(ContextCompat.getColor(holder.mRanking.getContext(), R.color.white));
			holder.mRanking.setBackgroundResource(R.drawable.shape_b_ffb388_r_25);
		}

		// The rank text depends only on position, so rows show ranks in the order of the list
		// passed to setListData.
		holder.mRanking.setText(String.valueOf(position + 1));

		MyRankingListData.ItemData itemData = mListData.get(position);
		holder.mName.setText(itemData.getNickname());
		holder.mNum.setText(itemData.getNum());
		// A null or empty avatar cancels any load still pending for the holder's previous row,
		// then shows the default head. Clearing must come first, since it resets the view's image.
		if (!TextUtils.isEmpty(itemData.getAvatar())) {
			Glide.with(holder.mHead.getContext())
					.load(itemData.getAvatar())
					.apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.mHead);
		} else {
			Glide.with(holder.mHead.getContext()).clear(holder.mHead);
			holder.mHead.setImageResource(R.drawable.ic_default_head);
		}

		// Reassigned on each bind so a recycled holder reports its current position.
		holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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

	/**
	 * Stores the reference without copying and redraws all rows, which also recomputes every rank
	 * badge; passing null empties the list.
	 */
	public void setListData(List<MyRankingListData.ItemData> data) {
		this.mListData = data;
		notifyDataSetChanged();
	}


	class MyHolder extends RecyclerView.ViewHolder {
		private View mRootLayout;
		private TextView mRanking;
		private ImageView mHead;
		private TextView mName,mNum;

		public MyHolder(View itemView) {
			super(itemView);
			mRootLayout = itemView.findViewById(R.id.v_root_layout);
			mRanking = itemView.findViewById(R.id.tv_ranking);
			mHead = itemView.findViewById(R.id.iv_head);
			mName = itemView.findViewById(R.id.tv_name);
			mNum = itemView.findViewById(R.id.tv_num);
		}
	}

	/**
	 * Public and may be null; the click handler checks it before calling.
	 */
	public MyRankingAdapter.OnItemClickLinster mItemClickLinster;

	public void setOnItemClickLinster(OnItemClickLinster itemLinster) {
		this.mItemClickLinster = itemLinster;
	}

	public interface OnItemClickLinster {
		void itemClick(int position);
	}
}
