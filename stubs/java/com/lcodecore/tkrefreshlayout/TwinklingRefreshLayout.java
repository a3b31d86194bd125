// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no registry serves:
// wraps one scrolling child; pulling down at its top refreshes, pulling up at its end loads more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final float threshold = 60 * getResources().getDisplayMetrics().density;
    private View header;
    private RefreshListenerAdapter listener;
    private boolean refreshing, loading;
    private float downY;
    private int drag; // 1 pulling down, -1 pulling up, 0 none

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View view) {
        if (header != null) removeView(header);
        header = view;
        view.setVisibility(refreshing ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void finishRefreshing() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    public void finishLoadmore() {
        loading = false;
    }

    // Starts a drag once the finger passed the slop towards an edge the child cannot scroll past.
    private void track(MotionEvent ev) {
        View content = getChildAt(0); // the scrolling child; the header is added after it
        float dy = ev.getY() - downY;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            drag = 0;
        } else if (drag == 0 && !refreshing && !loading && content != null) {
            if (dy > slop && !content.canScrollVertically(-1)) drag = 1;
            else if (dy < -slop && !content.canScrollVertically(1)) drag = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return drag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (drag != 0) getChildAt(0).setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
                if (drag == 1 && dy > threshold) {
                    refreshing = true;
                    if (header != null) header.setVisibility(VISIBLE);
                    if (listener != null) listener.onRefresh(this);
                } else if (drag == -1 && -dy > threshold) {
                    loading = true;
                    if (listener != null) listener.onLoadMore(this);
                } // fall through
            case MotionEvent.ACTION_CANCEL:
                // The child snaps straight back with no animation, where the library animates the
                // header and content back.
                if (getChildCount() > 0) getChildAt(0).setTranslationY(0);
                drag = 0;
        }
        return true;
    }
}
