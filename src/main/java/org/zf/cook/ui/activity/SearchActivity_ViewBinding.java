/*
 * Connects SearchActivity's annotated view fields and its onClick handler to the views of a
 * layout. The constructor looks up each view by id and assigns it to the activity, and unbind
 * undoes this. The three clickable views are kept in fields so unbind can remove their listeners,
 * and each listener forwards to the same onClick, which switches on the view id.
 */
package org.zf.cook.ui.activity;

import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.zf.cook.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View ivReturnView;
    private View ivSearchView;
    private View tvClearView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when this runs.
     */
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        // Each lookup carries the name of the field or method it serves, so a missing or wrongly
        // typed view fails with that name in the message.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'etSearch'", EditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", TagFlowLayout.class);
        target.hotSearch = Utils.findRequiredViewAsType(source, R.id.hot_search, "field 'hotSearch'", TagFlowLayout.class);
        target.tvNoHistory = Utils.findRequiredViewAsType(source, R.id.tv_no_history, "field 'tvNoHistory'", TextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
        ivReturnView = view;
        // The debouncing wrapper filters out rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
        tvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.refreshLayout = null;
        target.searchHistory = null;
        target.hotSearch = null;
        target.tvNoHistory = null;
        target.tvNoData = null;
        target.rvResult = null;
        target.group = null;

        // Listeners are detached so these views no longer hold references that lead back to the
        // activity.
        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        tvClearView.setOnClickListener(null);
        tvClearView = null;
    }
}
