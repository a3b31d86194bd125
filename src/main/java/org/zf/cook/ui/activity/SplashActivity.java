/*
 * Requires a stored privacy consent before the app shows a splash ad and opens the main screen. On
 * first run the privacy dialog alternates with a tips dialog until the user either agrees, which
 * saves the "agree" flag, or cancels, which exits the process. Once consent is saved, later
 * launches go straight to showAd. The skip and failure callbacks of the ad both lead to
 * goMainActivity, whose result depends on the key_from extra read in onCreate.
 */
package org.zf.cook.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.hk.ad.AdManager;
import com.hk.ad.activity.AdSplashCompatActivity;
import com.hk.ad.interfaces.InterfaceAD;
import com.hk.ad.tool.ToolHK;

import org.zf.cook.R;
import org.zf.cook.ui.dialog.DialogPrivacy;
import org.zf.cook.ui.dialog.DialogTips;
import org.zf.cook.utils.SPUtil;

public class SplashActivity extends AdSplashCompatActivity {
    /**
     * Caller marker from the key_from extra; the value "app" makes goMainActivity only finish
     * instead of opening MainActivity.
     */
    private String keyFrom;
    private DialogPrivacy dialogPrivacy;
    private DialogTips dialogTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // When the launch only brings an existing task to the front, the splash closes at once, so
        // the consent and ad steps are not repeated.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        keyFrom = getIntent().getStringExtra("key_from");
        if (!(boolean) SPUtil.getData("agree", false)) showPolicyDialog();
        else showAd();
    }

    //弹出隐私政策对话框
    private void showPolicyDialog() {
        // Any copy still showing is dismissed before a new dialog is created, so the privacy and
        // tips loop never stacks dialogs.
        if (dialogPrivacy != null && dialogPrivacy.isShowing()) {
            dialogPrivacy.dismiss();
        }
        dialogPrivacy = new DialogPrivacy(this, new DialogPrivacy.PrivacyListener() {
            @Override
            public void onAgree() {
                // Consent is saved before the ad starts, so the dialog is skipped on later
                // launches.
                SPUtil.putData("agree", true);
                showAd();
            }

            @Override
            public void onRefuse() {
                showTips();
            }

            @Override
            public void onPrivacy() {
                // Each link passes its own code to PrivacyActivity, and the dialog stays behind
                // it.
                PrivacyActivity.actionStart(SplashActivity.this, 10001);
            }

            @Override
            public void onAgreement() {
                PrivacyActivity.actionStart(SplashActivity.this, 10002);
            }
        });
        dialogPrivacy.show();
    }

    //弹出提示
    private void showTips() {
        if (dialogTips != null && dialogTips.isShowing()) {
            dialogTips.dismiss();
        }
        dialogTips = new DialogTips(this, new DialogTips.TipsListener() {
            @Override
            public void onConfirm() {
                showPolicyDialog();
            }

            @Override
            public void onCancel() {
                // Declining from the tips dialog ends the whole process, not just this activity.
                System.exit(0);
            }
        });
        dialogTips.show();
    }

    //显示广告
    private void showAd() {
        // SDK setup runs only after consent, using identifiers read from string resources.
        AdManager.getInstance().initNetADID(getString(R.string.SDKNAME), getString(R.string.UMENG_CHANNEL));
        AdManager.getInstance().initUmeng(this, getString(R.string.UMENG_KEY), getString(R.string.UMENG_CHANNEL));
        ToolHK.setPermissionCount(this, 1);
        ViewGroup container = findViewById(R.id.splash_container);
        View skipView = findViewById(R.id.skip_view);
        showSplashAD(container, skipView, 0, new InterfaceAD() {
            @Override
            public void onSkip() {
                goMainActivity();
            }

            @Override
            public void onAdFaild() {
                goMainActivity();
            }

            @Override
            public void onReward() {

            }
        });
    }

    //启动主页面
    private void goMainActivity() {
        // A null extra counts as a normal launch and opens MainActivity; on both paths the splash
        // finishes.
        if (keyFrom == null || !keyFrom.equals("app")) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        finish();
    }
}
