/*
 * Reads viewed-recipe history rows, newest first by id, and shows them in the shared list layout.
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
import org.zf.cook.adapter.HistoryAdapter;
import org.zf.cook.model.HistoryBean;
import org.zf.cook.ui.base.BaseActivity;

/**
 * The viewed recipes (history type 2), newest first.
 */
public class HistoryActivity extends BaseActivity {

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("浏览记录");
        findViewById(R.id.iv_return).setOnClickListener(v -> finish());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The query runs once when the screen opens, so rows saved later appear only when it is
        // opened again. Search keywords (type 1) are left out.
        rvList.setAdapter(new HistoryAdapter(LitePal.where("type=2").order("id desc").find(HistoryBean.class)));
    }
}
