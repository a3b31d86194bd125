// Stand-in for an ad SDK (com.hk.ad), which no registry serves; it shows no ad.
package com.hk.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.hk.ad.interfaces.InterfaceAD;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void initNetADID(String sdkName, String channel) {
    }

    public void initUmeng(Context context, String key, String channel) {
    }

    public void showInsertAD(Activity activity) {
    }

    // No ad fills, so the container stays empty.
    public void showNativeAd(Activity activity, ViewGroup container, int widthDp, int heightDp, String adId) {
    }

    public void closeNativeAd(ViewGroup container) {
        container.removeAllViews();
    }

    public void showRewardVideoAD(Activity activity, int type, InterfaceAD listener) {
        new Handler(Looper.getMainLooper()).post(listener::onAdFaild);
    }
}
