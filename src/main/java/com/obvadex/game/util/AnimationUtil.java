/*
 * Two static helpers. startRotation spins a view endlessly around its own centre with a view
 * animation. playEntrance makes three views visible and, over 1.5 seconds, fades them from half to
 * full opacity while sliding view1 in from the left and the other two from the right, reporting to
 * the caller's listener.
 */
package com.obvadex.game.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 动画工具类
 **/
public final class AnimationUtil {

    /**
     * 开启旋转动画
     */
    public static void startRotation(View view) {
        // The pivot is 0.5 of the view's own width and height, so it turns in place, one full turn
        // every 5000 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(0F, 360F,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //共有5000毫秒
        rotateAnimation.setDuration(5000);
        //表示动画执行完后是否停留在执行完的状态
        rotateAnimation.setFillAfter(true);
        //匀速执行
        rotateAnimation.setInterpolator(new LinearInterpolator());
        //重复执行的方式
        //RESTART-从头开始，REVERSE-从结尾往回执行
        rotateAnimation.setRepeatMode(Animation.RESTART);
        //动画循环的次数为无限循环
        rotateAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        //设置旋转动画监听
        rotateAnimation.setAnimationListener(null);
        // This is a view animation: it changes how the view is drawn, not its layout position.
        view.startAnimation(rotateAnimation);
    }

    /**
     * 滑入的动画: view1 从左边滑入, view2 和 view3 从右边滑入
     */
    public static void playEntrance(View view1,View view2,View view3, Animator.AnimatorListener listener){
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        view3.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // Each slide starts one view width away from the view's place: a 300 px wide view1 moves
        // from -300 to 0, and view2 and view3 move from plus their width to 0. The widths are read
        // here, at call time.
        set.setDuration(1500).playTogether(
                //透明度，0.5到1
                ObjectAnimator.ofFloat(view1, "alpha", 0.5f, 1f)
                //位移，负的控件宽到0，表示从左边滑入
                , ObjectAnimator.ofFloat(view1, "translationX", -view1.getWidth(), 0)

                , ObjectAnimator.ofFloat(view2, "alpha", 0.5f, 1f)
                , ObjectAnimator.ofFloat(view2, "translationX", view2.getWidth(), 0)

                , ObjectAnimator.ofFloat(view3, "alpha", 0.5f, 1f)
                , ObjectAnimator.ofFloat(view3, "translationX", view3.getWidth(), 0)
        );
        set.addListener(listener);
        set.start();
    }

}
