// Stand-in for an ad SDK (com.hk.ad), which no registry serves; it shows no ad.
package com.hk.ad.activity;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.hk.ad.interfaces.InterfaceAD;

public class AdSplashCompatActivity extends AppCompatActivity {
    protected void showSplashAD(ViewGroup container, View skipView, int type, InterfaceAD listener) {
        new Handler(Looper.getMainLooper()).post(listener::onAdFaild);
    }
}
