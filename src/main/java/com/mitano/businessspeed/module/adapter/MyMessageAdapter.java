/*
 * Binds notice messages into single-layout rows that show each message's type, creation time and
 * content as text. setListData replaces the list and redraws every row, and getItemCount is zero
 * until a list is set. A tap on a row's root is passed, with the position the row was bound at, to
 * the listener if one is set.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.NoticeMassageListData;

import java.util.List;

/**
 * 功能 我的-消息-adapter
 * ================================================
 */
public class MyMessageAdapter extends RecyclerView.Adapter {
	/**
	 * The caller's list, held by reference; null until setListData is called.
	 */
	private List<NoticeMassageListData.NoticeMassage> mListData;


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_message, viewGroup, false);
		return new MyHolder(view);
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		MyHolder holder = (MyHolder) viewHolder;
		NoticeMassageListData.NoticeMassage noticeMassage = mListData.get(position);
		// The type value is shown exactly as given, with no mapping to a label.
		holder.mType.setText(noticeMassage.getType());
		holder.mTime.setText(noticeMassage.getCreated());
		holder.mContent.setText(noticeMassage.getContent());
		// Reassigned on each bind, so a recycled holder reports its new position. The listener
		// field is read only when the tap happens.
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
	public void setListData(List<NoticeMassageListData.NoticeMassage> data) {
		this.mListData = data;
		notifyDataSetChanged();
	}


	class MyHolder extends RecyclerView.ViewHolder {
		private View mRootLayout;
		private TextView mType;
		private TextView mTime;
		private TextView mContent;


		public MyHolder(View itemView) {
			super(itemView);
			mRootLayout = itemView.findViewById(R.id.v_root_layout);
			mType = itemView.findViewById(R.id.tv_type);
			mTime = itemView.findViewById(R.id.tv_time);
			mContent = itemView.findViewById(R.id.tv_content);
		}
	}

	/**
	 * Public and may be null; the click handler checks it before calling.
	 */
	public MyMessageAdapter.OnItemClickLinster mItemClickLinster;

	public void setOnItemClickLinster(OnItemClickLinster itemLinster) {
		this.mItemClickLinster = itemLinster;
	}

	public interface OnItemClickLinster {
		void itemClick(int position);
	}
}
