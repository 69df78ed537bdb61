package com.mitano.businessspeed.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot AMap location. The caller sets the AMap key and holds the location permission before
 * startMapLocation().
 */
public class MapLocationHelper implements AMapLocationListener {
    private Context mContext;
    private LocationCallBack mCallBack;
    private AMapLocationClient mLocationClient;

    public MapLocationHelper(Context context, LocationCallBack callBack) {
        mContext = context.getApplicationContext();
        mCallBack = callBack;
    }

    /**
     * Locates once, with the address filled in, and reports it through the callback.
     */
    public void startMapLocation() {
        mLocationClient = new AMapLocationClient(mContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    /**
     * The client is released after its one answer. A failed location is only logged; the callback
     * hears of successes alone.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            mCallBack.onCallLocationSuc(location);
        } else if (location != null) {
            Log.e("Location", "errorCode：" + location.getErrorCode() + "，errorInfo：" + location.getErrorInfo());
        }
    }

    public interface LocationCallBack {
        void onCallLocationSuc(AMapLocation location);
    }
}
