/*
 * A fake loading bar that animates from 0 to 100 over six seconds, advancing in random jumps so it
 * looks uneven. When the value reaches 99, the view calls the listener once, shows 100% and hides
 * itself. The animation starts in the constructor, so the listener must be set before those six
 * seconds pass.
 */
package com.obvadex.dou.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvadex.dou.R;

import java.util.Random;

/**
 * DESC: 加载动画view
 */
public class SourceLoadView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView progressText;
    private int lastProgress;
    private int randomStep;
    private LoadingProgressListener progressListener;
    private boolean completed;

    public SourceLoadView(Context context) {
        this(context, null);
    }

    public SourceLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SourceLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dou_layout_loading, this);
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.tv_progress);

        // begin falls in 15 to 34 and pauseValue in 75 to 89, so each instance stalls differently.
        int begin = new Random().nextInt(20) + 15;
        int pauseValue = new Random().nextInt(15) + 75;
        ValueAnimator animator = ObjectAnimator.ofInt(0, 100);
        animator.addUpdateListener(animation -> {
            int currentValue = (int) animation.getAnimatedValue();
            // Below begin the step threshold is 0, so every new value is drawn and the bar moves
            // smoothly at first.
            if (currentValue < begin) {
                lastProgress = 0;
                randomStep = 0;
            }
            int step = currentValue - lastProgress;
            // Between begin and pauseValue the display moves only on jumps larger than randomStep.
            // With lastProgress 40 and randomStep 10, it holds at 40 until the value reaches 51.
            // Past pauseValue every frame is drawn.
            if (step > randomStep || currentValue > pauseValue) {
                lastProgress = currentValue;
                if (currentValue < pauseValue) {
                    // A new random gap of 1 to 15 is picked after each jump, but only below
                    // pauseValue.
                    randomStep = new Random().nextInt(15) + 1;
                }

                progressBar.setProgress(currentValue);
                progressText.setText(currentValue + "%");
            }

            // The check uses 99 or more rather than exactly 100, and the completed flag keeps the
            // callback and the hiding to a single time.
            if (currentValue >= 99 && !completed) {
                completed = true;
                if (progressListener != null) {
                    progressListener.complete();
                }
                progressBar.setProgress(100);
                progressText.setText("100%");

                // The view hides itself, so the host does not need to remove it.
                this.setVisibility(View.GONE);
            }
        });

        animator.setDuration(6000);
        animator.start();
    }

    public void setProgressListener(LoadingProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface LoadingProgressListener {
        void complete();
    }
}
