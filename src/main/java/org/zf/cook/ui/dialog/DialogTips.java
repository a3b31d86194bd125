/*
 * Shows a dialog that the back key and outside taps cannot close, with a message explaining the
 * privacy policy and telling the user they can exit. The app name is read from resources and
 * inserted twice into the message. Each of the two buttons dismisses the dialog first and then
 * calls its own TipsListener method, if a listener was given.
 */
package org.zf.cook.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.zf.cook.R;

public class DialogTips extends AlertDialog {

    public interface TipsListener {
        void onCancel();

        void onConfirm();
    }

    private final Context context;
    private final TipsListener tipsListener;

    public DialogTips(Context context, TipsListener tipsListener) {
        super(context);
        this.context = context;
        this.tipsListener = tipsListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        // With both flags off, only the two buttons can close the dialog, so one of the two
        // callbacks always decides what happens next.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        init();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void init() {
        TextView tvMessage = findViewById(R.id.tv_message);
        String appName = context.getString(R.string.app_name);
        // The app name is placed both at the start of the text and inside the policy title
        // brackets, so the message follows whatever the app_name resource holds.
        tvMessage.setText(appName + "非常重视对您个人信息的保护，将严格按照《" + appName + "隐私政策》向您提供服务，请您仔细阅读以便了解我们对您个人信息对处理规则及权限申请目的。如您不同意本隐私政策，很遗憾我们将无法为您提供服务，您可以点击\"退出应用\"放弃使用本应用。");

        TextView tvCancel = findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (tipsListener != null)
                    tipsListener.onCancel();
            }
        });
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener runs after the dialog is gone
                // and never acts while it is still on screen.
                dismiss();
                if (tipsListener != null)
                    tipsListener.onConfirm();
            }
        });
    }

}
