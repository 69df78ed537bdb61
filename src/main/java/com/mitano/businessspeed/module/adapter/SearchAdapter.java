/*
 * Lists NewsData search results as rows with a title, a description and a formatted time,
 * highlighting the keyword inside the title. setKeyWord only stores the keyword and triggers no
 * redraw. The keyword is read when rows bind, so it should be set before setListData refreshes the
 * list. Row taps go to the listener with the row position.
 */
package com.mitano.businessspeed.module.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.utils.MyTimeUtils;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {

    private List<NewsData> mListData;
    public OnItemClickLinster mItemClickLinster;
    /**
     * Keyword to highlight. It is read on every bind and has no refresh of its own.
     */
    private String mKeyWord;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        MyHolder holder = (MyHolder) viewHolder;


        NewsData newsData = mListData.get(position);
        String title = newsData.getTitle();
        // Only the first occurrence is colored. The title is split into the text before the match,
        // the match wrapped in a red font tag, and the rest, and the result is parsed by
        // Html.fromHtml. For example, title "abc news abc" with keyword "abc" gives index 0 and
        // length 3, producing "<font color=#FF0000>abc</font> news abc".
        if (!TextUtils.isEmpty(title) && title.contains(mKeyWord)) {

            int index = title.indexOf(mKeyWord);
            int length = mKeyWord.length();
            String substring = title.substring(0, index);
            String colorChange =
                    substring + "<font color=#FF0000>" +
                            title.substring(index, index + length) + "</font>" +
                            title.substring(index + length, title.length());

            holder.mTitle.setText(Html.fromHtml(colorChange));

        } else {
            // Titles that are empty or lack the keyword are set as plain text.
            holder.mTitle.setText(title);
        }

        holder.mSubTitle.setText(newsData.getDescription());
        // The raw fbtime value is converted for display by MyTimeUtils.getShowTime.
        holder.mTime.setText(MyTimeUtils.getShowTime(newsData.getFbtime()));

        // Captures this bind's position, and a rebind of a recycled holder replaces the listener.
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    class MyHolder extends RecyclerView.ViewHolder {
        private View mRootLayout;
        private TextView mTitle;
        private TextView mSubTitle;
        private TextView mTime;

        public MyHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.v_root_layout);
            mTitle = itemView.findViewById(R.id.tv_title);
            mSubTitle = itemView.findViewById(R.id.tv_sub_title);
            mTime = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Stores the results by reference and redraws every row using the current keyword.
     */
    public void setListData(List<NewsData> listData) {
        this.mListData = listData;
        notifyDataSetChanged();
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }


    public interface OnItemClickLinster {

        void itemClick(int position);
    }


    public void setOnItemClickLinster(OnItemClickLinster itemLinster) {
        this.mItemClickLinster = itemLinster;
    }

}
