package com.obvadex.b.main.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A self-rendered feed ad of any network: its texts and images, and binding it to the app's views.
 */
public interface ObvaDexAdNativeData {
    void bindView(Context context, ViewGroup viewGroup, FrameLayout flMedia, List<View> clickViews, NativeAdListener adListener);

    void destroy();

    String getLogoUrl();

    int getAdFrom();

    int getAdPatternType();

    boolean isAPP();

    int getAppScore();

    String getDese();

    String getIconUrl();

    List<String> getImgList();

    String getImgUrl();

    String getTitle();

    int getVideoDuration();

    void resume();
}
