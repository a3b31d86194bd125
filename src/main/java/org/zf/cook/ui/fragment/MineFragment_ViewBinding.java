/*
 * Connects six rows of the fragment's layout to MineFragment. The constructor looks up each row by
 * id, keeps it in a field and sets a debouncing click listener that passes the clicked view to the
 * fragment's onClick, which must tell the rows apart by that view. unbind is meant to run once
 * after the constructor: it drops the fragment reference and removes every listener, and a second
 * call throws.
 */
package org.zf.cook.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zf.cook.R;

public class MineFragment_ViewBinding implements Unbinder {
    private View aboutView;
    private View agreementView;
    private View favoriteView;
    private View feedbackView;
    private View historyView;
    /**
     * Non-null from construction until unbind, which uses it to tell a first call from a repeat.
     */
    private MineFragment target;
    private View privacyView;

    public MineFragment_ViewBinding(final MineFragment mineFragment, View view) {
        this.target = mineFragment;
        // findRequiredView throws if the id is absent from view, so a layout missing any row fails
        // here, not on a later click; the string names the member in that error.
        View favorite = Utils.findRequiredView(view, R.id.fl_favorite, "method 'onClick'");
        this.favoriteView = favorite;
        // The debouncing listener ignores a click that follows too quickly after one it has just
        // passed on, so a double tap reaches onClick once.
        favorite.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                mineFragment.onClick(view);
            }
        });
        View history = Utils.findRequiredView(view, R.id.fl_history, "method 'onClick'");
        this.historyView = history;
        history.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                mineFragment.onClick(view);
            }
        });
        View privacy = Utils.findRequiredView(view, R.id.fl_privacy, "method 'onClick'");
        this.privacyView = privacy;
        privacy.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                mineFragment.onClick(view);
            }
        });
        View agreement = Utils.findRequiredView(view, R.id.fl_agreement, "method 'onClick'");
        this.agreementView = agreement;
        agreement.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                mineFragment.onClick(view);
            }
        });
        View about = Utils.findRequiredView(view, R.id.fl_about, "method 'onClick'");
        this.aboutView = about;
        about.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                mineFragment.onClick(view);
            }
        });
        View feedback = Utils.findRequiredView(view, R.id.fl_feedback, "method 'onClick'");
        this.feedbackView = feedback;
        feedback.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                mineFragment.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The branch clears target first, then each listener and view, so nothing left points back
        // at the fragment.
        if (this.target != null) {
            this.target = null;
            this.favoriteView.setOnClickListener(null);
            this.favoriteView = null;
            this.historyView.setOnClickListener(null);
            this.historyView = null;
            this.privacyView.setOnClickListener(null);
            this.privacyView = null;
            this.agreementView.setOnClickListener(null);
            this.agreementView = null;
            this.aboutView.setOnClickListener(null);
            this.aboutView = null;
            this.feedbackView.setOnClickListener(null);
            this.feedbackView = null;
            return;
        }
        // Reached only on a repeat call, when target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
