/*
 * Runs the recipe search screen. A keyword can come from the launching intent, the edit box, a
 * history tag or a hot tag, and each of them goes into getSearchData, which fetches results ten at
 * a time and feeds them to the list adapter. The shared pageIndex holds the item offset of the
 * next page: a fresh search (start 0) resets it along with the accumulated searchBeanList, and
 * pull-up load-more reuses it. Search history is stored in the local database as type-1 rows and
 * is rebuilt into tags after every save or clear, while refreshView and the text watcher switch
 * between the result list, the empty message and the history/hot-word group.
 */
package org.zf.cook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;
import org.zf.cook.Constants;
import org.zf.cook.R;
import org.zf.cook.adapter.CListAdapter;
import org.zf.cook.model.HistoryBean;
import org.zf.cook.model.HotSearchBean;
import org.zf.cook.model.base.RespBean;
import org.zf.cook.model.classify.list.ListBean;
import org.zf.cook.model.classify.list.ListResp;
import org.zf.cook.ui.base.BaseActivity;

public class SearchActivity extends BaseActivity {
    /**
     * Intent extra key for the initial keyword; initData calls isEmpty on its value, so callers
     * pass a string, and an empty one opens the screen without searching.
     */
    public static final String KEY_SEARCH_CONTENT = "search_content";
    @BindView(R.id.search_history)
    TagFlowLayout searchHistory;
    @BindView(R.id.hot_search)
    TagFlowLayout hotSearch;
    @BindView(R.id.edit_search)
    EditText etSearch;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_history)
    TextView tvNoHistory;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rv_result)
    RecyclerView rvResult;
    @BindView(R.id.group)
    Group group;

    /**
     * Created with no data and filled by getSearchData: its contents are replaced on a first page
     * and appended to on later pages.
     */
    private CListAdapter searchAdapter;
    /**
     * Every result loaded since the last fresh search; refreshView uses its size to choose between
     * the list and the empty message.
     */
    private List<ListBean> searchBeanList;
    /**
     * Item offset sent as start on the next load-more, advanced by 10 (the page size) only when a
     * page returns rows. Example: a first page with 10 rows sets it to 10, so the next pull-up
     * requests start=10.
     */
    private int pageIndex = 0;

    public static void actionStart(Context context, String searchContent) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(KEY_SEARCH_CONTENT, searchContent);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        searchBeanList = new ArrayList<>();
        String searchContent = getIntent().getStringExtra(KEY_SEARCH_CONTENT);
        searchAdapter = new CListAdapter(null);
        rvResult.setAdapter(searchAdapter);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setHeaderView(new ProgressLayout(this));
        // Pull-down restarts from offset 0 and pull-up continues from pageIndex; both use the
        // current text of the edit box, not the keyword of the previous search.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageIndex = 0;
                getSearchData(etSearch.getText().toString(), pageIndex);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getSearchData(etSearch.getText().toString(), pageIndex);
            }
        });
        getHotSearchData();
        getSearchHistory();
        initListener();
        // A launch keyword is shown in the box and searched as a first page, which also records it
        // in history if results come back.
        if (!searchContent.isEmpty()) {
            etSearch.setText(searchContent);
            getSearchData(searchContent, 0);
        }
    }

    //获取搜索结果
    public void getSearchData(final String keyword, final int start) {
        // A blank keyword is ignored, so an empty box never sends a request or clears the current
        // results.
        if (keyword.isEmpty()) return;
        closeKeyboard();
        // start 0 marks a new search, so the accumulated list and the offset are reset before the
        // request and the first page's reply starts from zero.
        if (start == 0) {
            searchBeanList.clear();
            pageIndex = 0;
        }
        // Asks for 10 items from offset start; the tag lets cancelTag in onBackPressedSupport drop
        // this request.
        OkGo.<String>get(Constants.BASE_URL + "/search?appkey=" + Constants.APP_KEY)
                .params("keyword", keyword)
                .params("start", start)
                .params("num", 10)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is patched as text before parsing: a numeric status 0 becomes
                        // the string "0" that the equals check below compares against, and an
                        // empty-string result becomes an empty object so Gson can read it as the
                        // result type.
                        String s = response.body().replace("\"status\":0", "\"status\":\"0\"");
                        if (s.contains("\"result\":\"\""))
                            s = s.replace("\"result\":\"\"", "\"result\":{}");
                        ListResp listResp = new Gson().fromJson(s, ListResp.class);
                        if (listResp.getStatus().equals("0")) {
                            List<ListBean> listBeans = listResp.getResult().getList();
                            // History is saved only for the first page of a search that found
                            // something, so empty searches and load-more pages leave it unchanged.
                            if (listBeans.size() > 0) {
                                pageIndex += 10;
                                if (start == 0) {
                                    saveHistory(keyword);                       //有搜索结果，保存一条记录
                                }
                            }
                            searchBeanList.addAll(listBeans);
                            // A first page replaces the adapter contents and ends the pull-down
                            // indicator; a later page appends and ends the load-more indicator.
                            if (start == 0) {
                                searchAdapter.setNewData(listBeans);
                                refreshLayout.finishRefreshing();
                            } else {
                                searchAdapter.addData(listBeans);
                                refreshLayout.finishLoadmore();
                            }
                            refreshView();
                        } else {
                            // A non-zero status stops both indicators, because the call may have
                            // come from either a refresh or a load-more.
                            Toast.makeText(SearchActivity.this, "出错了，请稍候再试", Toast.LENGTH_SHORT).show();
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request also stops both indicators, and pageIndex is not
                        // advanced, so a retried load-more asks for the same offset.
                        super.onError(response);
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }
                });
    }

    //获取搜索历史
    private void getSearchHistory() {
        // Reads type-1 history rows with the highest id first. The adapter and click listener are
        // rebuilt on every call, which is how saveHistory and clearHistory refresh the tags.
        List<HistoryBean> historyBeans = LitePal.where("type=1").order("id desc").find(HistoryBean.class);
        final List<String> keyword = new ArrayList<>();
        for (HistoryBean historyBean : historyBeans) keyword.add(historyBean.name);
        if (keyword.size() > 0) {
            tvNoHistory.setVisibility(View.GONE);
            searchHistory.setVisibility(View.VISIBLE);

            TagAdapter tagAdapter = new TagAdapter<String>(keyword) {
                @Override
                public View getView(FlowLayout parent, int position, String keyword) {
                    TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_tag, searchHistory, false);
                    view.setText(keyword);
                    return view;
                }
            };
            searchHistory.setAdapter(tagAdapter);
            searchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    etSearch.setText(keyword.get(position));
                    // A history word starts a fresh search, like a hot word.
                    getSearchData(keyword.get(position), 0);
                    return true;
                }
            });
        } else {
            // With no rows, the no-history text takes the place of the tag layout.
            tvNoHistory.setVisibility(View.VISIBLE);
            searchHistory.setVisibility(View.GONE);
        }
    }

    //获取热搜词
    private void getHotSearchData() {
        // Hot words come from a separate URL with no paging, and this callback handles only the
        // success case.
        OkGo.<String>get(Constants.HOT_SEARCH_URL)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RespBean<HotSearchBean> hotSearchResp = new Gson().fromJson(response.body(), new TypeToken<RespBean<HotSearchBean>>() {
                        }.getType());
                        List<HotSearchBean> dataBeans = hotSearchResp.getSearch_getHotWord().getData();
                        // Weights are compared as integers and the list is then reversed, so
                        // weights 3, 10, 7 end up as 10, 7, 3; comparing numerically keeps 10
                        // ahead of 7, which string order would not.
                        Collections.sort(dataBeans, (bean1, bean2) ->   //按weight小到大排序，反转以weight大到小排序
                                Integer.valueOf(bean1.getWeight()).compareTo(Integer.valueOf(bean2.getWeight())));
                        Collections.reverse(dataBeans);
                        final List<String> keyword = new ArrayList<>();
                        for (HotSearchBean dataBean : dataBeans) keyword.add(dataBean.getKey());
                        TagAdapter tagAdapter = new TagAdapter<String>(keyword) {
                            @Override
                            public View getView(FlowLayout parent, int position, String keyword) {
                                TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_tag, hotSearch, false);
                                view.setText(keyword);
                                return view;
                            }
                        };
                        hotSearch.setAdapter(tagAdapter);
                        // A hot word is copied into the box and searched as a fresh first page,
                        // the same path a history tag takes.
                        hotSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                etSearch.setText(keyword.get(position));
                                getSearchData(keyword.get(position), 0);
                                return true;
                            }
                        });
                    }
                });
    }

    //刷新页面的显示情况
    private void refreshView() {
        // With results, the list is shown and the history/hot group becomes INVISIBLE; with none,
        // the empty message and the group are shown and the refresh layout is GONE.
        if (searchBeanList != null && searchBeanList.size() > 0) {
            tvNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            group.setVisibility(View.INVISIBLE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_return, R.id.iv_search, R.id.tv_clear})
    public void onClick(View view) {
        // The search icon and the keyboard search action both start a first-page search with the
        // box text.
        switch (view.getId()) {
            case R.id.iv_return:
                onBackPressedSupport();
                break;
            case R.id.iv_search:
                getSearchData(etSearch.getText().toString(), 0);
                break;
            case R.id.tv_clear:
                clearHistory();
                break;
        }
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box hides the results and the empty message and brings back the
                // history and hot-word group; the old results stay in the adapter until the next
                // first-page search replaces them.
                if (etSearch.getText().toString().isEmpty()) {
                    refreshLayout.setVisibility(View.GONE);
                    group.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                }
            }
        });
        // Only the IME search action is consumed; returning false for any other action lets the
        // system handle it.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    getSearchData(etSearch.getText().toString(), 0);
                    return true;
                default:
                    return false;
            }
        });
    }

    //保存一条搜索历史，保存前先删除重复的条目
    private void saveHistory(String keyword) {
        // Deleting any earlier row with the same keyword before inserting keeps one row per word,
        // and the new row comes first in the id-descending query.
        LitePal.deleteAll(HistoryBean.class, "type=1 and name=?", keyword);
        HistoryBean history = new HistoryBean();
        history.type = 1;
        history.name = keyword;
        history.save();
        getSearchHistory();
    }

    //清空搜索历史
    private void clearHistory() {
        // Deletes only type-1 rows, then rebuilds the tags so the no-history text appears.
        LitePal.deleteAll(HistoryBean.class, "type=1");
        getSearchHistory();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Cancels this screen's pending requests after the back navigation.
        OkGo.getInstance().cancelTag(this);
    }
}
