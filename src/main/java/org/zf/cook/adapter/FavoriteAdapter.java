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
import org.zf.cook.model.FavoriteBean;
import org.zf.cook.ui.activity.DetailsActivity;
import org.zf.cook.ui.activity.FavoriteActivity;
import org.zf.cook.ui.activity.VideoActivity;

/**
 * Shows saved favorites that are either recipes (type 1) or entries of any other type, and routes
 * taps by type to the recipe details screen or the video screen. The delete button passes the
 * entry's type and rid to FavoriteActivity.deleteFavorite.
 */
public class FavoriteAdapter extends BaseQuickAdapter<FavoriteBean, BaseViewHolder> {

    public FavoriteAdapter(List<FavoriteBean> data) {
        super(R.layout.item_favorite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FavoriteBean item) {
        final Context context = helper.itemView.getContext();

        helper.setText(R.id.item_name, item.name);
        helper.setText(R.id.item_intro, Html.fromHtml(item.intro));
        // The people count is shown only for recipes; other types clear it in a recycled row.
        if (item.type == 1) {
            helper.setText(R.id.item_people, Html.fromHtml(String.format(Locale.getDefault(), "用餐人数：%s", item.people)));
        } else {
            helper.setText(R.id.item_people, "");
        }

        ImageView itemImg = helper.getView(R.id.item_img);
        Glide.with(context)
                .load(item.img)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_error)
                .into(itemImg);

        // The context is cast to FavoriteActivity, so this adapter works only inside that
        // activity.
        helper.getView(R.id.item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FavoriteActivity) context).deleteFavorite(item.type, item.rid);
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same type test as the people count: 1 opens recipe details, and any other value
                // opens VideoActivity with the same rid.
                if (item.type == 1) {
                    DetailsActivity.actionStart(context, item.rid);
                } else {
                    VideoActivity.actionStart(context, item.rid);
                }
            }
        });
    }
}
