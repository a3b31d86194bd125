/*
 * Opens the recipe details screen by id against the test server. It checks the texts, the
 * ingredient and step lists, and the locked steps behind the ad prompt. It also checks the
 * favourite and history records that the screen writes to the LitePal database.
 */
package org.zf.cook;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowToast;
import org.zf.cook.model.FavoriteBean;
import org.zf.cook.model.HistoryBean;
import org.zf.cook.ui.activity.DetailsActivity;

import static org.junit.Assert.*;

public class DetailsTest extends AppTestBase {

    /**
     * Waits for the name only when the id is below 99. Id 99 fails to load, so waiting for its
     * name would run out after the 500 polls and fail.
     */
    static View open(int id) {
        View v = start(DetailsActivity.class, new Intent().putExtra("id", id)).getWindow().getDecorView();
        if (id < 99) waitFor(() -> text(v, R.id.tv_name).length() > 0);
        return v;
    }

    /**
     * Returns the visibility of the ad prompt in step row i: GONE on a plain step, VISIBLE on the
     * step that carries the prompt.
     */
    static int ad(RecyclerView s, int i) {
        return row(s, i).findViewById(R.id.ll_ad).getVisibility();
    }

    // Details: texts, materials, 2 locked steps with the ad prompt, history newest first without repeats.
    @Test
    public void details() {
        View v = open(3);
        assertEquals("麻婆豆腐", text(v, R.id.tv_name));
        assertEquals("用餐人数：2-3人", text(v, R.id.tv_people));
        assertEquals("麻辣鲜香。", text(v, R.id.tv_intro));
        RecyclerView f = v.findViewById(R.id.rv_food), s = v.findViewById(R.id.rv_step);
        assertEquals(4, f.getChildCount());
        assertEquals("牛肉末", text(row(f, 1), R.id.food_name));
        // While locked only two steps show; unlockSteps sees all four.
        assertEquals(2, s.getChildCount());
        assertEquals("2、炒香肉末和豆瓣酱。", text(row(s, 1), R.id.step_index));
        // The prompt sits only on the last visible step.
        assertEquals(View.GONE, ad(s, 0));
        assertEquals(View.VISIBLE, ad(s, 1));
        // Opening 5 and then 3 again must leave one history row per recipe, with 3 moved ahead of
        // 5 rather than stored twice.
        open(5);
        open(3);
        List<HistoryBean> h = LitePal.where("type=2").order("id desc").find(HistoryBean.class);
        assertEquals(2, h.size());
        assertEquals(3, h.get(0).rid);
        assertEquals(5, h.get(1).rid);
    }

    // The ad prompt asks for a rewarded video; its no-fill answer unlocks all steps.
    @Test
    public void unlockSteps() {
        RecyclerView s = open(3).findViewById(R.id.rv_step);
        row(s, 1).findViewById(R.id.ll_ad).performClick();
        // The unlock arrives asynchronously, so the test polls until the step list grows to four
        // rows.
        waitFor(() -> s.getChildCount() == 4);
        for (int i = 0; i < 4; i++) assertEquals(View.GONE, ad(s, i));
        assertEquals("4、勾芡，撒花椒粉。", text(row(s, 3), R.id.step_index));
    }

    // Favorite toggle stores and removes the recipe; an unknown id toasts and saves nothing.
    @Test
    public void favorite() {
        View v = open(3);
        // The click saves a type 1 FavoriteBean built from the loaded recipe. Its people field
        // holds 2-3人, without the 用餐人数 prefix that the screen shows.
        v.findViewById(R.id.tv_favorite).performClick();
        List<FavoriteBean> l = LitePal.where("type=1").find(FavoriteBean.class);
        assertEquals(1, l.size());
        FavoriteBean b = l.get(0);
        assertEquals(3, b.rid);
        assertEquals("麻婆豆腐", b.name);
        // Only the end of the image path is compared, so the check does not depend on the host
        // part of the URL.
        assertTrue(b.img.endsWith("/pic/3.jpg"));
        assertEquals("麻辣鲜香。", b.intro);
        assertEquals("2-3人", b.people);
        assertEquals("已收藏", text(v, R.id.tv_favorite));
        // A fresh screen reads the stored favourite, so the label starts as 已收藏.
        v = open(3);
        assertEquals("已收藏", text(v, R.id.tv_favorite));
        v.findViewById(R.id.tv_favorite).performClick();
        assertEquals("收藏", text(v, R.id.tv_favorite));
        assertTrue(LitePal.where("type=1").find(FavoriteBean.class).isEmpty());
        v = open(99);
        waitFor(() -> "出错了，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        // After the load error, a favourite click must not save a half-filled record.
        v.findViewById(R.id.tv_favorite).performClick();
        assertTrue(LitePal.where("type=1").find(FavoriteBean.class).isEmpty());
        // Only recipe 3 is in history, because the failed load of 99 adds no history row.
        assertEquals(1, LitePal.where("type=2").find(HistoryBean.class).size());
    }
}
