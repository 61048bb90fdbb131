/*
 * Shows a simulated loading bar. A ValueAnimator counts from 0 to 100 over six seconds and starts
 * as soon as the view is built. Each frame goes through updateProgress, which refreshes the bar
 * and the percentage text only when the value jumps past a random step or enters a random final
 * stretch, so the display moves in uneven jumps. At 99 it shows 100%, hides the view and notifies
 * the listener once.
 */
package com.obvadex.game.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvadex.game.R;

import java.util.Random;

/**
 *   description: 资源加载视图
 */
public class SourceLoadView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView progressText;
    /**
     * Value last shown on screen; the next jump is measured from it.
     */
    private int lastProgress;
    /**
     * Random jump of 1 to 15 needed before the display refreshes. This field is separate from the
     * constructor's local start threshold of the same name.
     */
    private int stepSize;
    /**
     * Guards the finish block so the listener fires only once, even though frames keep arriving
     * after 99.
     */
    private boolean completed;
    private LoadingProgressListener progressListener;


    public SourceLoadView(Context context) {
        this(context, null);
    }

    public SourceLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SourceLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.game_layout_loading, this);
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.tv_progress);

        //起始阈值，进度低于该值时重置
        int stepSize = new Random().nextInt(20) + 15;
        //末段阈值，进度超过该值后每次都刷新
        int lastStepSize = new Random().nextInt(15) + 75;

        //动画从0到100驱动进度
        ValueAnimator progressAnimator = ObjectAnimator.ofInt(0, 100);
        // The lambda captures the start threshold (15 to 34) and the final threshold (75 to 89),
        // fixed for this view's lifetime.
        progressAnimator.addUpdateListener(animation -> updateProgress(stepSize, lastStepSize, animation));

        //插值器执行时长
        progressAnimator.setDuration(6000);
        progressAnimator.start();

    }

    /**
     * 执行进度回调
     *
     * @param stepSize     起始阈值
     * @param lastStepSize 末段阈值
     * @param animation    插值器
     */
    private void updateProgress(int stepSize, int lastStepSize, ValueAnimator animation) {
        int currentStep = (Integer) animation.getAnimatedValue();
        //进度低于起始阈值时重置
        if (currentStep < stepSize) {
            // Below the start threshold both are zeroed, so any value above 0 passes the test
            // below and is shown.
            lastProgress = 0;
            this.stepSize = 0;
        }
        //超过随机步长或进入末段后才刷新显示
        if ((currentStep - lastProgress > this.stepSize) || (currentStep > lastStepSize)) {
            // Example: thresholds 20 and 80, lastProgress 18, step 10. A value of 25 gives 7 and
            // is skipped; 29 gives 11 and is shown.
            lastProgress = currentStep;
            if (currentStep < lastStepSize) {
                // Past the final threshold no new step is drawn, because the second test already
                // refreshes every frame.
                this.stepSize = new Random().nextInt(15) + 1;
            }
            progressBar.setProgress(currentStep);
            progressText.setText(currentStep + "%");
        }

        if (currentStep >= 99 && !completed) {
            completed = true;
            if (progressListener != null) {
                progressListener.complete();
            }
            progressBar.setProgress(100);
            progressText.setText("100%");
            setVisibility(GONE);
        }
    }

    /**
     * 设置加载完成回调
     *
     * @param progressListener 进度回调
     */
    public void setProgressListener(LoadingProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 进度回调
     */
    public interface LoadingProgressListener {
        void complete();
    }
}
