/*
 * Fetches the article statistics once in onCreate and shows them two ways: five counts and their
 * sum as text, and the same five counts as pie chart slices. For the chart, a zero count is raised
 * to 1.
 */
package com.mitano.businessspeed.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.MyData;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.widget.piechart.CakeValue;
import com.mitano.businessspeed.widget.piechart.PieChartView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyDataActivity extends BaseActivity {
    TitleBar mTitleBar;
    PieChartView mPieChart;
    TextView mAllData;
    TextView mFaGaoNum;
    TextView mYueDuNum;
    TextView mDianZanNum;
    TextView mPinLunNum;
    TextView mZhuanFaNum;

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context contet) {
        Intent starter = new Intent(contet, MyDataActivity.class);
        contet.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The data is fetched only here; this screen has no refresh.
        getMyData();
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
    }

    @Override
    public void finish() {
        finishWithoutTransition();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_data;
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
    }

    /**
     * 我的文章数据统计
     */
    private void getMyData() {
        NetDataRepo.newInstance().getMyDataData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MyData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MyData>> myDataResponse) {
                        if (myDataResponse != null) {
                            MyData myData = myDataResponse.body().data;
                            // The five counts are read once and reused for both the text views and
                            // the chart.
                            int commentcount = myData.getCommentcount();
                            int starcount = myData.getStarcount();
                            int fgcount = myData.getFgcount();
                            int readcount = myData.getReadcount();
                            int sharecoun = myData.getSharecoun();

                            // The total uses the raw counts, taken before the zero substitution
                            // below. For example, counts 3, 0, 2, 5, 0 give 10.
                            mAllData.setText(String.valueOf(commentcount + starcount + fgcount + readcount + sharecoun));
                            mFaGaoNum.setText(String.valueOf(fgcount));
                            mDianZanNum.setText(String.valueOf(starcount));
                            mPinLunNum.setText(String.valueOf(commentcount));
                            mYueDuNum.setText(String.valueOf(readcount));
                            mZhuanFaNum.setText(String.valueOf(sharecoun));

                            // The zero-to-one substitution affects only the chart values, so no
                            // slice gets 0. With all counts zero, the chart receives five values
                            // of 1.
                            if (commentcount == 0) {
                                commentcount = 1;
                            }
                            if (starcount == 0) {
                                starcount = 1;
                            }
                            if (fgcount == 0) {
                                fgcount = 1;
                            }
                            if (readcount == 0) {
                                readcount = 1;
                            }
                            if (sharecoun == 0) {
                                sharecoun = 1;
                            }
                            // Slices are added in this order, each with a label, its value and a
                            // hex color: share, comment, read, like, article count.
                            List<CakeValue> cakeValueList = new ArrayList<>();
                            cakeValueList.add(new CakeValue("转发分享", sharecoun, "#93E03D"));
                            cakeValueList.add(new CakeValue("评论", commentcount, "#FFA788"));
                            cakeValueList.add(new CakeValue("阅读", readcount, "#FFE888"));
                            cakeValueList.add(new CakeValue("点赞", starcount, "#FF3E47"));
                            cakeValueList.add(new CakeValue("发稿", fgcount, "#3797FF"));
                            mPieChart.setData(cakeValueList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.showShort(e.getMessage());
                    }
                });
    }

}
