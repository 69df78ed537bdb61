/*
 * Lets the user split the full column list into a selected grid and an unselected grid, then
 * submit the selection. onCreate wires the title bar and two four-column grids, then fetches all
 * columns. If a user is logged in, it fetches that user's columns next and only then groups them
 * in setColumnData. Taps call moveColumn, which moves an item between mSelectList and
 * mUnSelectList, the lists both adapters display. The right title-bar action submits the ids in
 * mSelectList and, on success, reopens MainActivity.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.BaseBean;
import com.mitano.businessspeed.domain.ColumnListData;
import com.mitano.businessspeed.domain.ColumnListData.ColumnData;
import com.mitano.businessspeed.domain.MyColumntData;
import com.mitano.businessspeed.module.adapter.AllClassifyAdapter;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 全部栏目：上面是我的栏目（固定栏目 + 已选栏目），下面是可添加的栏目，点击在两组间移动；
 * 保存后重新打开首页，HomeFragment 按新的选择生成 tab。
 */
public class AllClassifyActivity extends BaseActivity {

    /**
     * Looked up in onCreate, so it is null until then.
     */
    TitleBar mTitleBar;
    /**
     * Each adapter shows one of the two lists below, and every change to the lists is followed by
     * setListData on both adapters.
     */
    private AllClassifyAdapter mSelectAdapter, mUnSelectAdapter;
    private List<ColumnData> mSelectList = new ArrayList<>();//我的栏目
    private List<ColumnData> mUnSelectList = new ArrayList<>();//未选栏目

    /**
     * Needs only a context: no extras are passed, and all data is loaded from the network in
     * onCreate.
     */
    public static void start(Context contet) {
        Intent intent = new Intent(contet, AllClassifyActivity.class);
        contet.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_all_classify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be found before initView, which attaches its listener.
        mTitleBar = findViewById(R.id.title_bar);
        initView();
        // Loading starts only after initView has created the adapters, since the callbacks write
        // into them.
        getColumnListData();
    }

    private void initView() {
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
                // The right action saves, and a user who is not logged in is sent to login
                // instead.
                saveMyClassify();
            }
        });
        mSelectAdapter = new AllClassifyAdapter(AllClassifyAdapter.TYPE_SELECT);
        mSelectAdapter.setOnItemClickLinster(new AllClassifyAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                // A tap in the selected grid moves the item to the unselected grid, and the
                // unselected handler does the reverse; both use the position in the source list.
                moveColumn(mSelectList, mUnSelectList, position);
            }
        });
        mUnSelectAdapter = new AllClassifyAdapter(AllClassifyAdapter.TYPE_UN_SELECT);
        mUnSelectAdapter.setOnItemClickLinster(new AllClassifyAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                moveColumn(mUnSelectList, mSelectList, position);
            }
        });
        RecyclerView selectView = findViewById(R.id.rv_select);
        // Both grids show four columns per row.
        selectView.setLayoutManager(new GridLayoutManager(this, 4));
        selectView.setAdapter(mSelectAdapter);
        RecyclerView unSelectView = findViewById(R.id.rv_un_select);
        unSelectView.setLayoutManager(new GridLayoutManager(this, 4));
        unSelectView.setAdapter(mUnSelectAdapter);
    }

    // 固定栏目（static）不能移动
    private void moveColumn(List<ColumnData> from, List<ColumnData> to, int position) {
        // Static items start in mSelectList and are never moved, so they stay in the selected grid
        // for good.
        if ("static".equals(from.get(position).getType())) {
            return;
        }
        // The moved item is appended to the end of the target list. Tapping B in unselected [B, D]
        // with selected [A] gives selected [A, B] and unselected [D]; the all-columns order comes
        // back only on the next setColumnData.
        to.add(from.remove(position));
        // Both adapters are refreshed because each move changes both lists.
        mSelectAdapter.setListData(mSelectList);
        mUnSelectAdapter.setListData(mUnSelectList);
    }

    private void getColumnListData() {
        // The request runs on an IO thread and results arrive on the main thread, where the
        // adapters can be updated; the stream is composed with the base class's bindToLifecycle.
        NetDataRepo.newInstance().getColumnListData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ColumnListData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ColumnListData>> response) {
                        if (response != null) {
                            // The full list from the server decides the order of both grids.
                            List<ColumnData> allList = response.body().data.getList();
                            // 未登录时只有固定栏目是选中的，登录后再加上用户自己的栏目
                            if (UserManager.get().getCurrentUser() != null) {
                                // When logged in, grouping waits for the second request so the
                                // user's ids can be matched.
                                getMyColumnData(allList);
                            } else {
                                setColumnData(allList, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure the grids keep whatever they held, empty on first load, and
                        // the error message is shown.
                        Toasts.showShort(t.getMessage());
                    }
                });
    }

    private void getMyColumnData(final List<ColumnData> allList) {
        NetDataRepo.newInstance().getMyColumnData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MyColumntData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MyColumntData>> response) {
                        if (response != null) {
                            // allList is the list captured from the first response and is passed
                            // on unchanged.
                            setColumnData(allList, response.body().data.getList());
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
     * 按全部栏目的顺序分组，与首页 tab 的顺序一致。
     */
    private void setColumnData(List<ColumnData> allList, List<MyColumntData.ColumnData> myList) {
        // Clearing first lets a repeated load rebuild the groups without duplicates.
        mSelectList.clear();
        mUnSelectList.clear();
        for (ColumnData data : allList) {
            // Worked example: with allList [A static, B, C] and myList holding C's id, A is
            // selected by type and C by id, while B matches neither. That gives selected [A, C]
            // and unselected [B].
            boolean isSelected = "static".equals(data.getType());
            // myList is null when no user is logged in, so only static columns are selected.
            if (myList != null) {
                for (MyColumntData.ColumnData my : myList) {
                    if (data.getId().equals(my.getColumn_id())) {
                        isSelected = true;
                    }
                }
            }
            if (isSelected) {
                mSelectList.add(data);
            } else {
                mUnSelectList.add(data);
            }
        }
        mSelectAdapter.setListData(mSelectList);
        mUnSelectAdapter.setListData(mUnSelectList);
    }

    //保存我的栏目，提交我的栏目里全部栏目的 id（逗号分隔）
    private void saveMyClassify() {
        // Saving needs a logged-in user; otherwise LoginActivity opens and the in-memory selection
        // is left as it is.
        if (UserManager.get().getCurrentUser() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        List<String> ids = new ArrayList<>();
        for (ColumnData data : mSelectList) {
            ids.add(data.getId());
        }
        // Ids are sent in the current order of the selected grid, joined with commas, so ids 1, 5
        // and 9 become "1,5,9".
        NetDataRepo.newInstance().saveMyClassify(TextUtils.join(",", ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> response) {
                        if (response != null) {
                            Toasts.showShort("保存成功");
                            // 重新打开首页（清掉其上的页面），HomeFragment 重新读取栏目
                            Intent intent = new Intent(AllClassifyActivity.this, MainActivity.class);
                            // CLEAR_TOP brings back a MainActivity already in the task and drops
                            // the screens above it; finish() below closes this screen in any case.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Toasts.showShort(t.getMessage());
                    }
                });
    }

    @Override
    public void finish() {
        // Closes through the base class's finishWithoutTransition instead of the default finish;
        // this covers the back action and the close after saving.
        finishWithoutTransition();
    }
}
