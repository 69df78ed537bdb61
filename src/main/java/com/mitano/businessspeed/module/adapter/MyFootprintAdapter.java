/*
 * Lists the current user's comments, each with the article it was made on, in one of two row
 * layouts chosen from the article's type. getItemViewType maps "video" to ITEMONE and every other
 * type to ITEMTWO. onCreateViewHolder then inflates the matching layout into OneItemHolder or
 * TwoItemHolder, and onBindViewHolder fills the row after checking which holder class it received.
 * The avatar and nickname on every row come from the user that UserManager returns, not from the
 * comment. setListData replaces the list and rebinds, and a tap on a row's root goes to the
 * optional listener with its position.
 */
package com.mitano.businessspeed.module.adapter;

import android.content.Context;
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
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.domain.MyCommentListData;
import com.mitano.businessspeed.domain.NewsData;

import java.util.List;

/**
 * 功能 我的-足迹-adapter
 * ================================================
 */
public class MyFootprintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Comment entries, each carrying its article; null until setListData is called.
	 */
	private List<MyCommentListData.CommentData> mListData;
	/**
	 * Used for inflation in place of the parent's context.
	 */
	private Context context;


	public void setListData(List<MyCommentListData.CommentData> data) {
		this.mListData = data;
		notifyDataSetChanged();
	}

	/**
	 * The context is needed before any row is created, because onCreateViewHolder inflates with
	 * it.
	 */
	public MyFootprintAdapter(Context context) {
		this.context = context;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Stays null only for a view type other than ITEMONE or ITEMTWO. getItemViewType returns
		// only those two values, so one of the cases always runs.
		RecyclerView.ViewHolder holder = null;
		switch (i) {
			case ITEMONE: //视频-图片布局
				View oneitem = LayoutInflater.from(context).inflate(R.layout.item_my_comment_one, viewGroup, false);
				holder = new OneItemHolder(oneitem);
				break;
			case ITEMTWO: //三图-大图布局
				View twoitem = LayoutInflater.from(context).inflate(R.layout.item_my_comment_two, viewGroup, false);
				holder = new TwoItemHolder(twoitem);
				break;

		}
		return holder;
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		final MyCommentListData.CommentData commentData = mListData.get(position);
		NewsData article = commentData.getArticle();
		// Looked up on every bind, so rows that are rebound after the current user changes show
		// the new avatar and nickname.
		User currentUser = UserManager.get().getCurrentUser();
		// Dispatch goes by holder class instead of by view type; both split the rows the same way
		// because each type builds only its own holder class.
		if (viewHolder instanceof MyFootprintAdapter.OneItemHolder) {
			OneItemHolder holder = (OneItemHolder) viewHolder;
			// The default head shows while loading, and stays if the load fails or the URL is
			// null.
			Glide.with(holder.mHead.getContext())
					.load(currentUser.getAvatar())
					.apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
					.placeholder(R.drawable.ic_default_head)
					.error(R.drawable.ic_default_head)
					.into(holder.mHead);
			holder.mName.setText(currentUser.getNickname());
			holder.mContent.setText(commentData.getContent());
			holder.mTitle.setText(article.getTitle());
			holder.mTag.setText(article.getColumn_name());
			// Only the video layout rounds its thumbnail; the other layout loads the thumbnail
			// with no transform.
			Glide.with(holder.mImg.getContext())
					.load(article.getThumb())
					.apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
					.placeholder(R.drawable.ic_default_news)
					.error(R.drawable.ic_default_news)
					.into(holder.mImg);

			// Reassigned on each bind so a recycled holder reports its current position.
			holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickLinster != null) {
                        mItemClickLinster.itemClick(position);
                    }
                }
            });
		} else if (viewHolder instanceof MyFootprintAdapter.TwoItemHolder) {
			TwoItemHolder holder = (TwoItemHolder) viewHolder;
			Glide.with(holder.mHead.getContext())
					.load(currentUser.getAvatar())
					.apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
					.placeholder(R.drawable.ic_default_head)
					.error(R.drawable.ic_default_head)
					.into(holder.mHead);
			holder.mName.setText(currentUser.getNickname());
			holder.mContent.setText(commentData.getContent());
			holder.mTitle.setText(article.getTitle());
			// Only the second layout has fields for the author and the article's publish time.
			holder.mZuoZhe.setText(article.getAuthor());
			holder.mTag.setText(article.getColumn_name());
			holder.mTime.setText(article.getFbtime());
			Glide.with(holder.mImg.getContext())
					.load(article.getThumb())
					.placeholder(R.drawable.ic_default_news)
					.error(R.drawable.ic_default_news)
					.into(holder.mImg);

			holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickLinster != null) {
                        mItemClickLinster.itemClick(position);
                    }
                }
            });
		}
	}


	@Override
	public int getItemCount() {
		return mListData == null ? 0 : mListData.size();
	}

	/**
	 * View type ids returned by getItemViewType and matched in onCreateViewHolder; they only need
	 * to differ from each other.
	 */
	public static final int ITEMONE = 1;  //视频-图片布局
	public static final int ITEMTWO = 2; //三图-大图布局


	@Override
	public int getItemViewType(int position) {
		// Example: an article whose type is "video" gives ITEMONE (1), and any other string gives
		// ITEMTWO (2). The entry's article and its type must both be present.
		String type = mListData.get(position).getArticle().getType();
		switch (type) {
			case "video": //视频-图片布局
				return ITEMONE;
		}
		return ITEMTWO; //三图-大图布局
	}


	/**
	 * Views for the video layout, which has no author or time fields.
	 */
	class OneItemHolder extends RecyclerView.ViewHolder {
		private View mRootLayout;
		private ImageView mHead;
		private TextView mName, mContent;
		private ImageView mImg;
		private TextView mTitle, mTag;

		public OneItemHolder(View itemView) {
			super(itemView);
			mRootLayout = itemView.findViewById(R.id.v_root_layout);
			mHead = itemView.findViewById(R.id.iv_head);
			mName = itemView.findViewById(R.id.tv_name);
			mContent = itemView.findViewById(R.id.tv_content);
			mImg = itemView.findViewById(R.id.iv_img);
			mTitle = itemView.findViewById(R.id.tv_title);
			mTag = itemView.findViewById(R.id.tv_tag);
		}

	}

	/**
	 * Views for the second layout, which adds mZuoZhe and mTime; both are filled from the article.
	 */
	class TwoItemHolder extends RecyclerView.ViewHolder {
		private View mRootLayout;
		private ImageView mHead;
		private TextView mName, mContent;
		private ImageView mImg;
		private TextView mTitle, mZuoZhe, mTime, mTag;

		public TwoItemHolder(View itemView) {
			super(itemView);
			mRootLayout = itemView.findViewById(R.id.v_root_layout);
			mHead = itemView.findViewById(R.id.iv_head);
			mName = itemView.findViewById(R.id.tv_name);
			mContent = itemView.findViewById(R.id.tv_content);
			mImg = itemView.findViewById(R.id.iv_img);
			mTitle = itemView.findViewById(R.id.tv_title);
			mZuoZhe = itemView.findViewById(R.id.tv_zuozhe);
			mTime = itemView.findViewById(R.id.tv_time);
			mTag = itemView.findViewById(R.id.tv_tag);
		}

	}

	/**
	 * Public and may be null; both click handlers check it before calling.
	 */
	public MyFootprintAdapter.OnItemClickLinster mItemClickLinster;

	public void setOnItemClickLinster(OnItemClickLinster itemLinster) {
		this.mItemClickLinster = itemLinster;
	}

	public interface OnItemClickLinster {
		void itemClick(int position);
	}
}
