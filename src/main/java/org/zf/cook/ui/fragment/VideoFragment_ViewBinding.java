/*
 * Binds five of VideoFragment's views by id into its fields and sends clicks on the favourite
 * label to its onClick through a debouncing listener. unbind nulls those fields, removes the
 * listener, and throws if called twice.
 */
package org.zf.cook.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.zf.cook.R;

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;
    private View favoriteView;


    public VideoFragment_ViewBinding(final VideoFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLikeCount'", TextView.class);
        // This view is both a field and a click target, so it is found once and then cast, and the
        // uncast reference is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_favorite, "field 'tvFavorite' and method 'onClick'");
        target.tvFavorite = Utils.castView(view, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
        favoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Each lookup throws if its id is missing from source, so a layout lacking any of these
        // views fails in the constructor.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoFragment fragment = this.target;
        // A null target means unbind has already run.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            fragment.refreshLayout = null;
            fragment.rvVideo = null;
            fragment.tvLikeCount = null;
            fragment.tvFavorite = null;
            fragment.ivAvatar = null;

            this.favoriteView.setOnClickListener(null);
            this.favoriteView = null;
        }
    }
}
