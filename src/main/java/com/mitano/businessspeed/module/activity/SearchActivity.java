/*
 * Searches articles through NetDataRepo in one of four modes held in mType, chosen from a popup
 * anchored to the classify icon. Each mode builds different request parameters from the main query
 * box, the start and end date labels, or the column and author boxes. Every request also carries a
 * page size of 20 and mPage. A search runs from the keyboard's search action, the search buttons,
 * a refresh gesture, or right after choosing any mode except the date mode. Non-empty results
 * replace the adapter's rows, and tapping a row hands that item to BeiGuoJumpUtils.NewsToJump.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.ArticleListData;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.module.adapter.SearchAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.BeiGuoJumpUtils;
import com.mitano.businessspeed.utils.StatusBarUtil;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.re_listview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    AdvancedRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_classify)
    ImageView mClassify;
    @BindView(R.id.et_key)
    EditText mInput;
    @BindView(R.id.time_layout)
    View mTimeLayout;
    @BindView(R.id.zuozhe_layout)
    View mZuoZheLayout;
    @BindView(R.id.et_zuozhe_key)
    EditText mInputZuoZhe;
    @BindView(R.id.lanmu_layout)
    View mLanMuLayout;
    @BindView(R.id.et_lanmu_key)
    EditText mInputLanMu;
    @BindView(R.id.tv_start)
    TextView mStartTime;
    @BindView(R.id.tv_end)
    TextView mEndTime;
    private SearchAdapter mAdapter;
    /**
     * Search mode: 1 is title only, 2 is date range, 3 is title plus column, 4 is title plus
     * author; the popup sets it, and both the request builder and the popup highlight switch on
     * it.
     */
    private int mType = 1;
    /**
     * Sent as the start parameter; it is 0 on refresh, goes up on load-more and is stepped back
     * when a request fails.
     */
    private int mPage = 0;
    /**
     * Optional query passed in through start(); when present it fills the search box and runs a
     * first search.
     */
    private String mKey;

    public static void start(Context contet, String key) {
        Intent intent = new Intent(contet, SearchActivity.class);
        // The key travels as the SEARCH_KEY extra, the same name that onCreate reads back.
        intent.putExtra("SEARCH_KEY", key);
        contet.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paints the status bar white and asks for dark status bar icons so they stay visible
        // against it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // initView creates the adapter that the search callback fills, so it runs before the first
        // search.
        initView();
        mKey = getIntent().getStringExtra("SEARCH_KEY");
        if (!TextUtils.isEmpty(mKey)) {
            mInput.setText(mKey);
            getSearchListData();
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SearchAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeKeyboard();
                    getSearchListData();
                    return true;
                }
                return false;
            }
        });


        // Load-more starts disabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage = mPage + 1;
                getSearchListData();
                // The one-second delayed finish closes the indicator even if no response arrives.
                refreshLayout.finishLoadMore(1000);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 0;
                getSearchListData();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @OnClick({R.id.iv_classify, R.id.tv_cancel, R.id.tv_search, R.id.tv_zuozhe_search, R.id.tv_start, R.id.tv_end})
    void onClick(View view) {
        switch (view.getId()) {
            // Both search buttons take the same request path, and the current mode decides which
            // fields are read.
            case R.id.tv_search:
            case R.id.tv_zuozhe_search:
                getSearchListData();
                break;
            case R.id.iv_classify:
                showPopWind();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_start:
                // The picker shows year, month and day only (the six flags are year, month, day,
                // hour, minute, second). The choice is written as yyyy-MM-dd into the label that
                // getSearchListData later sends as start_time.
                TimePickerView lStartTimePickerView = new TimePickerBuilder(SearchActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mStartTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                lStartTimePickerView.show();
                break;
            case R.id.tv_end:
                // Same picker setup for the end date, which feeds end_time.
                TimePickerView lEndTimePickerView = new TimePickerBuilder(SearchActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mEndTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                lEndTimePickerView.show();
                break;
        }
    }

    /**
     * Builds a new popup on every tap. Each option sets which filter row is visible and sets
     * mType, and all but the date option search at once; the date option only reveals the date
     * row, so a date search runs later from a search button or the keyboard.
     */
    private void showPopWind() {
        final PopupWindow lPopupWindow = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_search_pop, null);
        TextView tv_all = contentView.findViewById(R.id.tv_all);
        tv_all.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mTimeLayout.setVisibility(View.GONE);
                mZuoZheLayout.setVisibility(View.GONE);
                mLanMuLayout.setVisibility(View.GONE);
                mType = 1;
                lPopupWindow.dismiss();
                getSearchListData();
            }
        });
        TextView tv_time = contentView.findViewById(R.id.tv_time);
        tv_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mTimeLayout.setVisibility(View.VISIBLE);
                mZuoZheLayout.setVisibility(View.GONE);
                mLanMuLayout.setVisibility(View.GONE);
                mType = 2;
                lPopupWindow.dismiss();
            }
        });
        TextView tv_lanmu = contentView.findViewById(R.id.tv_lanmu);
        tv_lanmu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mTimeLayout.setVisibility(View.GONE);
                mZuoZheLayout.setVisibility(View.GONE);
                mLanMuLayout.setVisibility(View.VISIBLE);
                mType = 3;
                lPopupWindow.dismiss();
                getSearchListData();
            }
        });
        TextView tv_zuozhe = contentView.findViewById(R.id.tv_zuozhe);
        tv_zuozhe.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mTimeLayout.setVisibility(View.GONE);
                mZuoZheLayout.setVisibility(View.VISIBLE);
                mLanMuLayout.setVisibility(View.GONE);
                mType = 4;
                lPopupWindow.dismiss();
                getSearchListData();
            }
        });
        // Resets all four options to the normal color, then marks the current mode in red; for
        // example, mType 3 turns only tv_lanmu red.
        tv_all.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        tv_time.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        tv_lanmu.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        tv_zuozhe.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        switch (mType) {
            case 1:
                tv_all.setTextColor(ContextCompat.getColor(this, R.color.main_red));
                break;
            case 2:
                tv_time.setTextColor(ContextCompat.getColor(this, R.color.main_red));
                break;
            case 3:
                tv_lanmu.setTextColor(ContextCompat.getColor(this, R.color.main_red));
                break;
            case 4:
                tv_zuozhe.setTextColor(ContextCompat.getColor(this, R.color.main_red));
                break;
        }
        // Restores full window opacity however the popup closes, undoing the dimming applied just
        // before it is shown.
        lPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        getResources().getDisplayMetrics();
        lPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        lPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background drawable set, lets a tap
        // outside the popup or the back key dismiss it.
        lPopupWindow.setFocusable(true);
        lPopupWindow.setTouchable(true);
        lPopupWindow.setOutsideTouchable(true);
        lPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lPopupWindow.setContentView(contentView);
        backgroundAlpha(0.5f);
        lPopupWindow.showAsDropDown(mClassify);
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 dims the screen behind the popup and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void finish() {
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);

    }

    private void getSearchListData() {
        // The trimmed query is kept final so the callback can pass this request's exact text to
        // the adapter.
        final String lInput = mInput.getText().toString().trim();
        // An empty query stops the search in every mode except the date mode, which needs none;
        // for example, mType 3 with a blank query sends nothing even if a column name is typed.
        if (TextUtils.isEmpty(lInput) && 2 != mType) {
            return;
        }
        HttpParams httpParams = new HttpParams();
        // Mode 2 sends only the two date labels, whatever text they hold, while modes 3 and 4 add
        // the column or author box to the title.
        switch (mType) {
            case 1:
                httpParams.put("title", lInput);
                break;
            case 2:
                String lStartTime = mStartTime.getText().toString().trim();
                String lEndTime = mEndTime.getText().toString().trim();
                httpParams.put("start_time", lStartTime);
                httpParams.put("end_time", lEndTime);
                break;
            case 3:
                String lKeyLanMu = mInputLanMu.getText().toString().trim();
                httpParams.put("title", lInput);
                httpParams.put("column_name", lKeyLanMu);
                break;
            case 4:
                String lKeyZuoZhe = mInputZuoZhe.getText().toString().trim();
                httpParams.put("title", lInput);
                httpParams.put("author", lKeyZuoZhe);
                break;

        }

        // Page size is fixed at 20, and start carries the page number unchanged.
        httpParams.put("limit", 20);
        httpParams.put("start", mPage);
        NetDataRepo.newInstance().getSearchListData(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<ArticleListData>>>bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ArticleListData>> responseData) {
                        if (null != responseData) {
                            // Rows from this response replace the adapter's data instead of being
                            // appended.
                            final List<NewsData> lListData = responseData.body().data.getList();
                            // A null or empty list only reveals the no-data view, and the adapter
                            // keeps the rows it showed before.
                            if (null != lListData && lListData.size() != 0) {
                                findViewById(R.id.v_no_data_layout).setVisibility(View.GONE);
                                mAdapter.setKeyWord(lInput);
                                mAdapter.setListData(lListData);
                                // The click listener is set again for each response, so positions
                                // index into this response's list.
                                mAdapter.setOnItemClickLinster(new SearchAdapter.OnItemClickLinster() {
                                    @Override
                                    public void itemClick(int position) {
                                        BeiGuoJumpUtils.NewsToJump(SearchActivity.this, lListData.get(position));
                                    }
                                });
                            } else {
                                findViewById(R.id.v_no_data_layout).setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed page is asked for again by the next load.
                        if (mPage > 0) {
                            mPage--;
                        }
                        Toasts.showShort(t.getMessage());
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }
}
