/*
 * Process-wide holder of shared ad state: listeners, activities, feed items, reward loaders and
 * views waiting to be handled. It is created lazily by getInstance and reached from other classes,
 * such as BaseRewardLoader, which removes the video native entry when a cached reward ad cannot be
 * shown. Several maps use one fixed key each, so they hold at most one entry for that key.
 */
package com.dn.sdk.manager;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

import com.dn.sdk.bean.AdInfo;
import com.dn.sdk.lib.reward.BaseRewardLoader;
import com.dn.sdk.listener.AdVideoListener;
import com.dn.sdk.widget.NewsFeedItem;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AdStateManager {
    private static AdStateManager instance;
    private Map<String,AdInfo> adInfos = new HashMap<String, AdInfo>();

    private final String videoListenerKey = "com.dn.sdk.listener.AdVideoListener";

    public Map<String,AdVideoListener> videoListeners = new HashMap<String, AdVideoListener>(1);
    /**
     * 顶部 activity
     */
    public SparseArray<Activity> activities = new SparseArray<>();

    public LinkedList<NewsFeedItem> feedItems = new LinkedList<>();

    public Map<String, BaseRewardLoader> rewardAds = new HashMap<String, BaseRewardLoader>(1);

    public LinkedList<View> pendingViews = new LinkedList<View>();

    private AdStateManager() {
    }

    /**
     * Lazy creation with a second null check inside the lock, so threads racing on the first call
     * build only one instance.
     */
    public static AdStateManager getInstance(){
        if (instance ==null){
            synchronized (AdStateManager.class){
                if (instance == null){
                    instance = new AdStateManager();
                }
            }
        }
        return instance;
    }

    public final void setVideoListener(AdVideoListener listener) {
        // Uses one fixed key, so setting a listener replaces the previous one.
        this.videoListeners.put(videoListenerKey,listener);
    }

    public final Activity getTopActivity() {
        // Reads key 0 of the SparseArray and returns null when nothing is stored there.
        return activities.get(0, null);
    }

    public final boolean hasVideoNative() {
        // Same fixed key as removeVideoNative, so after a removal this returns false until a new
        // loader is stored under it.
        return rewardAds.containsKey("com.dn.sdk.lib.ad.VideoNative");
    }

    public final BaseRewardLoader removeVideoNative() {
        return rewardAds.remove("com.dn.sdk.lib.ad.VideoNative");
    }

    public final void addPendingViews(List<View> views) {
        // A null list is ignored; otherwise views are appended in order after any already pending.
        if (views == null) {
            return;
        }

        for (View view : views) {
            pendingViews.addLast(view);
        }
    }
}
