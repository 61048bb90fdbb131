/*
 * A FrameLayout that inflates one level cell with a number and a reward icon, and styles it from a
 * LevelData. setLevelData picks the background by comparing levelId against the stored current
 * level, so setCurrentLevel must be called first for the background to be right.
 */
package com.obvadex.dou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.dou.R;
import com.obvadex.dou.bean.LevelBean;

/**
 * DESC: 关卡项view
 */
public class DouLevelView extends FrameLayout {
    private TextView levelText;
    private ImageView rewardImage;
    /**
     * Defaults to level 1 until setCurrentLevel is called.
     */
    private int currentLevel = 1;
    LevelBean.LevelData levelData;

    public DouLevelView(Context context) {
        this(context, null);
    }

    public DouLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DouLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.dou_view_level, this);
        levelText = findViewById(R.id.tv_level);
        rewardImage = findViewById(R.id.iv_reward);
    }

    public void setRewardImageResource(int resId) {
        rewardImage.setImageResource(resId);
    }

    public void setLevel(int level) {
        levelText.setText(String.valueOf(level));
    }

    public void setLevelBackground(int resId) {
        levelText.setBackgroundResource(resId);
    }

    public void setLevel(String level) {
        levelText.setText(level);
    }

    public void setRewardVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the icon's space, so cells stay the same size whether
        // or not they have a reward.
        rewardImage.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void setCurrentLevel(int currentLevel){
        this.currentLevel = currentLevel;
    }

    public void setLevelData(LevelBean.LevelData levelData){
        this.levelData = levelData;
        // With null data the stored reference is cleared, but the texts and images keep whatever
        // was shown before.
        if(null != levelData){
            setLevel(levelData.levelId);
            // The icon shows when either the box flag or the cash-out flag equals 1. Other values
            // count as no reward.
            setRewardVisible(levelData.isBox==1 || levelData.isCashOut == 1);
            if(levelData.boxType == 1){
                setRewardImageResource(R.mipmap.dou_icon_level_treasure);
            }

            // Checked after the treasure icon, so a level flagged for both box type 1 and cash-out
            // shows the withdraw icon.
            if(levelData.isCashOut == 1){
                setRewardImageResource(R.mipmap.dou_icon_level_withdraw);
            }

            // With current level 5, level 3 gets the passed background, 7 gets unlock, and 5 first
            // gets unlock and is then overridden to current by the next check.
            if(levelData.levelId < currentLevel){
                setLevelBackground(R.mipmap.dou_icon_level_pass);
            }else {
                setLevelBackground(R.mipmap.dou_icon_level_unlock);
            }

            if(levelData.levelId == currentLevel){
                setLevelBackground(R.mipmap.dou_icon_level_current);
            }
        }
    }

    public LevelBean.LevelData getLevelData(){
        return levelData;
    }
}
