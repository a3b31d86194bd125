/*
 * Shows a privacy consent dialog that the back key and outside taps cannot close, so the user must
 * pick refuse or agree. onCreate inflates the layout, fills the body text and the link line, then
 * sizes the window to 360dp wide. The link line is a SpannableString whose two clickable ranges
 * forward taps to onPrivacy and onAgreement without closing the dialog. The refuse and agree
 * buttons dismiss and then call the matching PrivacyListener method, which may be null.
 */
package org.zf.cook.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.zf.cook.R;

public class DialogPrivacy extends AlertDialog {

    public interface PrivacyListener {
        void onRefuse();

        void onAgree();

        void onPrivacy();

        void onAgreement();
    }

    private final Context context;
    private final PrivacyListener privacyListener;

    public DialogPrivacy(Context context, PrivacyListener privacyListener) {
        super(context);
        this.context = context;
        this.privacyListener = privacyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // With both flags off, the only ways out of the dialog are the two buttons set up in init.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        init();
        // 360dp converted to pixels
        double width = context.getResources().getDisplayMetrics().density * 360.0F;
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.33, 360 × 1.33
        // = 478.8, plus 0.5 gives 479.3, cast to 479.
        getWindow().setLayout((int) (width + 0.5), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void init() {
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvLink = findViewById(R.id.tv_link);
        TextView tvRefuse = findViewById(R.id.tv_refuse);
        TextView tvAgree = findViewById(R.id.tv_agree);
        String info = "欢迎使用" + context.getString(R.string.app_name) + "!本应用使用过程中，需要联网，需要在必要范围内收集、使用或共享您的个人信息。请您在使用前仔细阅读《隐私政策》条款，同意后开启我们的服务。\n\n本应用使用期间，我们需要申请获取您的系统权限，我们将在首次调用时逐项询问您是否允许使用该权限。您可以在我们询问时开启相关权限，也可以在设备系统\"设置\"里管理相关权限:\n\n1、读取电话状态权限:正常识别您的本机识别码，以便进行统计和服务推送。\n\n2、读写外部存储权限:将文件下载至本地或打开使用本地文件时，您可以通过开启存储权限使用或保存图片、视频或文件。\n\n3、位置权限:通过开启位置权限以便查看或获取当前所在区域所推送广告的服务。";
        tvContent.setText(info);
        tvLink.setText(getClickableSpan());
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans, so
        // the two links would not respond.
        tvLink.setMovementMethod(LinkMovementMethod.getInstance());
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with the
                // dialog already closed.
                dismiss();
                if (privacyListener != null)
                    privacyListener.onRefuse();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (privacyListener != null)
                    privacyListener.onAgree();
            }
        });
    }

    private SpannableString getClickableSpan() {
        // The span offsets below are character indices into this exact string: 8 to 14 covers
        // 《隐私政策》 and 15 to 21 covers 《用户协议》, brackets included; changing the text means
        // recomputing them.
        SpannableString spannableString = new SpannableString("您可以阅读完整版《隐私政策》及《用户协议》了解详细信息，我们承诺会不断完善安全技术与制度措施，确保您个人信息的安全。");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Link taps only call the listener and leave the dialog open, so the user can
                // return to it after reading the document.
                if (privacyListener != null)
                    privacyListener.onPrivacy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drawing with the paint's link color and no underline makes the range look like a
                // plain colored word rather than an underlined link.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5A79DA")), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second range starts at 15, skipping index 14 (及), so that character stays
        // unclickable between the two links.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (privacyListener != null)
                    privacyListener.onAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5A79DA")), 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
