// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves: a fragment
// told when it becomes visible to the user (resumed and not hidden) and when it stops being so.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {
    protected SupportActivity _mActivity;
    private boolean visible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden parent fragment is ignored here; Fragmentation also takes it into account.
        if (!isHidden()) setVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden || isResumed()) setVisible(!hidden);
    }

    private void setVisible(boolean v) {
        if (v == visible) return;
        visible = v;
        if (v) onSupportVisible();
        else onSupportInvisible();
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }
}
