package org.zf.cook.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hk.ad.AdManager;
import com.hk.ad.ad_ty.ADConfigTY;
import com.hk.ad.interfaces.InterfaceAD;

import java.util.List;

import org.zf.cook.Constants;
import org.zf.cook.R;
import org.zf.cook.model.classify.details.ProcessBean;

/**
 * Lists a recipe's cooking steps and hides all but the first two behind a rewarded video ad. While
 * AD_OPEN is on and Constants.isUnlock is false, only two steps are counted and the second row
 * shows an animated prompt. Tapping the prompt plays the ad, and any outcome (failure, skip or
 * reward) sets isUnlock and refreshes the list so every step appears. Because isUnlock is static,
 * the unlock holds for all later step lists in the process.
 */
public class StepAdapter extends BaseQuickAdapter<ProcessBean, BaseViewHolder> {

    public StepAdapter(List<ProcessBean> data) {
        super(R.layout.item_step, data);
    }

    @Override
    public int getItemCount() {
        // 未解锁时只显示前两步
        return Constants.isUnlock || !ADConfigTY.AD_OPEN ? getData().size() : Math.min(2, getData().size());
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProcessBean item) {
        final Context context = helper.itemView.getContext();

        // The step number is the layout position plus one, so position 0 shows "1、" before the
        // step text.
        helper.setText(R.id.step_index, Html.fromHtml((helper.getLayoutPosition() + 1) + "、" + item.getPcontent()));

        ImageView stepImg = helper.getView(R.id.step_img);
        Glide.with(context)
                .load(item.getPic())
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_error)
                .into(stepImg);

        final LinearLayout llAd = helper.getView(R.id.ll_ad);
        ImageView arrow = helper.getView(R.id.iv_arrow);
        // The prompt is tied to position 1, the last visible row while locked. Every other row
        // hides it and stops the arrow animation, because views are recycled.
        if (helper.getLayoutPosition() == 1 && !Constants.isUnlock && ADConfigTY.AD_OPEN) {
            llAd.setVisibility(View.VISIBLE);
            Animation downAnim = AnimationUtils.loadAnimation(context, R.anim.arrow_down);
            arrow.startAnimation(downAnim);
            llAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is never enabled again here; after unlock, the rebind hides it.
                    llAd.setEnabled(false); // 防止快速点击跳转多个广告
                    // The context is cast to Activity, so this list must live in an Activity.
                    AdManager.getInstance().showRewardVideoAD((Activity) context, 1, new InterfaceAD() {
                        @Override
                        public void onAdFaild() {
                            unlock();
                        }

                        @Override
                        public void onSkip() {
                            unlock();
                        }

                        @Override
                        public void onReward() {
                            unlock();
                        }
                    });
                }
            });
        } else {
            arrow.clearAnimation();
            llAd.setVisibility(View.GONE);
        }
    }

    /**
     * The shared flag is set before notifyDataSetChanged, so the refresh counts every step in
     * getItemCount and rebinds position 1 without the prompt.
     */
    private void unlock() {
        Constants.isUnlock = true;
        notifyDataSetChanged();
    }
}
