package org.zf.cook.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

import org.zf.cook.R;
import org.zf.cook.model.HistoryBean;
import org.zf.cook.ui.activity.DetailsActivity;

/**
 * Shows previously viewed recipes in the same row layout as the recipe category list, and opens
 * the details screen for the stored rid on tap. Unlike CListAdapter, it leaves the layout's ad
 * container untouched.
 */
public class HistoryAdapter extends BaseQuickAdapter<HistoryBean, BaseViewHolder> {

    public HistoryAdapter(List<HistoryBean> data) {
        super(R.layout.item_clist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HistoryBean item) {
        final Context context = helper.itemView.getContext();

        helper.setText(R.id.item_name, item.name);
        helper.setText(R.id.item_intro, Html.fromHtml(item.intro));
        // The people value is first placed in the format string and the result then parsed as
        // HTML, so markup in either part is rendered.
        helper.setText(R.id.item_people, Html.fromHtml(String.format(Locale.getDefault(), "用餐人数：%s", item.people)));

        ImageView itemImg = helper.getView(R.id.item_img);
        Glide.with(context)
                .load(item.img)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_error)
                .into(itemImg);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailsActivity.actionStart(context, item.rid);
            }
        });
    }
}
