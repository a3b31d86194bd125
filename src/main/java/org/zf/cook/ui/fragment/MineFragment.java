/*
 * Routes taps on the mine tab's rows to favorites, history, the two policy texts, an about dialog
 * and a feedback mail. initData sets up nothing. onClick dispatches on the tapped view's id, and
 * ids not listed do nothing.
 */
package org.zf.cook.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.zf.cook.R;
import org.zf.cook.ui.activity.FavoriteActivity;
import org.zf.cook.ui.activity.HistoryActivity;
import org.zf.cook.ui.activity.PrivacyActivity;
import org.zf.cook.ui.base.BaseFragment;

/**
 * Mine tab: favorites, browse history, the privacy policy and user agreement, about and feedback.
 */
public class MineFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_favorite:
                FavoriteActivity.actionStart(_mActivity);
                break;
            case R.id.fl_history:
                HistoryActivity.actionStart(_mActivity);
                break;
            case R.id.fl_privacy:
                // 10001 and 10002 are the codes PrivacyActivity checks, for the policy and the
                // agreement.
                PrivacyActivity.actionStart(_mActivity, 10001);
                break;
            case R.id.fl_agreement:
                PrivacyActivity.actionStart(_mActivity, 10002);
                break;
            case R.id.fl_about:
                // Stays empty if the package lookup fails, so the dialog then shows only the
                // prefix.
                String version = "";
                try {
                    version = _mActivity.getPackageManager().getPackageInfo(_mActivity.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The positive button has no listener, so it only closes the dialog.
                new AlertDialog.Builder(_mActivity)
                        .setTitle(R.string.app_name)
                        .setMessage("版本 V " + version)
                        .setPositiveButton("确定", null)
                        .show();
                break;
            case R.id.fl_feedback:
                // ACTION_SENDTO with a mailto URI is handled by mail apps. The address comes from
                // a string resource.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email))));
                break;
        }
    }
}
