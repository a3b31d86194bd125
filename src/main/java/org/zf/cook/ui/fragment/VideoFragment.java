/*
 * Shows a vertical feed of video clips one screen at a time, plays the clip that settles in view
 * and lets the user toggle it as a favourite in a local LitePal table. initData wires the
 * RecyclerView with a snap helper and two listeners that start playback, and a refresh layout that
 * calls getVideoData. Each response updates videoList and the adapter together. currentPosition,
 * shared by the listeners, onClick and updateViews, indexes the snapped clip in videoList, and
 * updateViews fills the header views from it. Visibility callbacks pause and resume the player,
 * and onDestroy releases it.
 */
package org.zf.cook.ui.fragment;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hk.ad.AdManager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.zf.cook.R;
import org.zf.cook.adapter.VideoPlayAdapter;
import org.zf.cook.model.FavoriteBean;
import org.zf.cook.model.VideoBean;
import org.zf.cook.model.VideoResp;
import org.zf.cook.ui.base.BaseFragment;
import org.zf.cook.views.MyJzvdStd;

public class VideoFragment extends BaseFragment {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    /**
     * Adapter position of the clip snapped into view; it starts at 0, so the first attached clip
     * plays.
     */
    private int currentPosition;
    private LinearLayoutManager layoutManager;
    /**
     * Next page to request; a non-empty response raises it by one, and a pull-to-refresh resets it
     * to 1.
     */
    private int pageIndex = 1;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    private PagerSnapHelper snapHelper;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;
    @BindView(R.id.tv_like)
    TextView tvLikeCount;
    /**
     * Kept in step with the adapter's items, so positions from the RecyclerView index straight
     * into it.
     */
    private List<VideoBean> videoList;
    private VideoPlayAdapter videoPlayAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initData() {
        this.videoList = new ArrayList<>();
        // Created before any clips are loaded; getVideoData sets its items later.
        this.videoPlayAdapter = new VideoPlayAdapter(null);
        // Clips stack top to bottom.
        this.layoutManager = new LinearLayoutManager(this._mActivity, LinearLayoutManager.VERTICAL, false);
        this.rvVideo.setLayoutManager(this.layoutManager);
        this.rvVideo.setAdapter(this.videoPlayAdapter);
        this.snapHelper = new PagerSnapHelper();
        // The snap helper stops each fling on a single item, so one clip fills the screen and
        // findSnapView below can name it.
        this.snapHelper.attachToRecyclerView(this.rvVideo);
        this.rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Playback switches only after the scroll settles, not for clips passed mid-fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        int childAdapterPosition = recyclerView.getChildAdapterPosition(snapView);
                        // Starting only when the position changed keeps a settle back onto the
                        // same clip from restarting it.
                        if (currentPosition != childAdapterPosition) {
                            videoStart(snapView);
                        }
                        currentPosition = childAdapterPosition;
                        updateViews(currentPosition);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Attaching the child at the current position starts it, which covers the first clip, since
        // no scroll event fires before it shows. A neighbour that a drag brings in does not start.
        this.rvVideo.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (rvVideo.getChildAdapterPosition(view) == currentPosition) {
                    videoStart(view);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.mp_video);
                // Releases players only if the detached view is the one currently playing and it
                // is not fullscreen, so a fullscreen player survives its row scrolling away.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()) && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.releaseAllVideos();
                }
            }
        });
        this.refreshLayout.setHeaderView(new ProgressLayout(this._mActivity));
        this.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout twinklingRefreshLayout) {
                // Refresh forces page 1, which the success handler treats as a replacement;
                // load-more reuses pageIndex as it stands.
                pageIndex = 1;
                getVideoData(pageIndex);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout twinklingRefreshLayout) {
                getVideoData(pageIndex);
            }
        });
        // Loads the first page directly; pageIndex is already 1 here and becomes 2 if the page has
        // clips.
        getVideoData(1);
    }

    public void videoStart(View view) {
        // Releasing first stops any clip still playing, so a single player runs at a time.
        MyJzvdStd.releaseAllVideos();
        ((MyJzvdStd) view.findViewById(R.id.mp_video)).startVideo();
    }

    private void getVideoData(final int page) {
        // The path carries an offset and a page size of 10: page 1 asks from offset 0, page 3 from
        // offset 20.
        OkGo.<String>post("http://api.douguo.net/note/video/" + (page - 1) * 10 + "/10").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                List<VideoBean> video_list = new Gson().fromJson(response.body(), VideoResp.class).getResult().getVideo_list();
                // An empty page leaves pageIndex unchanged, so the next load-more asks for the
                // same offset again.
                if (video_list.size() > 0) {
                    pageIndex++;
                }
                // videoList mirrors the adapter data, and updateViews and onClick index into it by
                // adapter position. Page 1 means refresh, so the old items are dropped once the
                // response arrives; a failed refresh keeps the clips still shown.
                if (page == 1) {
                    videoList.clear();
                }
                videoList.addAll(video_list);
                if (page == 1) {
                    // setNewData replaces the adapter items, matching the cleared videoList.
                    videoPlayAdapter.setNewData(video_list);
                    refreshLayout.finishRefreshing();
                    // After a refresh the header shows clip 0, if there is one.
                    if (video_list.size() > 0) {
                        updateViews(0);
                    }
                    return;
                }
                // Appends to the adapter as videoList was appended, so both keep the same length.
                videoPlayAdapter.addData(video_list);
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Both finish calls run because this callback cannot tell a refresh from a
                // load-more; the list stays as it was.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void updateViews(int position) {
        // position must be a valid index into videoList, which holds exactly what the adapter
        // shows.
        VideoBean videoBean = this.videoList.get(position);
        Glide.with(this._mActivity).load(videoBean.getAuthor().getP()).into(this.ivAvatar);
        this.tvLikeCount.setText(String.valueOf(videoBean.getLike_count()));
        this.tvFavorite.setText(String.valueOf(videoBean.getFavo_count()));
        // A clip carries a note id or, when that is 0, a recipe id; onClick uses the same
        // fallback, so favourites are keyed alike.
        int note_id = videoBean.getNote_id();
        if (note_id == 0) {
            note_id = videoBean.getRecipe_id();
        }
        updateFavState(note_id);
    }

    private boolean isCollect(int rid) {
        // This fragment saves its favourites with type 2; a clip counts as favourited if any such
        // row has its id as rid.
        List<FavoriteBean> favorites = LitePal.where("type=2 and rid=?", String.valueOf(rid)).find(FavoriteBean.class);
        return favorites.size() > 0;
    }

    @OnClick({R.id.tv_favorite})
    public void onClick(View view) {
        // Guards taps before the first page arrives, when there is no clip to read.
        if (this.videoList.isEmpty()) return;
        VideoBean videoBean = this.videoList.get(this.currentPosition);
        int note_id = videoBean.getNote_id();
        if (note_id == 0) {
            note_id = videoBean.getRecipe_id();
        }
        // Tapping toggles: an existing row for this id is deleted, otherwise a new one is saved.
        if (isCollect(note_id)) {
            LitePal.deleteAll(FavoriteBean.class, "type=2 and rid=?", String.valueOf(note_id));
        } else {
            FavoriteBean favoriteBean = new FavoriteBean();
            favoriteBean.rid = note_id;
            favoriteBean.img = videoBean.getVideo_cover();
            favoriteBean.name = videoBean.getVideo_title();
            favoriteBean.author = videoBean.getAuthor().getN();
            favoriteBean.avatar = videoBean.getAuthor().getP();
            // An empty intro is stored, and look holds the like count as text.
            favoriteBean.intro = "";
            favoriteBean.url = videoBean.getVideo_url();
            favoriteBean.look = String.valueOf(videoBean.getLike_count());
            favoriteBean.type = 2;
            favoriteBean.save();
            // The ad manager's insert ad is shown only when a favourite is added, not when one is
            // removed.
            AdManager.getInstance().showInsertAD(this._mActivity);
        }
        // Re-reads the table rather than trusting the branch taken, so the label matches what was
        // stored.
        updateFavState(note_id);
    }

    /**
     * Picks one of two fixed labels by whether the id has a type 2 row.
     */
    private void updateFavState(int rid) {
        if (isCollect(rid)) {
            this.tvFavorite.setText("已收藏");
        } else {
            this.tvFavorite.setText("收藏");
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Only on API 23 and up, the window lays out behind the status bar with stable insets, so
        // the clips reach the top of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this._mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Resumes the clip that onSupportInvisible paused when this fragment shows again.
        MyJzvdStd.goOnPlayOnResume();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        MyJzvdStd.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player so playback does not outlive the fragment.
        MyJzvdStd.releaseAllVideos();
    }
}
