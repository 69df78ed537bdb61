/*
 * Shows one level of a region hierarchy (country, province, city, district) loaded from the server
 * by parent id, and lets the user drill down by opening a new instance of this same screen for
 * each choice. The SelectCity object carries names chosen so far from screen to screen through the
 * start extras. At level 3 the names are joined and posted as a REGION_SELECT event. Every open
 * instance also listens for that event and finishes, so the whole chain closes at once. The first
 * screen has no SelectCity and instead offers the device's current address from AMap location,
 * which it posts the same way.
 */
package com.mitano.businessspeed.module.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.event.action.Actions;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.SelectCity;
import com.mitano.businessspeed.domain.SelectCityData;
import com.mitano.businessspeed.module.adapter.SelectCityAdapter;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.MapLocationHelper;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择城市
 */
public class SelectCityActivity extends BaseActivity {

    TitleBar mTitleBar;
    RecyclerView mRecyclerView;
    private SelectCityAdapter mAdapter;
    LinearLayout mLocLayout;
    TextView mAllText;
    TextView mAddress;

    /**
     * Parent region id for this level; null or empty requests the top-level list "0".
     */
    private String mPid;
    /**
     * Rows from the last successful fetch; itemClick indexes it by adapter position, so it must
     * stay the same list the adapter was given.
     */
    private List<SelectCityData.CityData> mListData;
    /**
     * Names chosen on earlier levels; null only on the entry screen, which is how onCreate decides
     * whether to show the location row.
     */
    private SelectCity mCityData;

    public static void start(Context context, String pid,SelectCity data) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("value",data);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPid = getIntent().getStringExtra("pid");
        mCityData = (SelectCity) getIntent().getSerializableExtra("value");
        // Deeper levels hide the location row and show the all-regions label instead.
        if (mCityData!=null){
            mLocLayout.setVisibility(View.GONE);
            mAllText.setVisibility(View.VISIBLE);
        }else {
            mAllText.setVisibility(View.GONE);
            //获取地址
            checkPermission();
            // Tapping the location row does nothing until a location fix has filled mAddress;
            // after that it posts that text as the result.
            mLocLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String address = mAddress.getText().toString().trim();
                    if (!TextUtils.isEmpty(address)){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", address);
                        EventBus.getDefault().post(new Event(Actions.REGION_SELECT, bundle));
                        finish();
                    }
                }
            });
        }
        initView();
        getRegionCityData();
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

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SelectCityAdapter();
        mAdapter.setOnItemClickLinster(new SelectCityAdapter.OnItemClickLinster() {
            @Override
            public void itemClick(int position) {
                // Example: tap a country (level "0") and a SelectCity is created with countries
                // set, then a new screen loads that country's children by id. A city (level "2")
                // repeats this with the city set. A district (level "3") ends the chain.
                SelectCityData.CityData data = mListData.get(position);
                if ("3".equals(data.getLevel())){
                    //选择县
                    mCityData.setDistrict(data.getName());
                    // Null or empty parts become "", so the joined result never contains "null";
                    // e.g. a country and district with no province or city give just those two
                    // names.
                    String country = TextUtils.isEmpty(mCityData.getCountries()) ? "" : mCityData.getCountries();
                    String province = TextUtils.isEmpty(mCityData.getProvinces()) ? "" : mCityData.getProvinces();
                    String city = TextUtils.isEmpty(mCityData.getCity()) ? "" : mCityData.getCity();
                    String district = TextUtils.isEmpty(mCityData.getDistrict()) ? "" : mCityData.getDistrict();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", country+province+city+district);
                    // Every subscribed SelectCityActivity finishes on this event, and the screen
                    // that opened the first one receives the joined address.
                    EventBus.getDefault().post(new Event(Actions.REGION_SELECT, bundle));
                    finish();
                }else if ("2".equals(data.getLevel())){
                    //选择市
                    mCityData.setCity(data.getName());
                    SelectCityActivity.start(SelectCityActivity.this,data.getId(),mCityData);
                }else if ("1".equals(data.getLevel())){
                    //选择省
                    mCityData.setProvinces(data.getName());
                    SelectCityActivity.start(SelectCityActivity.this,data.getId(),mCityData);
                }else if ("0".equals(data.getLevel())){
                    //选择国家
                    if (mCityData==null){
                        mCityData = new SelectCity();
                    }
                    mCityData.setCountries(data.getName());
                    SelectCityActivity.start(SelectCityActivity.this,data.getId(),mCityData);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void finish() {
        // Delegates to the base class's finishWithoutTransition, so each level in the chain closes
        // through that path.
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event == null) {
            return;
        }
        switch (event.getAction()) {
            // This is what unwinds the stack of nested instances once any of them posts a result.
            case Actions.REGION_SELECT:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取城市区域数据
     */
    private void getRegionCityData() {
        // The request runs on the IO scheduler and delivers on the main thread; bindToLifecycle
        // ends the subscription with this activity, so a late response cannot touch a destroyed
        // screen.
        NetDataRepo.newInstance().getRegionCityData(TextUtils.isEmpty(mPid)? "0":mPid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<SelectCityData>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<SelectCityData>> response) {
                        if (response!=null){
                            SelectCityData data = response.body().data;
                            // mListData and the adapter data are replaced together, keeping click
                            // positions aligned with the shown rows.
                            mListData = data.getRegiolist();
                            mAdapter.setListData(mListData);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Failures are shown only as a short toast with the exception message; the
                        // list stays as it was.
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }

    public void checkPermission() {
        // The AMap key is set before any location client is created by MapLocationHelper.
        AMapLocationClient.setApiKey("YOUR_AMAP_API_KEY");
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Location starts only if the permissions are granted; otherwise a toast asks for them and
        // the address stays empty.
        checkPermission(1000, permissions, new permissionsCallBack() {
            @Override
            public void permissionsResult(boolean isSuc) {
                if (isSuc) {
                    MapLocationHelper locationHelper = new MapLocationHelper(SelectCityActivity.this, new MapLocationHelper.LocationCallBack() {
                        @Override
                        public void onCallLocationSuc(AMapLocation location) {
                            if (location != null) {
                                //Address：地址，City：城市，CityCode：城市编码，Country：国家，District：区，
                                // Province：省，Latitude：纬度，Longitude：经度
                                Log.d("Location", "Address：" + location.getAddress());
                                Log.d("Location", "City：" + location.getCity());
                                Log.d("Location", "CityCode：" + location.getCityCode());
                                Log.d("Location", "Country：" + location.getCountry());
                                Log.d("Location", "District：" + location.getDistrict());
                                Log.d("Location", "Province：" + location.getProvince());
                                Log.d("Location", "Latitude：" + location.getLatitude());
                                Log.d("Location", "Longitude：" + location.getLongitude());

                                // The parts are joined in the same order as the level-3 result:
                                // country, province, city, district.
                                mAddress.setText(location.getCountry()+location.getProvince()+location.getCity()+location.getDistrict());

                            }
                        }
                    });
                    locationHelper.startMapLocation();
                } else {
                    Toasts.showShort("请授权定位权限～");
                }
            }
        });
    }
}
