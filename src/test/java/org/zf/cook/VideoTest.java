/*
 * Drives the video feed of MainActivity and the single-clip VideoActivity, checking the
 * FavoriteBean rows of type 2 through LitePal. Two tests work the feed: paging with the favorite
 * toggle, then swipes and refreshes that fail or come back empty. The third follows one clip from
 * the local server through the cache proxy into its cache file.
 */
package org.zf.cook;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.Jzvd;

import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.litepal.LitePal;
import org.zf.cook.adapter.VideoPlayAdapter;
import org.zf.cook.model.*;
import org.zf.cook.ui.activity.MainActivity;
import org.zf.cook.ui.activity.VideoActivity;
import org.zf.cook.views.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTestBase {

    // Video tab: first page, favorite toggle of the clip in view, pull-up loads the next page.
    @Test
    public void feedFavoritesAndPages() {
        MainActivity m = start(MainActivity.class, new Intent());
        m.findViewById(R.id.tab_video).performClick();
        RecyclerView rv = m.findViewById(R.id.rv_video);
        // The first page holds 10 clips, and the adapter fills only after the reply arrives, hence
        // the wait.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        List<VideoBean> d = ((VideoPlayAdapter) rv.getAdapter()).getData();
        View v = m.getWindow().getDecorView(), fav = m.findViewById(R.id.tv_favorite);
        assertEquals("120", text(v, R.id.tv_like));
        fav.performClick();
        assertEquals(1, LitePal.where("type=2 and rid=1").find(FavoriteBean.class).size());
        assertEquals("已收藏", text(v, R.id.tv_favorite));
        // Lets work posted by the first toggle run before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        fav.performClick();
        assertTrue(LitePal.where("type=2").find(FavoriteBean.class).isEmpty());
        assertEquals("收藏", text(v, R.id.tv_favorite));
        // Pull-up starts a load only once the list cannot scroll further down, so this scrolls to
        // the last of the 10 rows and waits for that.
        rv.scrollToPosition(9);
        waitFor(() -> !rv.canScrollVertically(1));
        // A negative distance pulls upward; the second page adds 2 clips, 12 in all.
        drag(m.findViewById(R.id.refresh), -600);
        waitFor(() -> d.size() == 12);
        // ApiServer builds each clip's URL from its index, so 12 distinct URLs show the new page
        // is not a repeat of the first.
        assertEquals(12, d.stream().map(VideoBean::getVideo_url).distinct().count());
    }

    // A swipe that shows the next clip's edge keeps the clip in view playing. A failed refresh keeps
    // the clips in view usable; an empty one shows none, and the favorite does nothing.
    @Test
    public void swipeAndRefreshKeepFeedUsable() throws Exception {
        MainActivity m = start(MainActivity.class, new Intent());
        m.findViewById(R.id.tab_video).performClick();
        RecyclerView rv = m.findViewById(R.id.rv_video);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.scrollBy(0, 50);
        // A 50 px scroll shows the edge of row 1, yet row 0's player stays the current one.
        assertSame(row(rv, 0).findViewById(R.id.mp_video), Jzvd.CURRENT_JZVD);
        rv.scrollBy(0, -50);
        // Nothing is expected to answer on port 1, so this refresh fails.
        System.setProperty("okgo.redirect", "http://127.0.0.1:1");
        drag(m.findViewById(R.id.refresh), 600);
        // Waits until OkGo has no pending calls, meaning the refresh request has finished.
        waitFor(() -> OkGo.getInstance().calls.isEmpty());
        m.findViewById(R.id.tv_favorite).performClick();
        assertEquals(1, LitePal.where("type=2 and rid=1").find(FavoriteBean.class).size());
        shadowOf(Looper.getMainLooper()).idle();
        HttpServer empty = redirectTo("{\"result\":{\"video_list\":[]}}");
        drag(m.findViewById(R.id.refresh), 600);
        waitFor(() -> OkGo.getInstance().calls.isEmpty());
        empty.stop(0);
        assertEquals(0, rv.getAdapter().getItemCount());
        // With no clips the favorite adds nothing; the one row left is the one saved after the
        // failed refresh.
        m.findViewById(R.id.tv_favorite).performClick();
        assertEquals(1, LitePal.where("type=2").find(FavoriteBean.class).size());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // VideoActivity plays a video favorite through the cache proxy, then from its cache file.
    @Test
    public void playsFavoriteThroughCache() throws Exception {
        String url = "http://127.0.0.1:" + server.port() + "/video/1.mp4";
        FavoriteBean f = new FavoriteBean();
        f.type = 2;
        f.rid = 1;
        f.name = "n";
        f.author = "a";
        f.url = url;
        f.look = "120";
        f.save();
        VideoActivity a = start(VideoActivity.class, new Intent().putExtra("recipe_id", "1"));
        assertEquals("120", text(a.getWindow().getDecorView(), R.id.tv_like));
        MyJzvdStd p = a.findViewById(R.id.mp_video);
        assertEquals("@a", p.tvAuthor.getText().toString());
        assertEquals("n", p.tvDesc.getText().toString());
        String u = p.jzDataSource.getCurrentUrl().toString();
        // A loopback URL other than the original means playback goes through the cache proxy.
        assertTrue(u, u.startsWith("http://127.0.0.1:") && !u.equals(url));
        assertArrayEquals(read(url), read(u));
        File c = new File(a.getCacheDir(), "video-cache/" + new MyFileNameGenerator().generate(url));
        // The proxy saves the file on its own thread after the stream completes, so it may appear
        // only later.
        waitFor(c::exists);
        p.setUp(url, "", 0);
        // Once the file exists, the same URL resolves to the file itself.
        assertEquals(Uri.fromFile(c).toString(), p.jzDataSource.getCurrentUrl().toString());
    }

    private static byte[] read(String url) throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            for (int b; (b = in.read()) >= 0; ) o.write(b);
        }
        return o.toByteArray();
    }
}
