/*
 * Lists stored favorites of both types, newest first, in the shared list layout. getFavorites
 * orders by id descending, so the latest save comes first. deleteFavorite removes one entry by
 * type and rid, then reloads the whole list into the adapter. deleteFavorite is public, so other
 * classes can call it.
 */
package org.zf.cook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.litepal.LitePal;
import org.zf.cook.R;
import org.zf.cook.adapter.FavoriteAdapter;
import org.zf.cook.model.FavoriteBean;
import org.zf.cook.ui.base.BaseActivity;

import java.util.List;

/**
 * The stored favorites, recipes and videos, newest first.
 */
public class FavoriteActivity extends BaseActivity {
    private FavoriteAdapter favoriteAdapter;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, FavoriteActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("我的收藏");
        findViewById(R.id.iv_return).setOnClickListener(v -> finish());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        favoriteAdapter = new FavoriteAdapter(getFavorites());
        rvList.setAdapter(favoriteAdapter);
    }

    private List<FavoriteBean> getFavorites() {
        return LitePal.where("type=1 or type=2").order("id desc").find(FavoriteBean.class);
    }

    public void deleteFavorite(int type, int rid) {
        // Both values are bound as strings. Deleting and then reloading keeps the adapter equal to
        // the table.
        LitePal.deleteAll(FavoriteBean.class, "type=? and rid=?", String.valueOf(type), String.valueOf(rid));
        favoriteAdapter.setNewData(getFavorites());
    }
}
