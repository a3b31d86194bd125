/*
 * Loads one recipe from the detail endpoint by the id passed in the intent. It then fills the
 * views, stores a browse-history row and sets the favorite label. Favorites and history live in
 * LitePal tables keyed by type and rid; recipes use type 1 for favorites and type 2 for history.
 * The favorite button acts only after the details arrive, because toggleFavorite copies from the
 * loaded bean. updateFavState rereads the table each time, so the label follows the stored rows
 * and not an in-memory flag.
 */
package org.zf.cook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Locale;

import org.litepal.LitePal;
import org.zf.cook.Constants;
import org.zf.cook.R;
import org.zf.cook.adapter.FoodAdapter;
import org.zf.cook.adapter.StepAdapter;
import org.zf.cook.model.FavoriteBean;
import org.zf.cook.model.HistoryBean;
import org.zf.cook.model.base.BaseResp;
import org.zf.cook.model.classify.details.DetailsBean;
import org.zf.cook.ui.base.BaseActivity;

/**
 * A recipe's details: picture, intro, materials and steps, with a favorite toggle. Each opening is
 * recorded in the browse history.
 */
public class DetailsActivity extends BaseActivity {
    private static final String KEY_ID = "id";
    private int id;
    private DetailsBean details;
    private TextView tvFavorite;

    public static void actionStart(Context context, int id) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra gives id 0. The same id keys the request, the history row and the
        // favorite rows.
        id = getIntent().getIntExtra(KEY_ID, 0);
        findViewById(R.id.iv_return).setOnClickListener(v -> finish());
        tvFavorite = findViewById(R.id.tv_favorite);
        // Clicks before the details load do nothing, since toggleFavorite returns while details is
        // null.
        tvFavorite.setOnClickListener(v -> toggleFavorite());
        OkGo.<String>get(Constants.BASE_URL + "/detail")
                .params("appkey", Constants.APP_KEY)
                .params("id", id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The TypeToken keeps the generic DetailsBean type for parsing. A failed
                        // status leaves the result null, so it is read only on status "0".
                        BaseResp<DetailsBean> resp = BaseResp.parse(response.body(), new TypeToken<BaseResp<DetailsBean>>() {
                        }.getType());
                        if ("0".equals(resp.getStatus())) {
                            showDetails(resp.getResult());
                        } else {
                            Toast.makeText(DetailsActivity.this, "出错了，请稍候再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void showDetails(DetailsBean bean) {
        // Kept for toggleFavorite, which copies the name, picture, intro and people count from it.
        details = bean;
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) findViewById(R.id.tv_intro)).setText(Html.fromHtml(bean.getContent()));
        ((TextView) findViewById(R.id.tv_people)).setText(String.format(Locale.getDefault(), "用餐人数：%s", bean.getPeoplenum()));
        // Shows the placeholder while loading and the error drawable if loading fails.
        Glide.with(this)
                .load(bean.getPic())
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_error)
                .into((ImageView) findViewById(R.id.iv_pic));
        RecyclerView rvFood = findViewById(R.id.rv_food);
        rvFood.setLayoutManager(new LinearLayoutManager(this));
        rvFood.setAdapter(new FoodAdapter(bean.getMaterial()));
        RecyclerView rvStep = findViewById(R.id.rv_step);
        rvStep.setLayoutManager(new LinearLayoutManager(this));
        rvStep.setAdapter(new StepAdapter(bean.getProcess()));
        // 记录浏览历史，重复打开的菜谱移到最前
        LitePal.deleteAll(HistoryBean.class, "type=2 and rid=?", String.valueOf(id));
        HistoryBean history = new HistoryBean();
        history.type = 2;
        history.rid = id;
        history.name = bean.getName();
        history.img = bean.getPic();
        history.intro = bean.getContent();
        history.people = bean.getPeoplenum();
        // Saved only after the details load successfully, so a failed request records no history.
        history.save();
        // Sets the first label from the stored favorites once the recipe is shown.
        updateFavState();
    }

    private boolean isCollect() {
        // True when at least one recipe favorite with this id is stored.
        return LitePal.where("type=1 and rid=?", String.valueOf(id)).find(FavoriteBean.class).size() > 0;
    }

    private void toggleFavorite() {
        // Nothing can be stored until showDetails has run.
        if (details == null) return;
        if (isCollect()) {
            // deleteAll removes every matching row, so any duplicates go together.
            LitePal.deleteAll(FavoriteBean.class, "type=1 and rid=?", String.valueOf(id));
        } else {
            FavoriteBean favorite = new FavoriteBean();
            favorite.type = 1;
            favorite.rid = id;
            favorite.name = details.getName();
            favorite.img = details.getPic();
            favorite.intro = details.getContent();
            favorite.people = details.getPeoplenum();
            // author, avatar, url and look stay null for recipe favorites.
            favorite.save();
        }
        updateFavState();
    }

    private void updateFavState() {
        // Rereads the table, so the label matches what is stored after either branch.
        tvFavorite.setText(isCollect() ? "已收藏" : "收藏");
    }
}
