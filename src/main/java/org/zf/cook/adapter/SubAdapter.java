package org.zf.cook.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zf.cook.R;
import org.zf.cook.model.classify.ListBean;
import org.zf.cook.ui.activity.ClassifyActivity;

/**
 * Lists subcategory names and opens the category screen for the tapped one, passing its classid
 * and name. LinkedRVRightAdapter creates one of these for each content row's grid.
 */
public class SubAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

    public SubAdapter(List<ListBean> data) {
        super(R.layout.item_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ListBean item) {
        final Context context = helper.itemView.getContext();

        helper.setText(R.id.sub_name, item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassifyActivity.actionStart(context, item.getClassid(), item.getName());
            }
        });
    }
}
