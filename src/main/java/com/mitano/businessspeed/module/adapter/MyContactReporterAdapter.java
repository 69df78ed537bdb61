/*
 * Binds a list of contact users into RecyclerView rows, one layout per row, showing nickname,
 * created time, content, an unread marker and a rounded avatar. setListData swaps in a new list
 * and rebinds every row, and getItemCount reports zero until a list is set. A tap on a row's root
 * is forwarded with that row's position to the listener given through setOnItemClickLinster, and
 * is ignored when no listener is set.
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
import com.mitano.businessspeed.domain.ContactUserListData;

import java.util.List;

/**
 * 功能 我的-记者-adapter
 * ================================================
 */
public class MyContactReporterAdapter extends RecyclerView.Adapter {
	/**
	 * The caller's list, held by reference; null until setListData is first called.
	 */
	private List<ContactUserListData.ContactUser> mListData;


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_contact_reporter, viewGroup, false);
		return new MyHolder(view);
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		MyHolder holder = (MyHolder) viewHolder;
		// Reads by adapter position, so the list must hold at least getItemCount entries whenever
		// rows are bound.
		ContactUserListData.ContactUser contactUser = mListData.get(position);
		holder.mName.setText(contactUser.getNickname());
		holder.mTime.setText(contactUser.getCreated());
		holder.mContent.setText(contactUser.getContent());
		// The marker shows only for status "n"; any other value, null included, hides it. Both
		// branches set visibility so a recycled row never keeps the previous row's marker.
		if("n".equals(contactUser.getStatus())){ //阅读状态,y-已阅,n-未阅
			holder.mRead.setVisibility(View.VISIBLE);
		}else {
			holder.mRead.setVisibility(View.GONE);
		}

		// A null or empty avatar URL falls back to the default head drawable; otherwise Glide
		// loads it with corners rounded by a radius of 10 pixels.
		if (TextUtils.isEmpty(contactUser.getAvatar())){
			holder.mHead.setImageResource(R.drawable.ic_default_head);
		}else {
			Glide.with(holder.mHead.getContext())
					.load(contactUser.getAvatar())
					.apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.mHead);
		}

		// The listener field is read at click time, so a listener set after binding still gets
		// taps. The position is the one captured when this row was last bound.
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
	 * Stores the reference without copying and redraws all rows; passing null makes the list show
	 * nothing.
	 */
	public void setListData(List<ContactUserListData.ContactUser> data) {
		this.mListData = data;
		notifyDataSetChanged();
	}


	class MyHolder extends RecyclerView.ViewHolder {
		private View mRootLayout;
		private ImageView mHead;
		private TextView mName, mUnit, mTime, mContent;
		private View mRead;

		public MyHolder(View itemView) {
			super(itemView);
			mRootLayout = itemView.findViewById(R.id.v_root_layout);
			mHead = itemView.findViewById(R.id.iv_head);
			mName = itemView.findViewById(R.id.tv_name);
			mUnit = itemView.findViewById(R.id.tv_unit);
			mTime = itemView.findViewById(R.id.tv_time);
			mContent = itemView.findViewById(R.id.tv_content);
			mRead = itemView.findViewById(R.id.v_read);
		}
	}

	/**
	 * Public and may be null; every click handler checks it before calling.
	 */
	public MyContactReporterAdapter.OnItemClickLinster mItemClickLinster;

	public void setOnItemClickLinster(OnItemClickLinster itemLinster) {
		this.mItemClickLinster = itemLinster;
	}

	public interface OnItemClickLinster {
		void itemClick(int position); //我的-联系记者-关注列表-跳转到单个对话
	}
}
