/*
 * Exercises the search screen against the test server: hot words, keyword searches and their
 * history tags, paging, error status handling, and cancelling requests on back. tags joins the
 * texts of a TagFlowLayout's children with single spaces, so a whole tag list can be compared as
 * one string.
 */
package org.zf.cook;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.zf.cook.ui.activity.DetailsActivity;
import org.zf.cook.ui.activity.SearchActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTestBase {

    private static SearchActivity open(String keyword) {
        // A non-empty keyword is searched as soon as the screen starts, which
        // errorStatusShowsToast relies on.
        return start(SearchActivity.class, new Intent().putExtra(SearchActivity.KEY_SEARCH_CONTENT, keyword));
    }

    private static String tags(SearchActivity a, int id) {
        TagFlowLayout layout = a.findViewById(id);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) s.append(((TextView) layout.getChildAt(i)).getText()).append(' ');
        return s.toString().trim();
    }

    // Hot words, searching by button and keyboard, paging, history and its taps, no hits, clearing.
    @Test
    public void searchPagesAndKeepsHistory() {
        SearchActivity a = open("");
        // startsWith allows more hot words to follow the first four.
        waitFor(() -> tags(a, R.id.hot_search).startsWith("红烧肉 鸡 鸡蛋 豆腐"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_history).getVisibility());
        EditText edit = a.findViewById(R.id.edit_search);
        RecyclerView result = a.findViewById(R.id.rv_result);
        // An empty box starts no search, and the result list stays empty.
        a.findViewById(R.id.iv_search).performClick();
        assertEquals(0, result.getAdapter().getItemCount());

        // Runs pending main-thread work before the first real search.
        shadowOf(Looper.getMainLooper()).idle();
        edit.setText("鸡蛋");
        a.findViewById(R.id.iv_search).performClick();
        // 鸡蛋 has two hits.
        waitFor(() -> result.getAdapter().getItemCount() == 2);
        edit.setText("鸡");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard search action works like the button. History puts the newest keyword first,
        // 鸡 ahead of 鸡蛋.
        waitFor(() -> result.getAdapter().getItemCount() == 4 && tags(a, R.id.search_history).equals("鸡 鸡蛋"));
        // The group view becomes INVISIBLE, not GONE, while results show.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.group).getVisibility());
        // a pull-up asks for the next offset, past these 4 hits: nothing is appended twice
        drag(a.findViewById(R.id.refresh), -600);
        waitFor(() -> OkGo.getInstance().calls.isEmpty());
        // The count is still 4 after the load-more answer.
        assertEquals(4, result.getAdapter().getItemCount());

        ((TagFlowLayout) a.findViewById(R.id.search_history)).getChildAt(1).performClick();
        // Tapping the older tag 鸡蛋 searches it again and moves it to the front instead of adding a
        // second copy.
        waitFor(() -> result.getAdapter().getItemCount() == 2 && tags(a, R.id.search_history).equals("鸡蛋 鸡"));
        assertEquals("番茄炒鸡蛋", text(row(result, 0), R.id.item_name));
        row(result, 1).performClick();
        // Row 1 of the 鸡蛋 results opens details with id 2.
        assertEquals(2, startNext(DetailsActivity.class).getIntent().getIntExtra("id", 0));

        edit.setText("红烧肉");
        a.findViewById(R.id.iv_search).performClick();
        // 红烧肉 finds nothing, so the no-data view shows, and the history below stays unchanged.
        waitFor(() -> a.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals("鸡蛋 鸡", tags(a, R.id.search_history));
        a.findViewById(R.id.tv_clear).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_history).getVisibility());
    }

    // A non-zero status shows the error toast and ends the pull-down; the list stays.
    @Test
    public void errorStatusShowsToast() throws Exception {
        SearchActivity a = open("鸡");
        RecyclerView result = a.findViewById(R.id.rv_result);
        // Waits for the start-up search of 鸡 before switching servers.
        waitFor(() -> result.getAdapter().getItemCount() == 4);
        // Every later request, whatever its path, gets this body.
        HttpServer failing = redirectTo("{\"status\":201,\"msg\":\"x\",\"result\":\"\"}");
        ViewGroup refresh = a.findViewById(R.id.refresh);
        drag(refresh, 600);
        waitFor(() -> "出错了，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        failing.stop(0);
        // Child 1 of the refresh layout is GONE once the failed pull-down has ended.
        assertEquals(View.GONE, refresh.getChildAt(1).getVisibility());
        // The failed reload leaves the 4 earlier results in place.
        assertEquals(4, result.getAdapter().getItemCount());
    }

    // Back cancels this screen's pending search only: a request of another tag still answers.
    @Test
    public void backCancelsOnlyThisScreen() {
        SearchActivity a = open("");
        String[] other = new String[1];
        // Tagged with the test object, not the activity, so cancelling by the screen's tag must
        // leave this request running.
        OkGo.<String>get(Constants.HOT_SEARCH_URL).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                other[0] = response.body();
            }
        });
        // Starts a search at offset 0 so that a request tagged with the screen exists to be
        // cancelled.
        a.getSearchData("鸡", 0);
        a.onBackPressedSupport();
        waitFor(() -> other[0] != null && OkGo.getInstance().calls.isEmpty());
        assertTrue(a.isFinishing());
        // The cancelled search never fills the list.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_result)).getAdapter().getItemCount());
    }
}
