/*
 * Sets up the level map when the fragment is lazily loaded: it attaches a level adapter, decodes
 * the decorative GIFs after 500 ms and wires the start button to the cloud entrance.
 */
package com.obvadex.game;

import android.animation.Animator;
import android.view.View;

import com.obvadex.base.base.DataBindingConfig;
import com.obvadex.base.fragment.MvvmLazyLiveDataFragment;
import com.obvadex.game.adapter.GameLevelAdapter;
import com.obvadex.dou.bean.LevelBean;
import com.obvadex.game.databinding.GameFragmentBinding;
import com.obvadex.game.util.AnimationUtil;
import com.obvadex.game.viewmodel.GameViewModel;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Level map without a Unity player. Start plays the cloud entrance, shows the empty container and
 * opens the game screen (GameActivity), which holds the player.
 */
public class GameFragment extends MvvmLazyLiveDataFragment<GameFragmentBinding, GameViewModel> {
    /**
     * Row list given to the adapter by reference, so changes must be made in place for the adapter
     * to see them.
     */
    List<List<LevelBean.LevelData>> levels = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.game_fragment;
    }

    @Override
    public final DataBindingConfig getVariableHolder() {
        // Only the view model is bound here; unlike the activity, no listener variable is set.
        return new DataBindingConfig()
                .addBindingParam(BindingIds.viewModel, viewModel);
    }

    @Override
    public final void onLazyLoad() {
        super.onLazyLoad();

        binding.recycleView.setAdapter(new GameLevelAdapter(levels));
        // The GIFs load 500 ms later, as in the activity.
        binding.recycleView.postDelayed(GameFragment.this::loadGif, 500L);

        binding.stPlay.setOnClickListener(this::onStartClick);
    }

    /**
     * Plays the cloud entrance. When it ends, the clouds are set to GONE and the game screen
     * opens.
     */
    private void onStartClick(View view) {
        AnimationUtil.playEntrance(binding.ivCloud1, binding.ivCloud2, binding.ivCloud3, new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.ivCloud1.setVisibility(View.GONE);
                binding.ivCloud2.setVisibility(View.GONE);
                binding.ivCloud3.setVisibility(View.GONE);

                // Skipped when the fragment has no activity, since an activity is needed to start
                // the game screen.
                if (getActivity() != null) {
                    binding.flUnity3d.removeAllViews();
                    binding.flUnity3d.setVisibility(View.VISIBLE);
                    GameActivity.start(getActivity());
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
    }

    /**
     * Same GIF setup as the activity: a decode failure skips the remaining GIFs and is ignored.
     */
    private void loadGif() {
        try {
            GifDrawable redPacketDrawable = new GifDrawable(getResources(), R.mipmap.game_gif_draw_red_packet);
            binding.ivGifDrawRedPacket.setImageDrawable(redPacketDrawable);
            AnimationUtil.startRotation(binding.ivLightDrawRedPacket);

            GifDrawable withdrawDrawable = new GifDrawable(getResources(), R.mipmap.game_gif_withdraw);
            binding.ivGifWithdraw.setImageDrawable(withdrawDrawable);
            AnimationUtil.startRotation(binding.ivLightWithdraw);

            GifDrawable couponCenterDrawable = new GifDrawable(getResources(), R.mipmap.game_gif_coupon_center);
            binding.ivGifGetCouponCenter.setImageDrawable(couponCenterDrawable);
            AnimationUtil.startRotation(binding.ivLightGetCouponCenter);
        } catch (Exception ignore) {

        }
    }

}
