/*
 * Sets up process-wide services when the application starts. A static block registers the default
 * pull-to-refresh header and footer builders, and onCreate runs a fixed chain of initializers:
 * WebView data directories, utilities, state layouts, HTTP client, swipe-back, toasts, crash
 * reporting, the saved user, and the WeChat API. The instance is kept in a static field so helpers
 * such as UserPersistence can reach a Context through getInstance. initOkGo reads the saved user's
 * session id, so it relies on that field already being set.
 */
package com.mitano.businessspeed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import cn.refactor.multistatelayout.MultiStateConfiguration;
import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.mitano.businessspeed.common.Constants;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.net.url.API;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.utils.ProcessUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.scwang.smartrefresh.header.TaurusHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class App extends Application {
    /**
     * Null until onCreate assigns it, so getInstance returns null if called from attachBaseContext
     * or a static initializer.
     */
    private static App mInstance;
    /**
     * Created and registered in registerToWX; null before onCreate reaches that step.
     */
    public static IWXAPI mWxApi;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Every header built this way gets a dark red primary color and a white accent
                // before the Taurus header is returned.
                layout.setPrimaryColorsId(android.R.color.holo_red_dark, android.R.color.white);
                return new TaurusHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so the secondary dex files are loaded before onCreate or any
        // class in them is used.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the initializers: initOkGo reads the saved user through
        // UserPersistence, which opens its preferences through App.getInstance().
        mInstance = this;
        initWebView();
        initUtilCode();
        initMultiStateLayout();
        initOkGo();
        initQMUI();
        initToast();
        initBugly();
        initUserManager();
        initJPush();
        registerToWX();

        // 字体缩放跟随屏幕密度，忽略系统字体大小设置
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Overwriting scaledDensity in the shared metrics makes sp convert like dp, e.g. 14sp at
        // density 3 gives 42px whatever the system font scale is.
        displayMetrics.scaledDensity = displayMetrics.density;
    }

    public static App getInstance() {
        return mInstance;
    }

    private void initUserManager() {
        // Loads the stored profile into memory, keeping it only if its session id is non-empty.
        UserManager.get().init();
    }

    private void initUtilCode() {
        Utils.init(this);
    }

    private void initQMUI() {
        QMUISwipeBackActivityManager.init(this);
    }

    private void initMultiStateLayout() {
        final MultiStateConfiguration.Builder builder = new MultiStateConfiguration.Builder();
        // These four layouts are passed to MultiStateLayout as the common empty, no-network,
        // loading and server-error views.
        builder.setCommonEmptyLayout(R.layout.layout_common_no_data)
                .setCommonNetworkErrorLayout(R.layout.layout_common_no_network)
                .setCommonLoadingLayout(R.layout.layout_common_loading_chrysanthemum)
                .setCommonErrorLayout(R.layout.layout_common_server_error);

        MultiStateLayout.setConfiguration(builder);
    }

    public void initOkGo() {
        setJPushAlias();
        OkGo.getInstance().init(this);
        //添加公共请求参数
        HttpHeaders headers = new HttpHeaders();
        // With no logged-in user the usersession header is still sent, with an empty value, so the
        // key is always present.
        if (UserManager.get().getCurrentUser() != null) {
            headers.put("usersession", UserManager.get().getCurrentUser().getUser_session_id());
        } else {
            headers.put("usersession", "");
        }
        headers.put("clientid", "1");
        headers.put("version", AppUtils.getAppVersionName());
        headers.put("Accept-Language", "zh-CN");
        headers.put("Content-Type", "application/json;charset=utf-8");
        HttpParams params = new HttpParams();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Read, write and connect timeouts are each 60000 ms, that is 60 seconds.
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        //设置打开连接连接超时时间
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);

        //设置代理(无代理)
        builder.proxy(Proxy.NO_PROXY);
        //添加拦截器(log)
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别,
        interceptor.setPrintLevel(API.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        //log颜色级别
        interceptor.setColorLevel(Level.INFO);
        // The interceptor is always attached; it prints full bodies only when API.DEBUG is true
        // and otherwise logs at level NONE.
        builder.addInterceptor(interceptor);

        // Header values, including the session id, are fixed when this runs, so a changed session
        // reaches requests only after initOkGo runs again; caching is off and failed requests are
        // retried up to 3 times.
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(3)
                .addCommonHeaders(headers)
                .addCommonParams(params);
    }

    private void setJPushAlias() {

    }

    private void initToast() {
        Toasts.install(this);
    }

    private void initWebView() {
        try {
            // setDataDirectorySuffix exists from Android P; each process other than the main one
            // gets a WebView data directory suffixed with its own process name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = ProcessUtils.getProcessName(this);
                if (!Constants.MAIN_PROCESS_NAME.equals(processName)) {//判断不等于默认进程名称
                    WebView.setDataDirectorySuffix(processName);
                    LogUtils.i("Process", "PROCESS_NAME-->>" + processName);
                }
            }
        } catch (Exception e) {
            // Failures are printed and ignored so the remaining startup steps still run.
            e.printStackTrace();
        }

        try {
            // Turns off remote debugging of WebView content for the whole app.
            WebView.setWebContentsDebuggingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBugly() {
        // The third argument false leaves Bugly's debug mode off.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initJPush() {
    }

    private void registerToWX() {
        String appid = "YOUR_WX_APP_ID";
        // The same app id is used to create the API object and then to register it, after which
        // WeChat calls go through mWxApi.
        mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(), appid, false);
        mWxApi.registerApp(appid);
    }
}
