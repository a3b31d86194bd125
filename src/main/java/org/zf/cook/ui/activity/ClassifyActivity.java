/*
 * Pages through one category's recipes from the byclass endpoint into a list. actionStart passes
 * the category id and title as extras. initData reads them, sets up the adapter and refresh
 * layout, then loads the first page. Both refresh gestures call getListData, which parses the
 * answer and either replaces or appends rows. pageIndex carries the next offset from one call to
 * the next.
 */
package org.zf.cook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.zf.cook.Constants;
import org.zf.cook.R;
import org.zf.cook.adapter.CListAdapter;
import org.zf.cook.model.base.BaseResp;
import org.zf.cook.model.classify.list.ListBean;
import org.zf.cook.model.classify.list.ListResp;
import org.zf.cook.ui.base.BaseActivity;

/**
 * A category's recipes, 10 a page: pull-down reloads from offset 0, pull-up appends the next page.
 */
public class ClassifyActivity extends BaseActivity {
    /**
     * Extra keys shared by actionStart and initData; both must use the same keys for the id and
     * title to arrive.
     */
    private static final String KEY_CLASS_ID = "classid";
    private static final String KEY_NAME = "name";
    private TwinklingRefreshLayout refreshLayout;
    private CListAdapter adapter;
    private int classId;
    /**
     * Offset of the next page to request.
     */
    private int pageIndex = 0;

    public static void actionStart(Context context, int classId, String name) {
        Intent intent = new Intent(context, ClassifyActivity.class);
        intent.putExtra(KEY_CLASS_ID, classId);
        intent.putExtra(KEY_NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra yields 0 as the class id.
        classId = getIntent().getIntExtra(KEY_CLASS_ID, 0);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(KEY_NAME));
        findViewById(R.id.iv_return).setOnClickListener(v -> finish());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; they arrive from the first getListData call.
        adapter = new CListAdapter(null);
        rvList.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setHeaderView(new ProgressLayout(this));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down restarts at offset 0, so the answer replaces the whole list.
                getListData(0);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Pull-up asks from pageIndex, which is the offset just after the last row loaded.
                getListData(pageIndex);
            }
        });
        // First load runs without a gesture.
        getListData(0);
    }

    private void getListData(final int start) {
        // Asks for num=10 recipes starting at offset start, and tags the request with this
        // activity.
        OkGo.<String>get(Constants.BASE_URL + "/byclass")
                .params("appkey", Constants.APP_KEY)
                .params("classid", classId)
                .params("start", start)
                .params("num", 10)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // parse drops the result on a failed status, so getResult is read only
                        // when the status is "0".
                        ListResp resp = BaseResp.parse(response.body(), ListResp.class);
                        if (!"0".equals(resp.getStatus())) {
                            Toast.makeText(ClassifyActivity.this, "出错了，请稍候再试", Toast.LENGTH_SHORT).show();
                        } else {
                            List<ListBean> list = resp.getResult().getList();
                            // Example: start 10 with 10 rows back sets pageIndex to 20, the next
                            // pull-up's offset. A short page advances it by fewer, and an empty
                            // page leaves it at start.
                            pageIndex = start + list.size();
                            // A start of 0 means a refresh, so the rows replace the adapter's
                            // data; any other start appends them.
                            if (start == 0) adapter.setNewData(list);
                            else adapter.addData(list);
                        }
                        // Both animations are ended because the callback cannot tell which gesture
                        // started the request. This also runs on a failed status.
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Keeps the default error handling, then ends both animations so a failed
                        // request does not leave the spinner running.
                        super.onError(response);
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }
                });
    }
}
