// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves: an activity
// with support-back handling and show/hide of sibling root fragments.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        // The top fragment is not asked first here, unlike Fragmentation, where it may handle back
        // itself.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
        else finish();
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ft.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) ft.hide(fragments[i]);
        }
        ft.commitAllowingStateLoss();
    }

    // Shows the fragment and hides the other SupportFragments in its container.
    public void showHideFragment(SupportFragment show) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().show(show);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != show && f instanceof SupportFragment && f.getId() == show.getId()) ft.hide(f);
        }
        ft.commitAllowingStateLoss();
    }
}
