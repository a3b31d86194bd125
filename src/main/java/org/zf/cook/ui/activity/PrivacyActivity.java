/*
 * Shows one of two fixed texts in a shared layout, picked by an int extra. actionStart passes the
 * type, and initData sets the title and the body from string resources.
 */
package org.zf.cook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.zf.cook.R;
import org.zf.cook.ui.base.BaseActivity;

/**
 * Shows the privacy policy (10001) or the user agreement (10002).
 */
public class PrivacyActivity extends BaseActivity {
    private static final String KEY_TYPE = "type";

    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Any value other than 10001 selects the user agreement. A missing extra defaults to
        // 10001, the privacy policy.
        boolean privacy = getIntent().getIntExtra(KEY_TYPE, 10001) == 10001;
        ((TextView) findViewById(R.id.tv_title)).setText(privacy ? "隐私政策" : "用户协议");
        ((TextView) findViewById(R.id.tv_content)).setText(privacy ? R.string.privacy_policy : R.string.user_agreement);
        findViewById(R.id.iv_return).setOnClickListener(v -> finish());
    }
}
