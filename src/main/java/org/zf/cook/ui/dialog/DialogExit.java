/*
 * Shows a fixed-width exit dialog that displays the app's version name, loads a native ad into a
 * container in its layout, and wires two buttons. The layout must be inflated in onCreate before
 * init looks up its views, and the window is sized afterwards. One button dismisses and then
 * notifies the OnExitListener if one was given; the other only dismisses. The Context passed in
 * must be an Activity, because it is cast to one for the ad call.
 */
package org.zf.cook.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hk.ad.AdManager;
import com.hk.ad.ad_gdt.ADConfigGDT;

import org.zf.cook.R;
import org.zf.cook.utils.DisplayUtil;

public class DialogExit extends Dialog {

    public interface OnExitListener {
        void onConfirm();
    }

    private final Context context;
    private final OnExitListener exitListener;

    public DialogExit(Context context, OnExitListener exitListener) {
        super(context);
        this.exitListener = exitListener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        init();
        // The window gets a 332dp width converted to pixels, with its height following the
        // content; this runs after setContentView so it applies to the inflated layout.
        getWindow().setLayout(DisplayUtil.dp2px(context, 332f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void init() {
        FrameLayout nativeContainer = findViewById(R.id.native_container_main);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        TextView tvVersion = findViewById(R.id.tv_version);

        try {
            // Reads the app's own package info with no extra flags; if the lookup throws, the
            // exception is only printed and the version view keeps whatever text the layout gives
            // it.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            tvVersion.setText("V " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The cast fails at runtime unless the dialog was built with an Activity context.
        AdManager.getInstance().showNativeAd((Activity) context, nativeContainer, 300, 0, ADConfigGDT.NATIVE_NO_IMG_ID);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog before the listener runs, so the callback can
                // finish or replace the screen without the dialog still showing.
                dismiss();
                if (exitListener != null)
                    exitListener.onConfirm();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
