/*
 * Hosts the four tab fragments in one container and switches between them by show and hide.
 * TAB_IDS and fragments share indexes, so tab view i shows fragments[i].
 */
package org.zf.cook.ui.activity;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

import org.zf.cook.R;
import org.zf.cook.ui.base.BaseActivity;
import org.zf.cook.ui.dialog.DialogExit;
import org.zf.cook.ui.fragment.ClassifyFragment;
import org.zf.cook.ui.fragment.HomeFragment;
import org.zf.cook.ui.fragment.MineFragment;
import org.zf.cook.ui.fragment.VideoFragment;

/**
 * The main screen: four tabs, home, categories, video and mine. Back asks before leaving.
 */
public class MainActivity extends BaseActivity {
    /**
     * Order must match the fragments array.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_classify, R.id.tab_video, R.id.tab_mine};
    private final SupportFragment[] fragments = new SupportFragment[4];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragments[0] = new HomeFragment();
        fragments[1] = new ClassifyFragment();
        fragments[2] = new VideoFragment();
        fragments[3] = new MineFragment();
        // Loads all four at once with index 0 shown; the others start hidden.
        loadMultipleRootFragment(R.id.fl_container, 0, fragments);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(index));
        }
        // Marks the home tab as selected to match the fragment shown first.
        findViewById(TAB_IDS[0]).setSelected(true);
    }

    private void selectTab(int index) {
        // Clears every tab but the chosen one, so exactly one stays selected.
        for (int i = 0; i < TAB_IDS.length; i++) findViewById(TAB_IDS[i]).setSelected(i == index);
        showHideFragment(fragments[index]);
    }

    @Override
    public void onBackPressedSupport() {
        // Back does not leave directly; the dialog gets finish as its callback.
        new DialogExit(this, this::finish).show();
    }
}
