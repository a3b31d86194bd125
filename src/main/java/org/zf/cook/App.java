/*
 * Sets up app-wide services at startup and shows the splash screen's opening ad again when the
 * user comes back from the home screen. onCreate initializes preferences, the local database and
 * the HTTP client. It then registers a foreground/background listener that works through the
 * static HomeReceiver.isBackground flag: onBack sets the flag only when the home screen is
 * showing, and onFront clears it. getProxy lazily builds one video caching proxy per application
 * instance.
 */
package org.zf.cook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.danikula.videocache.HttpProxyCacheServer;
import com.hk.ad.AdApplication;
import com.lzy.okgo.OkGo;

import org.litepal.LitePal;
import org.zf.cook.ui.activity.SplashActivity;
import org.zf.cook.utils.AppFrontBackHelper;
import org.zf.cook.utils.HomeReceiver;
import org.zf.cook.utils.SPUtil;
import org.zf.cook.views.MyFileNameGenerator;

public class App extends AdApplication {
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // SharedPreferences
        SPUtil.init(this, "cook");
        // LitePal
        LitePal.initialize(this);
        // OkGo
        OkGo.getInstance().init(this);
        // 监听应用前后台状态
        AppFrontBackHelper.getInstance().register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront(Activity topActivity) {
                // The splash screen itself is excluded. The flag is cleared before launching, so
                // each return from the background starts the splash only once.
                if (!(topActivity instanceof SplashActivity) && HomeReceiver.isBackground) {
                    // 由后台切回前台，重置标记的后台状态
                    HomeReceiver.isBackground = false;
                    // 启动SplashActivity 展示 开屏广告
                    Intent splashIntent = new Intent(topActivity, SplashActivity.class);
                    splashIntent.putExtra("key_from", "app");
                    topActivity.startActivity(splashIntent);
                }
            }

            @Override
            public void onBack() {
                // Leaving for another app rather than the home screen leaves the flag unset, so
                // coming back from it shows no splash.
                if (HomeReceiver.isHome(App.this.getApplicationContext())) {
                    // 当前处于桌面（home）界面时，标记属于从前台切到后台状态
                    HomeReceiver.isBackground = true;
                }
            }
        });
    }

    /**
     * Creates the proxy on the first call and returns the same instance afterwards. The cast
     * requires the context's application to be an App.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // The cache is capped at 1024*1024*1024 = 1,073,741,824 bytes, and cache file names come
        // from MyFileNameGenerator rather than the library default.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024) // 1Gb for cache
                .fileNameGenerator(new MyFileNameGenerator())
                .build();
    }
}
