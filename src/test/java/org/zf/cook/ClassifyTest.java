/*
 * Drives the categories tab of the main screen and one category's list against the local test
 * server. It checks texts, the selection colour of the left list, the scroll link between the left
 * and right lists, and which screen a tap asks to start.
 */
package org.zf.cook;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.zf.cook.ui.activity.ClassifyActivity;
import org.zf.cook.ui.activity.DetailsActivity;
import org.zf.cook.ui.activity.MainActivity;

import static org.junit.Assert.*;

public class ClassifyTest extends AppTestBase {

    /**
     * Polls until, among the first three left rows, only row s shows the colour 0xFFFF7043. A row
     * whose colour disagrees with its index makes the check return false and try again.
     */
    static void sel(RecyclerView l, int s) {
        waitFor(() -> {
            for (int i = 0; i < 3; i++)
                if ((((TextView) l.getChildAt(i)).getCurrentTextColor() == 0xFFFF7043) != (i == s)) return false;
            return true;
        });
    }

    // Categories tab: top categories linked to the grids' headers; a cell opens its list.
    @Test
    @Config(qualifiers = "h250dp")
    public void categoriesTab() {
        // The h250dp qualifier keeps the screen short, so the right list cannot show every group
        // at once and has to scroll.
        MainActivity m = start(MainActivity.class, null);
        m.findViewById(R.id.tab_classify).performClick();
        RecyclerView l = m.findViewById(R.id.rv_left), r = m.findViewById(R.id.rv_right);
        waitFor(() -> l.getChildCount() == 3);
        String[] n = {"菜式", "菜系", "时令"};
        for (int i = 0; i < 3; i++) assertEquals(n[i], text(row(l, i), R.id.sub_name));
        assertEquals("菜式", text(row(r, 0), R.id.tv_header));
        // Headers and grids alternate: rows 0, 2 and 4 are headers and rows 1, 3 and 5 are grids,
        // as the later checks on rows 2, 3 and 4 show.
        assertEquals(6, r.getAdapter().getItemCount());
        sel(l, 0);
        row(l, 2).performClick();
        sel(l, 2);
        // For the last category only full visibility of its header is checked, not its position.
        assertTrue(row(r, 4).getBottom() <= r.getHeight());
        assertEquals("时令", text(row(r, 4), R.id.tv_header));
        row(l, 1).performClick();
        sel(l, 1);
        // A middle category scrolls its header exactly to the top edge.
        assertEquals(0, row(r, 2).getTop());
        assertEquals("菜系", text(row(r, 2), R.id.tv_header));
        // Scrolling the right list far upward moves the highlight back to the first category. This
        // is the link running from the grid back to the left list.
        r.scrollBy(0, -999);
        sel(l, 0);
        // Scrolling by row 2's current top brings the 菜系 header to the top, which highlights the
        // second category.
        r.scrollBy(0, row(r, 2).getTop());
        sel(l, 1);
        ((RecyclerView) row(r, 3)).getChildAt(0).performClick();
        // The first cell of the 菜系 grid carries class id 20, the id that categoryList opens.
        assertEquals(20, startNext(ClassifyActivity.class).getIntent().getIntExtra("classid", 0));
    }

    /**
     * Requires a request to be in flight right after the drag, so a gesture that starts nothing
     * fails here instead of passing. It then waits until every call has finished.
     */
    static void pull(View v, float dy) {
        drag(v, dy);
        assertFalse(OkGo.getInstance().calls.isEmpty());
        waitFor(OkGo.getInstance().calls::isEmpty);
    }

    // A category's list: pull-down reloads, pull-up adds nothing more here, a row opens details.
    @Test
    public void categoryList() {
        ClassifyActivity c = start(ClassifyActivity.class, new Intent().putExtra("classid", 20).putExtra("name", "川菜"));
        View f = c.findViewById(R.id.refresh);
        RecyclerView v = c.findViewById(R.id.rv_list);
        // The server returns two recipes for class 20.
        waitFor(() -> v.getChildCount() == 2);
        assertEquals("川菜", text(f.getRootView(), R.id.tv_title));
        assertEquals("麻婆豆腐", text(row(v, 0), R.id.item_name));
        assertEquals("宫保鸡丁", text(row(v, 1), R.id.item_name));
        // After the pull-down reload the count is still 2, so the reload replaces the rows instead
        // of adding to them.
        pull(f, 600);
        assertEquals(2, v.getAdapter().getItemCount());
        // The first upward drag and the wait for scrolling to settle come before the pull-up that
        // must start a request.
        drag(f, -600);
        waitFor(() -> v.getScrollState() == 0);
        pull(f, -600);
        // The load-more answer adds nothing, so the count stays at 2.
        assertEquals(2, v.getAdapter().getItemCount());
        row(v, 1).performClick();
        // Row 1, 宫保鸡丁, opens details with id 4.
        assertEquals(4, startNext(DetailsActivity.class).getIntent().getIntExtra("id", 0));
    }
}
