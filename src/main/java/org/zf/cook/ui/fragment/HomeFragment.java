/*
 * Sets up the search entry and fetches one page of daily recipes into the list. The recipes come
 * from the byclass endpoint for a fixed daily class id, only the first 10, with no paging or
 * refresh.
 */
package org.zf.cook.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.zf.cook.Constants;
import org.zf.cook.R;
import org.zf.cook.adapter.DailyAdapter;
import org.zf.cook.model.DailyBean;
import org.zf.cook.model.base.BaseResp;
import org.zf.cook.model.base.ListResult;
import org.zf.cook.ui.activity.SearchActivity;
import org.zf.cook.ui.base.BaseFragment;

/**
 * Home tab: the search entry and today's recipes.
 */
public class HomeFragment extends BaseFragment {
    private DailyAdapter dailyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // Opens search with an empty keyword.
        getView().findViewById(R.id.tv_search).setOnClickListener(v -> SearchActivity.actionStart(_mActivity, ""));
        RecyclerView rvDaily = getView().findViewById(R.id.rv_daily);
        rvDaily.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Starts with no rows until the answer arrives.
        dailyAdapter = new DailyAdapter(null);
        rvDaily.setAdapter(dailyAdapter);
        OkGo.<String>get(Constants.BASE_URL + "/byclass")
                .params("appkey", Constants.APP_KEY)
                .params("classid", Constants.DAILY_CLASS_ID)
                .params("start", 0)
                .params("num", 10)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parses into DailyBean items through a TypeToken. On a failed status the
                        // result is dropped and the list stays empty.
                        BaseResp<ListResult<DailyBean>> resp = BaseResp.parse(response.body(), new TypeToken<BaseResp<ListResult<DailyBean>>>() {
                        }.getType());
                        if ("0".equals(resp.getStatus())) dailyAdapter.setNewData(resp.getResult().getList());
                    }
                });
    }
}
