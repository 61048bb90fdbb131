/*
 * Sets up a lazily loaded screen with a level list, delayed GIF and rotating-light effects, and a
 * play button. onLazyLoad wires everything: it builds the level adapter over levelGroups, queues
 * initGifAnimations on the RecyclerView, and attaches the play click. Each tap runs
 * playCloudAnimation. When that animation ends, it hides the three cloud views and calls
 * startUnity, which reveals the flUnity3d container only while the fragment still has an activity.
 */
package com.obvadex.dou;

import android.animation.Animator;
import android.view.View;

import com.obvadex.base.base.DataBindingConfig;
import com.obvadex.base.fragment.MvvmLazyLiveDataFragment;
import com.obvadex.dou.adapter.DouPainterLevelAdapter;
import com.obvadex.dou.bean.LevelBean;
import com.obvadex.dou.databinding.DouFragmentBinding;
import com.obvadex.game.util.AnimationUtil;
import com.obvadex.dou.viewmodel.DouPainterViewModel;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class DouPainterFragment extends MvvmLazyLiveDataFragment<DouFragmentBinding, DouPainterViewModel> {

    /**
     * Handed to the adapter in onLazyLoad. Each inner list fills one row of the level list, and at
     * most ten of its entries are shown per row.
     */
    List<List<LevelBean.LevelData>> levelGroups = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.dou_fragment;
    }

    @Override
    public DataBindingConfig getVariableHolder() {
        // Exposes viewModel to the layout under the BR.vm variable.
        return new DataBindingConfig().addBindingParam(BR.vm, viewModel);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

        // A new adapter is created and set each time onLazyLoad runs.
        DouPainterLevelAdapter levelAdapter = new DouPainterLevelAdapter(levelGroups);
        binding.recycleView.setAdapter(levelAdapter);

        // Runs 500 ms later on the main thread through the view's queue, after onLazyLoad has
        // returned.
        binding.recycleView.postDelayed(() -> initGifAnimations(), 500);


        // Every tap calls playCloudAnimation again. Nothing here stops a second tap while an
        // earlier animation is still running.
        binding.stPlay.setOnClickListener(v -> playCloudAnimation(v));
    }


    /**
     * 播放云的动画
     */
    private void playCloudAnimation(View view) {
        // The three cloud views are passed together to one playEntrance call. Only the end
        // callback does any work.
        AnimationUtil.playEntrance(binding.ivCloud1, binding.ivCloud2,
                binding.ivCloud3, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The clouds are hidden only after the animation finishes, so they stay on
                        // screen for its whole run.
                        binding.ivCloud1.setVisibility(View.GONE);
                        binding.ivCloud2.setVisibility(View.GONE);
                        binding.ivCloud3.setVisibility(View.GONE);
                        // The end callback can arrive after the fragment has left its activity,
                        // which is why startUnity checks getActivity first.
                        DouPainterFragment.this.startUnity();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * 播放游戏
     */
    private void startUnity() {
        // getActivity() is null once the fragment is detached, and in that case the container is
        // left untouched.
        if (getActivity() != null) {
            // Any child views from an earlier run are cleared before the container is shown.
            binding.flUnity3d.removeAllViews();
            binding.flUnity3d.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载 gif 并启动光效动画
     */
    private void initGifAnimations() {
        // An exception at any step jumps straight to the catch, so GIFs and rotations later in the
        // block are not started.
        try {
            // Each GIF is paired with the rotating light view that sits beside it: red packet,
            // withdraw, then coupon center.
            GifDrawable gifDraw = new GifDrawable(getResources(), R.mipmap.dou_gif_draw_red_packet);
            binding.ivGifDrawRedPacket.setImageDrawable(gifDraw);
            AnimationUtil.startRotation(binding.ivLightDrawRedPacket);

            GifDrawable gifDraw2 = new GifDrawable(getResources(), R.mipmap.dou_gif_withdraw);
            binding.ivGifWithdraw.setImageDrawable(gifDraw2);
            AnimationUtil.startRotation(binding.ivLightWithdraw);

            GifDrawable gifDraw3 = new GifDrawable(getResources(), R.mipmap.dou_gif_coupon_center);
            binding.ivGifGetCouponCenter.setImageDrawable(gifDraw3);
            AnimationUtil.startRotation(binding.ivLightGetCouponCenter);

        } catch (Exception e) {

        }
    }


}
