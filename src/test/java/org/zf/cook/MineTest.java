/*
 * Checks the rows of the Mine tab and the favourites and history list screens. Records are written
 * straight to the LitePal database before each list screen starts. tap clicks a view, runs the
 * main looper so that posted work happens, and returns the start request that resulted, or null
 * when there was none.
 */
package org.zf.cook;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;
import org.zf.cook.model.FavoriteBean;
import org.zf.cook.model.HistoryBean;
import org.zf.cook.ui.activity.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestBase {

    private static Intent tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return nextIntent();
    }

    /**
     * Compares only the target class name of the intent.
     */
    private static void is(Class<?> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
    }

    // Mine tab: each row opens its screen, feedback mails, about shows name and version.
    @Test
    public void rowsOpenScreens() {
        MainActivity m = start(MainActivity.class, new Intent());
        tap(m.findViewById(R.id.tab_mine));
        is(FavoriteActivity.class, tap(m.findViewById(R.id.fl_favorite)));
        is(HistoryActivity.class, tap(m.findViewById(R.id.fl_history)));
        Intent i = tap(m.findViewById(R.id.fl_privacy));
        is(PrivacyActivity.class, i);
        // The two document rows both open PrivacyActivity and differ only in the int extra type.
        assertEquals(10001, i.getIntExtra("type", 0));
        assertEquals(10002, tap(m.findViewById(R.id.fl_agreement)).getIntExtra("type", 0));
        i = tap(m.findViewById(R.id.fl_feedback));
        // Feedback hands off to a mail app with a mailto URI built from the feedback_email string
        // resource.
        assertEquals(Intent.ACTION_SENDTO, i.getAction());
        assertEquals("mailto:" + m.getString(R.string.feedback_email), i.getDataString());
        tap(m.findViewById(R.id.fl_about));
        // About opens an alert dialog; its title and message views are looked up by id in its
        // decor view.
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(m.getString(R.string.app_name), text(d, R.id.alertTitle));
        assertTrue(text(d, android.R.id.message).contains("1.0"));
    }

    // Favorites: newest first, delete removes the row and its record, rows open their screens.
    @Test
    public void favoritesListDeleteOpen() {
        // Type 2 is saved first with rid 3 and name n2, then type 1 with rid 2 and name n1. The
        // newer record, n1, is expected on top.
        for (int t = 2; t > 0; t--) {
            FavoriteBean f = new FavoriteBean();
            f.type = t;
            f.rid = t + 1;
            f.name = "n" + t;
            f.intro = "";
            f.people = "2人";
            f.save();
        }
        FavoriteActivity a = start(FavoriteActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.rv_list);
        View top = row(rv, 0);
        assertEquals("n1", text(top, R.id.item_name));
        assertTrue(text(top, R.id.item_people).contains("2人"));
        assertEquals("n2", text(row(rv, 1), R.id.item_name));
        // A type 1 favourite opens details, passing its rid as the int extra id.
        Intent i = tap(top);
        is(DetailsActivity.class, i);
        assertEquals(2, i.getIntExtra("id", 0));
        // A type 2 favourite opens the video screen, passing its rid as the string extra
        // recipe_id.
        i = tap(row(rv, 1));
        is(VideoActivity.class, i);
        assertEquals("3", i.getStringExtra("recipe_id"));
        // Deleting removes the database record at once; the row leaves the list only when the
        // adapter update runs, hence the wait.
        top.findViewById(R.id.item_delete).performClick();
        assertTrue(LitePal.where("type=1").find(FavoriteBean.class).isEmpty());
        waitFor(() -> rv.getChildCount() == 1);
        // The same row view is reused for the remaining record, now bound to n2. A type 2 record
        // shows an empty people line even though its people field holds 2人.
        assertSame(top, row(rv, 0));
        assertEquals("n2", text(top, R.id.item_name));
        assertEquals("", text(top, R.id.item_people));
    }

    // History: only viewed recipes (type 2), newest first; a row opens its recipe.
    @Test
    public void historyListsRecipes() {
        for (int r = 1; r < 4; r++) {
            HistoryBean h = new HistoryBean();
            // r equal to 1 or 2 gets type 2 and r equal to 3 gets type 1, which the history list
            // leaves out.
            h.type = r < 3 ? 2 : 1;
            h.rid = r;
            h.name = "n" + r;
            h.intro = "";
            h.save();
        }
        HistoryActivity a = start(HistoryActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.rv_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Newest first: n2 was saved after n1.
        assertEquals("n2", text(row(rv, 0), R.id.item_name));
        assertEquals("n1", text(row(rv, 1), R.id.item_name));
        Intent i = tap(row(rv, 0));
        is(DetailsActivity.class, i);
        // The id extra carries the rid of the tapped row.
        assertEquals(2, i.getIntExtra("id", 0));
    }
}
