package org.zf.cook.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

import org.zf.cook.R;
import org.zf.cook.model.VideoBean;
import org.zf.cook.views.MyJzvdStd;

/**
 * Binds video entries into players, setting the author, title and video URL, and starts playback
 * only for the first position.
 */
public class VideoPlayAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    public VideoPlayAdapter(List<VideoBean> data) {
        super(R.layout.item_video_play, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        final Context context = helper.itemView.getContext();
        MyJzvdStd mp_video = helper.getView(R.id.mp_video);

        // The author's name is shown with an @ prefix; for example, name "abc" displays as "@abc".
        mp_video.tvAuthor.setText(String.format(Locale.CHINA, "@%s", item.getAuthor().getN()));
        mp_video.tvDesc.setText(item.getVideo_title());
        // The same video URL is also loaded through Glide below as the player's thumbnail.
        mp_video.setUp(item.getVideo_url(), "", 0);

        // 以视频地址作为封面图
        Glide.with(context)
                .load(item.getVideo_url())
                .into(mp_video.thumbImageView);

        // Only the row at position 0 starts playing when bound; other rows are set up but not
        // started here.
        if (helper.getLayoutPosition() == 0) {
            mp_video.startVideo();
        }
    }
}
