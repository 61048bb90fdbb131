package com.chad.library.adapter.base.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 透明度从 0 渐变到 1 的动画
 */
class AlphaInAnimation : BaseAnimation {
    companion object

    private val mFrom = 0f

    /**
     * Returns one 300 ms linear animator that takes the view's alpha from mFrom (0) up to fully
     * opaque.
     */
    override fun animators(view: View): Array<Animator?> {
        val alpha = ObjectAnimator.ofFloat(view, "alpha", mFrom, 1f)
        alpha.duration = 300L
        alpha.interpolator = LinearInterpolator()
        return arrayOf(alpha)
    }
}
