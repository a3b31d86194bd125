/*
 * Checks the main screen's bottom tabs, the search entry and daily list of the home page, and the
 * exit dialog shown on back. fragment finds an attached fragment of a given type in the support
 * fragment manager and fails when none matches.
 */
package org.zf.cook;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.zf.cook.ui.activity.DetailsActivity;
import org.zf.cook.ui.activity.MainActivity;
import org.zf.cook.ui.activity.SearchActivity;
import org.zf.cook.ui.dialog.DialogExit;
import org.zf.cook.ui.fragment.HomeFragment;
import org.zf.cook.ui.fragment.VideoFragment;

import static org.junit.Assert.*;

public class MainTest extends AppTestBase {

    private static Fragment fragment(MainActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError(type);
    }

    // A tab shows its page and hides the others.
    @Test
    public void tabsSwitchPages() {
        MainActivity a = start(MainActivity.class, null);
        Fragment home = fragment(a, HomeFragment.class), video = fragment(a, VideoFragment.class);
        // Both pages exist from the start, and only the home page is visible before any tab is
        // tapped.
        assertTrue(video.isHidden());
        a.findViewById(R.id.tab_video).performClick();
        // The page switch goes through a fragment transaction, so the test polls for the new
        // hidden states.
        waitFor(() -> !video.isHidden() && home.isHidden());
        assertTrue(a.findViewById(R.id.tab_video).isSelected());
        assertFalse(a.findViewById(R.id.tab_home).isSelected());
        a.findViewById(R.id.tab_home).performClick();
        waitFor(() -> video.isHidden() && !home.isHidden());
    }

    // Home: the search entry, today's recipes, and one details screen for a double tap.
    @Test
    public void homeListsTodaysRecipes() {
        MainActivity a = start(MainActivity.class, null);
        a.findViewById(R.id.tv_search).performClick();
        // The search entry passes an empty keyword, not a missing extra: assertEquals with ""
        // would fail on null.
        assertEquals("", startNext(SearchActivity.class).getIntent().getStringExtra(SearchActivity.KEY_SEARCH_CONTENT));
        RecyclerView daily = a.findViewById(R.id.rv_daily);
        waitFor(() -> daily.getAdapter().getItemCount() == 2 && daily.getChildCount() == 2);
        assertEquals("麻婆豆腐", text(row(daily, 0), R.id.item_name));
        // Two quick taps on different rows start only the first details screen. The second tap is
        // dropped, as the null next intent below proves.
        row(daily, 0).performClick();
        row(daily, 1).performClick();
        assertEquals(3, startNext(DetailsActivity.class).getIntent().getIntExtra("id", 0));
        assertNull(nextIntent());
    }

    // Back asks before leaving: "再看看" only closes the dialog, "退出应用" ends the screen.
    @Test
    public void backShowsExitDialog() {
        MainActivity a = start(MainActivity.class, null);
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogExit);
        assertEquals("V 1.0", text(dialog.getWindow().getDecorView(), R.id.tv_version));
        // tv_confirm is the stay button, so the dialog closes while the activity keeps running.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        // A second back shows a new dialog, and its cancel button is the one that ends the screen.
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
    }
}
