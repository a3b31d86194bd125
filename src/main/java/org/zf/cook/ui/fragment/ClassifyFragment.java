/*
 * Loads the category tree from the class endpoint and shows it in two linked lists. showClasses
 * turns each top category into a header row and a grid row on the right, and hands the top
 * categories to the left list. selected holds the highlighted top name. Tapping a left item
 * selects it and scrolls the right list to its header. Scrolling the right list selects the header
 * found for its first visible row.
 */
package org.zf.cook.ui.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.zf.cook.Constants;
import org.zf.cook.R;
import org.zf.cook.adapter.LinkedRVRightAdapter;
import org.zf.cook.model.LinkedRVRightBaseBean;
import org.zf.cook.model.LinkedRVRightContentBean;
import org.zf.cook.model.LinkedRVRightHeaderBean;
import org.zf.cook.model.base.BaseResp;
import org.zf.cook.model.classify.ListBean;
import org.zf.cook.ui.base.BaseFragment;

/**
 * Categories tab: top categories on the left, linked to their headers and sub-category grids on
 * the right.
 */
public class ClassifyFragment extends BaseFragment {
    private BaseQuickAdapter<ListBean, BaseViewHolder> leftAdapter;
    private LinkedRVRightAdapter rightAdapter;
    private LinearLayoutManager rightManager;
    private String selected;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initData() {
        RecyclerView rvLeft = getView().findViewById(R.id.rv_left);
        rvLeft.setLayoutManager(new LinearLayoutManager(_mActivity));
        leftAdapter = new BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_sub, null) {
            @Override
            protected void convert(BaseViewHolder helper, final ListBean item) {
                TextView tvName = helper.getView(R.id.sub_name);
                tvName.setText(item.getName());
                // Selection is matched by name, so two top categories with the same name would
                // highlight together.
                boolean isSelected = item.getName().equals(selected);
                tvName.setBackgroundColor(isSelected ? Color.WHITE : Color.parseColor("#EEEEEE"));
                tvName.setTextColor(isSelected ? Color.parseColor("#FF7043") : Color.parseColor("#757575"));
                // The listener is set on each bind, replacing the earlier one on a reused view.
                helper.itemView.setOnClickListener(v -> {
                    select(item.getName());
                    // Offset 0 puts the header at the top of the right list.
                    rightManager.scrollToPositionWithOffset(rightAdapter.getPositionForHeader(item.getName()), 0);
                });
            }
        };
        rvLeft.setAdapter(leftAdapter);
        RecyclerView rvRight = getView().findViewById(R.id.rv_right);
        rightManager = new LinearLayoutManager(_mActivity);
        rvRight.setLayoutManager(rightManager);
        // Starts with an empty mutable list that showClasses fills in place.
        rightAdapter = new LinkedRVRightAdapter(new ArrayList<>());
        rvRight.setAdapter(rightAdapter);
        rvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // a layout pass reports dy 0: only a real scroll moves the selection
                if (dy == 0) return;
                String header = rightAdapter.getHeaderForPosition(rightManager.findFirstVisibleItemPosition());
                // An empty name is skipped, which leaves the current selection as it is.
                if (!header.isEmpty()) select(header);
            }
        });
        OkGo.<String>get(Constants.BASE_URL + "/class")
                .params("appkey", Constants.APP_KEY)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The TypeToken keeps the List<ListBean> type. A failed status drops the
                        // result, so it is read only on status "0"; on failure nothing is shown.
                        BaseResp<List<ListBean>> resp = BaseResp.parse(response.body(), new TypeToken<BaseResp<List<ListBean>>>() {
                        }.getType());
                        if ("0".equals(resp.getStatus())) showClasses(resp.getResult());
                    }
                });
    }

    private void showClasses(List<ListBean> classes) {
        // Adds to the adapter's own list, and notifyDataSetChanged then redraws it. Each top
        // category yields two rows, so 5 top categories make 10 right rows.
        List<LinkedRVRightBaseBean> rightData = rightAdapter.getData();
        for (ListBean top : classes) {
            rightData.add(new LinkedRVRightHeaderBean(top.getName()));
            rightData.add(new LinkedRVRightContentBean(top.getList()));
        }
        rightAdapter.notifyDataSetChanged();
        // The first top category becomes selected before setNewData, so the first bind highlights
        // it. An empty tree leaves selected null.
        if (!classes.isEmpty()) selected = classes.get(0).getName();
        leftAdapter.setNewData(classes);
    }

    private void select(String name) {
        // Skips the full left-list redraw when the name is unchanged.
        if (name.equals(selected)) return;
        selected = name;
        leftAdapter.notifyDataSetChanged();
    }
}
