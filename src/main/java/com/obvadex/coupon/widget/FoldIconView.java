/*
 * Draws up to three 30dp icons from URLs in a RelativeLayout, each placed only by a left margin,
 * so icons added later draw over earlier ones. Lists of one or two icons are spaced 35dp apart.
 * Longer lists keep only the first three icons and overlap them at 10dp steps.
 */
package com.obvadex.coupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvadex.base.utils.image.GlideUtils;
import com.obvadex.common.util.ScreenUtils;

import java.util.List;

/**
 * 折叠式图标布局
 */
public class FoldIconView extends RelativeLayout {
    public FoldIconView(Context context) {
        this(context, null);
    }

    public FoldIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置图标数据
     *
     * @param iconList url 数组数据
     */
    public void setData(List<String> iconList) {
        // A null list returns before removeAllViews and leaves the current icons in place, while
        // an empty list clears them.
        if (iconList == null) {
            return;
        }

        // 先清空
        removeAllViews();
        int size = iconList.size();
        int maxLeftMargin = 35;
        if (size < 3) {
            for (int i = 0; i < iconList.size(); i++) {
                // For example, two icons get left margins of 0 and 35dp.
                addIconView(iconList.get(i), maxLeftMargin * i);
            }
        } else {
            // 三个及以上只显示前三个，间距缩小使其重叠
            for (int i = 0; i < 3; i++) {
                // Margins of 0, 10 and 20dp against a 30dp width make each icon cover two thirds
                // of the one before it.
                addIconView(iconList.get(i), i * 10);
            }
        }
    }

    /**
     * 添加图标显示
     *
     * @param url        路径
     * @param leftMargin 左边距
     */
    private void addIconView(String url, int leftMargin) {
        ImageView imageView = new ImageView(getContext());
        // 大小，与显示的图标相匹配即可
        LayoutParams params = new LayoutParams(ScreenUtils.dp2px(30), ScreenUtils.dp2px(30));
        // 设置左边距
        params.leftMargin = ScreenUtils.dp2px(leftMargin);
        imageView.setLayoutParams(params);
        GlideUtils.loadImage(getContext(), url, imageView);
        addView(imageView);
    }
}
