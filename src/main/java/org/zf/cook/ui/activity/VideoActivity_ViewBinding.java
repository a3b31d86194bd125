/*
 * Connects VideoActivity's like-count text, avatar image and return button to views found by id,
 * and unbind clears them again. The return button's listener forwards to onClick, and its view is
 * kept so that unbind can detach the listener.
 */
package org.zf.cook.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zf.cook.R;

public class VideoActivity_ViewBinding implements Unbinder {
    private VideoActivity target;

    private View ivReturnView;

    public VideoActivity_ViewBinding(VideoActivity target) {
        // Looks views up from the window's decor view, so the content layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public VideoActivity_ViewBinding(final VideoActivity target, View source) {
        this.target = target;

        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLikeCount'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
        ivReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLikeCount = null;
        target.ivAvatar = null;

        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
    }
}
