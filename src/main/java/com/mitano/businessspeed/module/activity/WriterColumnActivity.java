/*
 * Shows one writer's column: a header with the writer's name, description, avatar and follow state
 * above a paged list of their articles. getZhuanLanDetailData() fetches page mPage for mWriterId.
 * Page 0 replaces the list and refills the header, and later pages are appended. Pull-to-refresh
 * resets mPage to 0 and load-more increments it. The follow button goes through toFocusRequest(),
 * which sends the current myconcerns value and flips it locally on success, with a confirm dialog
 * shown before unfollowing. Responses arrive on the main thread and are tied to the activity's
 * lifecycle.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.common.Constants;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.ArticleDetaiData;
import com.mitano.businessspeed.domain.BaseBean;
import com.mitano.businessspeed.domain.NewsData;
import com.mitano.businessspeed.domain.ZhuanLantDetailData;
import com.mitano.businessspeed.module.adapter.ZhuanLanZiXunAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.BeiGuoJumpUtils;
import com.mitano.businessspeed.widget.refresh.AdvancedRefreshLayout;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 专栏作者页：作者信息、关注/取消关注和作者的文章（分页）。从我的关注、联系记者进入时另有“留言”入口。
 */
public class WriterColumnActivity extends BaseActivity {

    TitleBar mTitleBar;
    ImageView mHead;
    TextView mName, mDes, mState;
    AdvancedRefreshLayout mRefreshLayout;
    /**
     * Taken from the launch intent; every request on this screen is keyed by it, including the
     * follow request's target through mWriterData.
     */
    private String mWriterId;
    /**
     * Set by each page-0 response; the follow label and its click handler read it, so they are
     * wired only once that response has arrived.
     */
    private ArticleDetaiData.UserData mWriterData;
    /**
     * Page 0 replaces this list with the server's list and later pages append to it; item clicks
     * index into it by adapter position.
     */
    private List<NewsData> mListData;
    private ZhuanLanZiXunAdapter mAdapter;
    /**
     * Zero-based page number sent to the server; a failed load-more steps it back so that the same
     * page is requested again.
     */
    private int mPage = 0;

    /**
     * @param showMessage true 时显示“留言”，打开与作者的留言页
     */
    public static void start(Context contet, String writerId, boolean showMessage) {
        Intent intent = new Intent(contet, WriterColumnActivity.class);
        intent.putExtra(Constants.KEY_ID, writerId);
        // Read only in initView() to show or hide the message entry; when the extra is absent it
        // defaults to false.
        intent.putExtra(Constants.KEY_WRITERCOLUMN_MESSAGE, showMessage);
        contet.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_writer_column;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWriterId = getIntent().getStringExtra(Constants.KEY_ID);
        mTitleBar = findViewById(R.id.title_bar);
        mHead = findViewById(R.id.iv_head);
        mName = findViewById(R.id.tv_name);
        mDes = findViewById(R.id.tv_des);
        mState = findViewById(R.id.tv_state);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        // The views must be found before initView() wires them, and the first request runs with
        // mPage 0, so it also fills the header.
        initView();
        getZhuanLanDetailData();
    }

    private void initView() {
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {

            }
        });
        View message = findViewById(R.id.tv_message);
        message.setVisibility(getIntent().getBooleanExtra(Constants.KEY_WRITERCOLUMN_MESSAGE, false) ? View.VISIBLE : View.GONE);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactrRporterDetailActivity.start(WriterColumnActivity.this, mWriterId, mName.getText().toString());
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ZhuanLanZiXunAdapter();
        mAdapter.setOnItemClickLinster(new ZhuanLanZiXunAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                // The position indexes mListData, the same list that was handed to the adapter, so
                // positions match as long as both are updated together in onNext.
                BeiGuoJumpUtils.NewsToJump(WriterColumnActivity.this, mListData.get(position));
            }
        });
        recyclerView.setAdapter(mAdapter);
        // 满一页（20条）才允许加载更多
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; onError undoes this if that page fails.
                mPage++;
                getZhuanLanDetailData();
                // Stops the load-more animation after at most one second; onNext also finishes it
                // if the response arrives first.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes onNext replace the list and reload the header instead of
                // appending.
                mPage = 0;
                getZhuanLanDetailData();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    //获取作者信息和文章列表
    private void getZhuanLanDetailData() {
        NetDataRepo.newInstance().getZhuanLanDetailData(mWriterId, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ZhuanLantDetailData>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<ZhuanLantDetailData>> response) {
                        if (response != null) {
                            ZhuanLantDetailData data = response.body().data;
                            List<NewsData> list = data.getList();
                            // Branches on mPage at the moment the response arrives; for example,
                            // after two load-mores mPage is 2, and the new items are added to the
                            // end of the existing list.
                            if (mPage == 0) {
                                mRefreshLayout.finishRefresh();
                                mListData = list;
                                setWriterData(data.getUserinfo());
                            } else {
                                mRefreshLayout.finishLoadMore();
                                if (list != null) {
                                    mListData.addAll(list);
                                }
                            }
                            mAdapter.setListData(mListData);
                            // Load-more stays enabled only while the last page was full: 20 items
                            // enable it, while 19 items or a null list disable it, because a short
                            // page means there are no more articles.
                            mRefreshLayout.setEnableLoadMore(list != null && list.size() >= 20);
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

    /**
     * Fills the header from page 0's writer info and attaches the follow click handler; each
     * refresh calls it again, which replaces both.
     */
    private void setWriterData(ArticleDetaiData.UserData writerData) {
        mWriterData = writerData;
        mTitleBar.setTitleText(mWriterData.getNickname());
        mName.setText(mWriterData.getNickname());
        mDes.setText(mWriterData.getDescription());
        // The avatar is drawn with 5-pixel rounded corners, and the default head image is shown
        // while it loads or if loading fails.
        Glide.with(mHead.getContext())
                .load(mWriterData.getAvatar())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                .placeholder(R.drawable.ic_default_head)
                .error(R.drawable.ic_default_head)
                .into(mHead);
        setFocusState();
        mState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-out users are sent to LoginActivity instead. If the writer is already
                // followed ("y"), a confirm dialog comes first; otherwise the follow request is
                // sent at once.
                if (UserManager.get().getCurrentUser() == null) {
                    startActivity(new Intent(WriterColumnActivity.this, LoginActivity.class));
                } else if ("y".equals(mWriterData.getMyconcerns())) {
                    cancelDialog();
                } else {
                    toFocusRequest();
                }
            }
        });
    }

    private void setFocusState() {
        // Only the exact string "y" counts as followed; "n", null or any other value shows the
        // plain follow label.
        mState.setText("y".equals(mWriterData.getMyconcerns()) ? "已关注" : "关注");
    }

    private void cancelDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("取消关注")
                .setMessage("确定取消关注？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        toFocusRequest();
                    }
                })
                .show();
    }

    // 与文章详情页相同：当前的 myconcerns 作为 is_cancel 发送，"y" 时取消关注，成功后翻转
    private void toFocusRequest() {
        NetDataRepo.newInstance().getFocusAndCancel(mWriterData.getId(), mWriterData.getCtype(), mWriterData.getMyconcerns())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> response) {
                        if (response != null) {
                            // The state is flipped locally rather than fetched again: "y" becomes
                            // "n" and anything else becomes "y", and then the label is redrawn.
                            mWriterData.setMyconcerns("y".equals(mWriterData.getMyconcerns()) ? "n" : "y");
                            setFocusState();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Toasts.showShort(t.getMessage());
                    }
                });
    }

    /**
     * Every close of this screen goes through BaseActivity's finishWithoutTransition().
     */
    @Override
    public void finish() {
        finishWithoutTransition();
    }
}
