/*
 * Binds each list item, a row of level entries, into the ten fixed DouLevelView slots of the
 * game_item_loop_level layout, and hides any slot past the end of the row. All slots share one
 * click listener. It passes the tapped view, its LevelData and the adapter's currentLevel to
 * levelListener. Callers set levelListener and currentLevel through the public fields.
 * currentLevel is copied into each view during convert and read again when a click happens.
 */
package com.obvadex.game.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvadex.game.R;
import com.obvadex.dou.bean.LevelBean;
import com.obvadex.dou.widget.DouLevelView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class GameLevelAdapter extends BaseQuickAdapter<List<LevelBean.LevelData>, BaseViewHolder> {
    public GameLevelAdapter(@Nullable List<List<LevelBean.LevelData>> data) {
        super(R.layout.game_item_loop_level, data);
    }

    /**
     * Click target for every level slot. While it is null, clicks are ignored. It can be set after
     * the adapter is attached, because it is read only when a click happens.
     */
    public LevelViewListener levelListener;

    /**
     * Level handed to each view in convert and to the listener on click. Views see a new value
     * only after they are rebound, but clicks read the field live.
     */
    public int currentLevel = 1;


    /**
     * One listener is shared by all level views. The cast holds because only DouLevelView slots
     * receive it in convert.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (levelListener != null){
                DouLevelView levelView = (DouLevelView) v;
                levelListener.onClick(levelView,levelView.getLevelData(),currentLevel);
            }
        }
    };


    @Override
    public final void onBindViewHolder(@NotNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public final void convert(@NotNull BaseViewHolder helper, List<LevelBean.LevelData> item) {
        // Slots are collected in a fixed order, so index i of the row maps to dv_level(i+1).
        List<View> levelViews = new ArrayList<>(10);
        levelViews.add(helper.getView(R.id.dv_level1));
        levelViews.add(helper.getView(R.id.dv_level2));
        levelViews.add(helper.getView(R.id.dv_level3));
        levelViews.add(helper.getView(R.id.dv_level4));
        levelViews.add(helper.getView(R.id.dv_level5));
        levelViews.add(helper.getView(R.id.dv_level6));
        levelViews.add(helper.getView(R.id.dv_level7));
        levelViews.add(helper.getView(R.id.dv_level8));
        levelViews.add(helper.getView(R.id.dv_level9));
        levelViews.add(helper.getView(R.id.dv_level10));
        // A null or empty row hides all ten views and returns early.
        if (item == null || item.size() <= 0) {
            for (View levelView : levelViews) {
                levelView.setVisibility(View.GONE);
            }
            return;
        }
        // Example: a row of 3 entries fills slots 1 to 3 and hides slots 4 to 10. A row of 12
        // shows only its first ten, because the loop is bounded by the ten slots.
        for (int i = 0; i < levelViews.size(); i++) {
            DouLevelView view = (DouLevelView) levelViews.get(i);
            // The listener is attached before the visibility check, so hidden slots carry it too.
            view.setOnClickListener(itemClickListener);
            if (i < item.size()) {
                view.setVisibility(View.VISIBLE);
                LevelBean.LevelData data = item.get(i);
                view.setCurrentLevel(currentLevel);
                view.setLevelData(data);
            } else {
                view.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Receives the tapped slot, the LevelData it currently shows, and the adapter's currentLevel
     * at the moment of the click.
     */
    public interface LevelViewListener {
        void onClick(DouLevelView view, LevelBean.LevelData data, int currentLevel);
    }

}
