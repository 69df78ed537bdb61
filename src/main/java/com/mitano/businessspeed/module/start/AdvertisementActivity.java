/*
 * Shows a splash advertisement image with a five-second countdown, then opens MainActivity.
 * onCreate reads the image path from the intent and starts the countdown. Each second a Handler
 * message decrements mTimeLeng, shows it in mTime, and either schedules the next tick or goes to
 * main. Tapping the skip area calls toMain early. onDestroy removes pending messages and drops the
 * handler.
 */
package com.mitano.businessspeed.module.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.utils.StatusBarUtil;

public class AdvertisementActivity extends BaseActivity {
    private AdvertisementActivity mActivity = this;
    TextView mTime;
    /**
     * Seconds left: the first tick shows 4, and the fifth tick shows 0 and leaves, about five
     * seconds after start.
     */
    private int mTimeLeng = 5;
    ImageView mImage;

    /**
     * Intent extra key for the image path or URL that is handed to Glide.
     */
    public static final String KEY_IMG_PATH = "key_img_path";
    private String mImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white),0);
        //设置白底黑字
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mImagePath = getIntent().getStringExtra(KEY_IMG_PATH);
        initview();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_skip_lay://跳过
                toMain();
                break;
        }
    }

    private void initview() {
        // The default advertising drawable shows while the image loads and also replaces it if the
        // load fails.
        Glide.with(mActivity).load(mImagePath)
                .placeholder(R.drawable.ic_default_advertising)
                .error(R.drawable.ic_default_advertising).into(mImage);
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    private void toMain() {
        // A tick still queued (skip tapped in the last second) would start main a second time.
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(mActivity, MainActivity.class);
        // Passes the launching intent's data URI on to MainActivity.
        intent.setData(getIntent().getData());
        startActivity(intent);

            // Must follow startActivity to replace the default transition for this launch.
            overridePendingTransition(R.anim.push_bottom_in, R.anim.null_anim);

        finish();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mTimeLeng--;
                mTime.setText("" + mTimeLeng);
                if (mTimeLeng > 0) {
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                } else {
                    toMain();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // With the field null, the null checks in initview and handleMessage skip any further
        // scheduling.
        handler = null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.advertisement_activity_layout;
    }

}
