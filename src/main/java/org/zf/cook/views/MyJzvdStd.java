/*
 * Adds a white author line and description line, stacked in the bottom-left corner, over the stock
 * video player. It also swaps every URL given to setUp for the app's proxy URL before the player
 * receives it. The two text views are public fields. This class creates them in init but never
 * sets their text.
 */
package org.zf.cook.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import org.zf.cook.App;
import org.zf.cook.utils.DisplayUtil;

/**
 * A player that shows the clip's author and title over the video and plays through the video
 * cache.
 */
public class MyJzvdStd extends JzvdStd {
    public TextView tvAuthor;
    public TextView tvDesc;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // super.init builds the stock layout first, so the box added at the end sits above the
        // earlier children.
        super.init(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        tvAuthor = new TextView(context);
        tvAuthor.setTextColor(Color.WHITE);
        tvAuthor.setTextSize(16);
        tvDesc = new TextView(context);
        tvDesc.setTextColor(Color.WHITE);
        box.addView(tvAuthor);
        box.addView(tvDesc);
        // The three-argument LayoutParams carries gravity, which pins the box to the bottom-start
        // corner.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        int margin = DisplayUtil.dp2px(context, 16);
        // The sides get 16 dp and the bottom four times that, 64 dp.
        params.setMargins(margin, 0, margin, margin * 4);
        addView(box, params);
    }

    @Override
    public void setUp(String url, String title, int screen) {
        // The player only ever sees the proxy URL, so playback goes through the local video cache.
        super.setUp(App.getProxy(getContext()).getProxyUrl(url), title, screen);
    }
}
