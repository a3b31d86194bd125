package org.zf.cook.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

import org.zf.cook.R;
import org.zf.cook.model.DailyBean;
import org.zf.cook.ui.activity.DetailsActivity;

/**
 * Binds daily recommendation items into rows showing name, diner count and image. A tap opens the
 * details screen, limited to one navigation per second.
 */
public class DailyAdapter extends BaseQuickAdapter<DailyBean, BaseViewHolder> {
    /**
     * Static, so the one-second limit is shared by every DailyAdapter instance, not just this
     * list.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    public DailyAdapter(List<DailyBean> data) {
        super(R.layout.item_daily, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DailyBean item) {
        final Context context = helper.itemView.getContext();

        helper.setText(R.id.item_name, item.getName());
        helper.setText(R.id.item_people, Html.fromHtml(String.format(Locale.getDefault(), "用餐人数：%s", item.getPeoplenum())));

        ImageView itemImg = helper.getView(R.id.item_img);
        Glide.with(context)
                .load(item.getPic())
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_error)
                .into(itemImg);

        helper.itemView.setOnClickListener(v -> {
            //防止双击跳转多个详情页面
            long currentTime = System.currentTimeMillis();
            // For example, taps at 0 ms and 400 ms open one screen; a tap at 1000 ms passes
            // because the gap equals MIN_CLICK_DELAY_TIME.
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                DetailsActivity.actionStart(context, item.getId());
            }
        });
    }
}
