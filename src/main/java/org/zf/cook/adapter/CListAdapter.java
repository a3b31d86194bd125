package org.zf.cook.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hk.ad.AdManager;
import com.hk.ad.ad_gdt.ADConfigGDT;

import java.util.List;
import java.util.Locale;

import org.zf.cook.R;
import org.zf.cook.model.classify.list.ListBean;
import org.zf.cook.ui.activity.DetailsActivity;
import org.zf.cook.utils.DisplayUtil;

/**
 * Binds recipe list items into rows showing name, HTML intro, diner count and image, and opens the
 * details screen for the item id on tap. Every third row also hosts an inline native ad. Rows that
 * show no ad clear the ad container.
 */
public class CListAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

    public CListAdapter(List<ListBean> data) {
        super(R.layout.item_clist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ListBean item) {
        final Context context = helper.itemView.getContext();

        helper.setText(R.id.item_name, item.getName());
        // Html.fromHtml renders any markup in the intro as formatted text instead of showing raw
        // tags.
        helper.setText(R.id.item_intro, Html.fromHtml(item.getContent()));
        helper.setText(R.id.item_people, Html.fromHtml(String.format(Locale.getDefault(), "用餐人数：%s", item.getPeoplenum())));

        ImageView itemImg = helper.getView(R.id.item_img);
        Glide.with(context)
                .load(item.getPic())
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_error)
                .into(itemImg);

        FrameLayout nativeContainer = helper.getView(R.id.native_container);
        // Positions 0, 3, 6 and so on show an ad. Other rows must empty the container, because a
        // recycled view may still hold an ad from an earlier position.
        if (helper.getLayoutPosition() % 3 == 0) {
            // 显示模版渲染信息流广告
            AdManager.getInstance().closeNativeAd(nativeContainer);
            // The old ad is closed and its views removed before a new one is requested, so a
            // reused container never stacks two ads.
            nativeContainer.removeAllViews();
            // Ad width is the screen width in dp minus 16; for example, if px2dp yields 360, the
            // ad is 344 wide.
            int adWidth = DisplayUtil.px2dp(context, DisplayUtil.getScreenWidth(context)) - 16;
            // The context is cast to Activity, so this list must live in an Activity.
            AdManager.getInstance().showNativeAd((Activity) context, nativeContainer, adWidth, 0, ADConfigGDT.NATIVE_NO_IMG_ID);
        } else {
            nativeContainer.removeAllViews();
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailsActivity.actionStart(context, item.getId());
            }
        });
    }
}
