/*
 * Plays a saved recipe video full screen. actionStart passes the recipe id, and getRecipeData
 * loads the matching type-2 row from the local database to fill in the avatar, view count, caption
 * and player. The player's static hooks follow the activity lifecycle: resume and pause are
 * forwarded to it, and destroy releases every player.
 */
package org.zf.cook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.Locale;

import org.litepal.LitePal;
import org.zf.cook.R;
import org.zf.cook.model.FavoriteBean;
import org.zf.cook.ui.base.BaseActivity;
import org.zf.cook.views.MyJzvdStd;

public class VideoActivity extends BaseActivity {
    private static final String KEY_RECIPE_ID = "recipe_id";
    @BindView(R.id.tv_like)
    TextView tvLikeCount;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    public static void actionStart(Context context, int recipeId) {
        Intent intent = new Intent(context, VideoActivity.class);
        // read back with getStringExtra, so it is stored as text
        intent.putExtra(KEY_RECIPE_ID, String.valueOf(recipeId));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String recipeId = getIntent().getStringExtra(KEY_RECIPE_ID);
        // From API 23 on, the layout extends under the status bar with stable insets, so the video
        // can fill the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getRecipeData(recipeId);
    }

    private void getRecipeData(String recipeId) {
        // Takes the first local row with type 2 and this rid; at least one such row must exist,
        // because get(0) throws on an empty result.
        FavoriteBean recipeBean = LitePal.where("type=2 and rid=?", recipeId).find(FavoriteBean.class).get(0);
        Glide.with(this).load(recipeBean.avatar).into(ivAvatar);
        tvLikeCount.setText(String.valueOf(recipeBean.look));
        // Any player still active is released before this one is set up and started.
        MyJzvdStd.releaseAllVideos();
        MyJzvdStd jzVideo = findViewById(R.id.mp_video);
        // The author is shown with a leading @ in the player overlay, and the recipe name serves
        // as the description.
        jzVideo.tvAuthor.setText(String.format(Locale.CHINA, "@%s", recipeBean.author));
        jzVideo.tvDesc.setText(recipeBean.name);
        jzVideo.setUp(recipeBean.url, "", 0);
        jzVideo.startVideo();
    }

    @OnClick(R.id.iv_return)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyJzvdStd.goOnPlayOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MyJzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyJzvdStd.releaseAllVideos();
    }

}
