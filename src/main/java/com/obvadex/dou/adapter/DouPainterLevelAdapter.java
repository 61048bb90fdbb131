/*
 * Binds each row, a list of LevelData, onto ten fixed DouLevelView slots in dou_item_loop_level.
 * Slot i shows entry i, and slots past the row's size are hidden. All slots share one click
 * listener, which forwards the clicked view, its data and the current currentLevel to
 * levelListener when one is set. currentLevel is read at bind time and again at click time, so
 * changing it updates visible slots only after the rows are rebound.
 */
package com.obvadex.dou.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvadex.dou.R;
import com.obvadex.dou.bean.LevelBean;
import com.obvadex.dou.widget.DouLevelView;

import java.util.ArrayList;
import java.util.List;

public class DouPainterLevelAdapter extends BaseQuickAdapter<List<LevelBean.LevelData>, BaseViewHolder> {

    /**
     * 当前等级
     */
    public int currentLevel = 1;

    public DouPainterLevelAdapter(@Nullable List<List<LevelBean.LevelData>> data) {
        super(R.layout.dou_item_loop_level, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder,@NonNull List<LevelBean.LevelData> item) {
        // The list order fixes the slot-to-entry mapping: index 0 is dv_level1 and index 9 is
        // dv_level10.
        List<View> levelViewList = new ArrayList<>(10);
        levelViewList.add(baseViewHolder.getView(R.id.dv_level1));
        levelViewList.add(baseViewHolder.getView(R.id.dv_level2));
        levelViewList.add(baseViewHolder.getView(R.id.dv_level3));
        levelViewList.add(baseViewHolder.getView(R.id.dv_level4));
        levelViewList.add(baseViewHolder.getView(R.id.dv_level5));
        levelViewList.add(baseViewHolder.getView(R.id.dv_level6));
        levelViewList.add(baseViewHolder.getView(R.id.dv_level7));
        levelViewList.add(baseViewHolder.getView(R.id.dv_level8));
        levelViewList.add(baseViewHolder.getView(R.id.dv_level9));
        levelViewList.add(baseViewHolder.getView(R.id.dv_level10));

        // For a null or empty row, no slot is touched, so a recycled holder keeps whatever it
        // showed before. For a row of 7, slots 0–6 become visible and bound, and slots 7–9 are set
        // to GONE.
        if (item != null && item.size() > 0) {
            for (int i = 0; i < levelViewList.size(); i++) {
                DouLevelView levelView = (DouLevelView) levelViewList.get(i);
                // The listener is attached to every slot, including the ones about to be hidden.
                levelView.setOnClickListener(itemClickListener);
                if (i<item.size()) {
                    levelView.setVisibility(View.VISIBLE);
                    LevelBean.LevelData levelData = item.get(i);
                    levelView.setCurrentLevel(currentLevel);
                    levelView.setLevelData(levelData);
                } else {
                    levelView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * While this is null, clicks on level views are ignored.
     */
    public LevelViewListener levelListener;

    /**
     * One shared listener for all slots. The cast holds because it is only ever attached to
     * DouLevelView slots.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (levelListener != null) {
                DouLevelView levelView = (DouLevelView) v;
                // currentLevel is read at click time, so it reflects any change made after the row
                // was bound.
                levelListener.onClick(levelView, levelView.getLevelData(), currentLevel);
            }
        }
    };


    /**
     * Receives the clicked level view, the data it was last bound to, and the adapter's current
     * level.
     */
    public interface LevelViewListener {
        public void onClick(DouLevelView view, LevelBean.LevelData levelData, int currentLevel);
    }

}
