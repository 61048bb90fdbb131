/*
 * Saves ad request parameters and other values as typed entries in one private SharedPreferences
 * file, and parses the ad server's JSON reply into NewAdInfo. The generic get and put look at the
 * runtime type of the value or default and call the matching typed preference method. clear and
 * remove write through EditorCompat, while put commits synchronously. saveListenerData hands its
 * work to the ThreadPoolManager pool, picks one group of key constants by the listener's type, and
 * writes each field through put. parseAdInfo does not touch storage and returns a NewAdInfo even
 * when the JSON cannot be read.
 */
package com.obvadex.ad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.sdk.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告数据存储
 */

public class AdDataStore {

    /**
     * Every method here opens the file under this name in private mode, so all keys below share
     * one namespace and clear wipes all of them together.
     */
    public static final String PREFS_NAME = "share_data";

    /**
     * Removes every key, covering all ad formats and the device entries alike. The change goes
     * through EditorCompat, so on the apply path the disk write may finish after this returns.
     */
    public static void clear(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        EditorCompat.apply(editor);
    }

    /**
     * Removing a key that is not present changes nothing. Like clear, this writes through
     * EditorCompat rather than the synchronous commit that put uses.
     */
    public static void remove(Context mContext, String name) {

        SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(name);
        EditorCompat.apply(editor);
    }

    public static boolean contains(Context mContext, String name) {
        SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.contains(name);
    }

    public static Map<String, ?> getAll(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * The type of defaultObject both picks the typed getter and serves as the fallback, so callers
     * must pass a default of the type the key was stored with. For example, get(ctx, DRAW_COUNT,
     * "0") reads the String written by saveListenerData, while an Integer default makes
     * SharedPreferences throw ClassCastException for that key.
     */
    public static <T> T get(Context mContext, String name, T defaultObject) {


        SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            // The branch has already checked the type, so defaultObject.toString() is the String
            // itself.
            return (T) sp.getString(name, defaultObject.toString());

        } else if (defaultObject instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(name, (Integer) defaultObject));

        } else if (defaultObject instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(name, (Boolean) defaultObject));

        } else if (defaultObject instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(name, (Float) defaultObject));

        } else if (defaultObject instanceof Long) {
            return (T) Long.valueOf(sp.getLong(name, (Long) defaultObject));
        }
        // Also reached for a null default, because instanceof is false for null, so nothing is
        // read.
        return null;

    }


    /**
     * Mirror of get: the runtime type of object picks the typed putter. A null object or an
     * unsupported type writes nothing, but commit still runs on the empty edit. saveListenerData
     * calls this only from a pool thread, so its disk writes stay off the caller's thread.
     */
    public static <T> void put(Context mContext, String name, T object) {

        SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(name, object.toString());
        } else if (object instanceof Integer) {
            editor.putInt(name, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(name, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(name, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(name, (Long) object);
        }

        // commit blocks until the write is stored, and its success flag is dropped here. Each put
        // is a separate commit, so a run of puts is not atomic.
        editor.commit();
    }

    /**
     * Keys for the splash group written by saveListenerData. Each ad format below has its own key
     * names, so saving one format does not overwrite another format's values.
     */
    public static final String SPLASH_APP_ID = "splashListenerObvaDexADAppId";
    public static final String SPLASH_POSITION_ID = "splashListenerObvaDexADPositionId";
    public static final String SPLASH_EXTRA_DATA = "splashListenerObvaDexExtraData";
    public static final String SPLASH_NEW_AD_INFO = "splashListenerNewAdInfo";

    /**
     * Written only when the count is nonzero, so a zero count leaves any earlier stored count in
     * place.
     */
    public static final String NATIVES_COUNT = "obvaDexNativesListenerCount";
    public static final String NATIVES_POSITION_ID = "obvaDexNativesListenerPositionId";
    public static final String NATIVES_APP_ID = "obvaDexNativesListenerAppId";
    public static final String NATIVES_EXTRA_DATA = "obvaDexNativesListenerExtraData";
    public static final String NATIVES_NEW_AD_INFO = "obvaDexNativesListenerNewAdInfo";

    public static final String INTERSTITIAL_APP_ID = "obvadexInterstitialAppId";
    public static final String INTERSTITIAL_POSITION_ID = "obvadexInterstitialPositionId";
    public static final String INTERSTITIAL_EXTRA_DATA = "obvadexInterstitialExtraData";
    public static final String INTERSTITIAL_NEW_AD_INFO = "obvadexInterstitialNewAdInfo";
    public static final String INTERSTITIAL_WIDTH = "ObvaDexInterstitialWidth";
    public static final String INTERSTITIAL_HEIGHT = "ObvaDexInterstitialHeight";

    public static final String BANNER_APP_ID = "obvaDexBannerAppId";
    public static final String BANNER_POSITION_ID = "obvaDexBannerPositionId";
    public static final String BANNER_EXTRA_DATA = "obvaDexBannerExtraData";
    public static final String BANNER_NEW_AD_INFO = "obvaDexBannerNewAdInfo";
    public static final String BANNER_WIDTH = "ObvaDexBannerWidth";
    public static final String BANNER_HEIGHT = "ObvaDexBannerHeight";

    public static final String TEMPLATE_POSITION_ID = "obvaDexTemplatePositionId";
    public static final String TEMPLATE_EXTRA_DATA = "obvaDexTemplateExtraData";
    public static final String TEMPLATE_APP_ID = "obvaDexTemplateAppId";
    /**
     * saveListenerData writes ad.getCount() under this key when it is nonzero.
     */
    public static final String TEMPLATE_ACCOUNT = "obvaDexTemplateAccount";
    public static final String TEMPLATE_NEW_AD_INFO = "obvaDexTemplateNewAdInfo";
    public static final String TEMPLATE_WIDTH = "ObvaDexTemplateWidth";
    public static final String TEMPLATE_HEIGHT = "ObvaDexTemplateHeight";

    public static final String DRAW_POSITION_ID = "ObvaDexDrawPositionId";
    public static final String DRAW_NEW_AD_INFO = "ObvaDexDrawNewAdInfo";
    public static final String DRAW_WIDTH = "ObvaDexDrawWidth";
    public static final String DRAW_HEIGHT = "ObvaDexDrawHeight";
    /**
     * Stored as a String (count + ""), unlike NATIVES_COUNT, so readers must pass a String default
     * to get.
     */
    public static final String DRAW_COUNT = "ObvaDexDrawCount";

    public static final String REWARD_VIDEO_POSITION_ID = "rewardVideoPositionId";
    public static final String REWARD_VIDEO_ORIENTATION = "rewardVideoOrientation";
    public static final String REWARD_VIDEO_USER_ID = "rewardVideoUserId";
    public static final String REWARD_VIDEO_REWARD_COUNT = "rewardVideoRewardCount";
    public static final String REWARD_VIDEO_REWARD_NAME = "rewardVideoRewardName";
    public static final String REWARD_VIDEO_EXTRA_DATA = "RewardVideoExtraData";
    public static final String REWARD_VIDEO_NEW_AD_INFO = "rewardVideoNewAdInfo";

    /**
     * Same fields as the reward video group but kept under separate keys. They are filled when the
     * listener is a RewardVideoAdCacheListener.
     */
    public static final String REWARD_CACHE_POSITION_ID = "RewardVideoCachePositionId";
    public static final String REWARD_CACHE_ORIENTATION = "RewardVideoCacheOrientation";
    public static final String REWARD_CACHE_USER_ID = "RewardVideoCacheUserId";
    public static final String REWARD_CACHE_REWARD_COUNT = "RewardVideoCacheRewardCount";
    public static final String REWARD_CACHE_REWARD_NAME = "RewardVideoCacheRewardName";
    public static final String REWARD_CACHE_EXTRA_DATA = "RewardVideoCacheExtraData";
    public static final String REWARD_CACHE_NEW_AD_INFO = "RewardVideoCacheNewAdInfo";
    public static final String FS_VIDEO_NEW_AD_INFO = "FSVideoNewAdInfo";

    public static final String FS_VIDEO_POSITION_ID = "FSVideoPositionId";
    public static final String FS_VIDEO_ORIENTATION = "FSVideoOrientation";
    public static final String FS_VIDEO_WIDTH = "FSVideoWidth";
    public static final String FS_VIDEO_HEIGHT = "FSVideoHeight";

    public static final String IS_HAVE_CSJ = "isHaveCSJ";


    public static final String APP_LIST = "appList";
    public static final String PHONE_OAID = "phoneOAID";

    public static final String PHONE_UA = "phoneUa";
    public static final String APP_LIST_TIME = "appListTime";

    public static final String PHONE_IMEI = "phoneIMEI";
    public static final String PHONE_IMSI = "phoneIMSI";
    public static final String PHONE_ICCID = "phoneICCID";

    public static final String PHONE_WIDTH = "phone_width";
    public static final String PHONE_HEIGHT = "phone_height";

    public static final String PHONE_DEVICE_ID = "phoneDeviceId";
    public static final String MAC = "mac";


    /**
     * 存储监听回调的数据
     *
     * @param context   上下文
     * @param listener  广告监听器，按其类型决定存储的键
     * @param ad        广告请求参数
     * @param adInfoStr 广告信息字符串
     */
    public static void saveListenerData(Context context, Object listener, ObvaDexAD ad, String adInfoStr) {

        // The work runs on the pool, so this method returns before anything is stored. A read made
        // right after the call may still see older values.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Any Throwable is caught, including one from a null ad or a type clash in
                // SharedPreferences. A failure stops the remaining writes of this call and keeps
                // the ones already committed; the error is only printed.
                try {
                    // The branches are checked in this order and only the first matching listener
                    // type is saved. A listener of none of these types stores nothing.
                    if (listener instanceof ObvaDexAdNative.SplashListener) {
                        // The position id is always passed to put, but put ignores null, so a null
                        // id leaves the old value in place.
                        AdDataStore.put(context, SPLASH_POSITION_ID, ad.getPositionid());
                        // App id and extra data are written only when non-empty, so an empty value
                        // keeps whatever an earlier request stored under the key.
                        if (!TextUtils.isEmpty(ad.getAppid())) {
                            AdDataStore.put(context, SPLASH_APP_ID, ad.getAppid());
                        }
                        if (!TextUtils.isEmpty(ad.getExtendExtra())) {
                            AdDataStore.put(context, SPLASH_EXTRA_DATA, ad.getExtendExtra());
                        }
                        AdDataStore.put(context, SPLASH_NEW_AD_INFO, adInfoStr);

                    } else if (listener instanceof ObvaDexAdNative.ObvaDexNativesListener) {
                        AdDataStore.put(context, NATIVES_NEW_AD_INFO, adInfoStr);

                        if (ad.getCount() != 0) {
                            AdDataStore.put(context, NATIVES_COUNT, ad.getCount());
                        }
                        AdDataStore.put(context, NATIVES_POSITION_ID, ad.getPositionid());
                        if (!TextUtils.isEmpty(ad.getAppid())) {
                            AdDataStore.put(context, NATIVES_APP_ID, ad.getAppid());
                        }
                        if (!TextUtils.isEmpty(ad.getExtendExtra())) {
                            AdDataStore.put(context, NATIVES_EXTRA_DATA, ad.getExtendExtra());
                        }

                    } else if (listener instanceof ObvaDexAdNative.ObvadexInterstitialADListener) {
                        AdDataStore.put(context, INTERSTITIAL_NEW_AD_INFO, adInfoStr);

                        if (!TextUtils.isEmpty(ad.getAppid())) {
                            AdDataStore.put(context, INTERSTITIAL_APP_ID, ad.getAppid());
                        }

                        AdDataStore.put(context, INTERSTITIAL_POSITION_ID, ad.getPositionid());

                        if (!TextUtils.isEmpty(ad.getExtendExtra())) {
                            AdDataStore.put(context, INTERSTITIAL_EXTRA_DATA, ad.getExtendExtra());
                        }

                        if (ad.getExpressViewWidth() != 0) {
                            AdDataStore.put(context, INTERSTITIAL_WIDTH, ad.getExpressViewWidth());
                        }

                        // Height has no zero check, so a height of 0 overwrites the stored one,
                        // while a width of 0 does not.
                        AdDataStore.put(context, INTERSTITIAL_HEIGHT, ad.getExpressViewHeight());

                    } else if (listener instanceof ObvaDexAdNative.ObvaDexBannerADListener) {
                        AdDataStore.put(context, BANNER_POSITION_ID, ad.getPositionid());

                        if (!TextUtils.isEmpty(ad.getAppid())) {
                            AdDataStore.put(context, BANNER_APP_ID, ad.getAppid());
                        }

                        if (!TextUtils.isEmpty(ad.getExtendExtra())) {
                            AdDataStore.put(context, BANNER_EXTRA_DATA, ad.getExtendExtra());
                        }

                        AdDataStore.put(context, BANNER_NEW_AD_INFO, adInfoStr);

                        if (ad.getExpressViewWidth() != 0) {
                            AdDataStore.put(context, BANNER_WIDTH, ad.getExpressViewWidth());
                        }
                        // Height is written without a zero check here as well, as in the
                        // interstitial branch.
                        AdDataStore.put(context, BANNER_HEIGHT, ad.getExpressViewHeight());


                    } else if (listener instanceof ObvaDexAdNative.ObvaDexTemplateListener) {
                        AdDataStore.put(context, TEMPLATE_POSITION_ID, ad.getPositionid());

                        if (!TextUtils.isEmpty(ad.getAppid())) {
                            AdDataStore.put(context, TEMPLATE_APP_ID, ad.getAppid());
                        }

                        if (!TextUtils.isEmpty(ad.getExtendExtra())) {
                            AdDataStore.put(context, TEMPLATE_EXTRA_DATA, ad.getExtendExtra());
                        }

                        if (ad.getCount() != 0) {
                            AdDataStore.put(context, TEMPLATE_ACCOUNT, ad.getCount());
                        }

                        AdDataStore.put(context, TEMPLATE_NEW_AD_INFO, adInfoStr);

                        if (ad.getExpressViewWidth() != 0) {
                            AdDataStore.put(context, TEMPLATE_WIDTH, ad.getExpressViewWidth());
                        }
                        // Height is written without a zero check, like the banner branch.
                        AdDataStore.put(context, TEMPLATE_HEIGHT, ad.getExpressViewHeight());


                    } else if (listener instanceof ObvaDexAdNative.RewardVideoAdListener) {
                        AdDataStore.put(context, REWARD_VIDEO_POSITION_ID, ad.getPositionid());

                        // An orientation or reward amount of 0 counts as unset and is not written.
                        // For example, orientation 0 with amount 5 stores only
                        // REWARD_VIDEO_REWARD_COUNT = 5 of the two.
                        if (ad.getOrientation() != 0) {
                            AdDataStore.put(context, REWARD_VIDEO_ORIENTATION, ad.getOrientation());
                        }

                        if (!TextUtils.isEmpty(ad.getUserID())) {
                            AdDataStore.put(context, REWARD_VIDEO_USER_ID, ad.getUserID());
                        }

                        if (ad.getRewardAmount() != 0) {
                            AdDataStore.put(context, REWARD_VIDEO_REWARD_COUNT, ad.getRewardAmount());
                        }

                        if (!TextUtils.isEmpty(ad.getRewardName())) {
                            AdDataStore.put(context, REWARD_VIDEO_REWARD_NAME, ad.getRewardName());
                        }

                        if (!TextUtils.isEmpty(ad.getExtendExtra())) {
                            AdDataStore.put(context, REWARD_VIDEO_EXTRA_DATA, ad.getExtendExtra());
                        }
                        AdDataStore.put(context, REWARD_VIDEO_NEW_AD_INFO, adInfoStr);

                    } else if (listener instanceof ObvaDexAdNative.RewardVideoAdCacheListener) {

                        // The same rules as the reward video branch, applied to the cache keys.
                        AdDataStore.put(context, REWARD_CACHE_POSITION_ID, ad.getPositionid());

                        if (ad.getOrientation() != 0) {
                            AdDataStore.put(context, REWARD_CACHE_ORIENTATION, ad.getOrientation());
                        }

                        if (!TextUtils.isEmpty(ad.getUserID())) {
                            AdDataStore.put(context, REWARD_CACHE_USER_ID, ad.getUserID());
                        }

                        if (ad.getRewardAmount() != 0) {
                            AdDataStore.put(context, REWARD_CACHE_REWARD_COUNT, ad.getRewardAmount());
                        }

                        if (!TextUtils.isEmpty(ad.getRewardName())) {
                            AdDataStore.put(context, REWARD_CACHE_REWARD_NAME, ad.getRewardName());
                        }

                        if (!TextUtils.isEmpty(ad.getExtendExtra())) {
                            AdDataStore.put(context, REWARD_CACHE_EXTRA_DATA, ad.getExtendExtra());
                        }


                        AdDataStore.put(context, REWARD_CACHE_NEW_AD_INFO, adInfoStr);
                    } else if (listener instanceof ObvaDexAdNative.DrawFeedAdListener) {
                        AdDataStore.put(context, DRAW_POSITION_ID, ad.getPositionid());
                        // The count is concatenated into a String, so put stores it with
                        // putString; for example, count 3 is saved as "3".
                        AdDataStore.put(context, DRAW_COUNT, ad.getCount() + "");
                        AdDataStore.put(context, DRAW_NEW_AD_INFO, adInfoStr);
                        if (ad.getExpressViewWidth() != 0) {
                            AdDataStore.put(context, DRAW_WIDTH, ad.getExpressViewWidth());
                        }

                        // Unlike the banner and template branches, height is also skipped here
                        // when it is zero.
                        if (ad.getExpressViewHeight() != 0) {
                            AdDataStore.put(context, DRAW_HEIGHT, ad.getExpressViewHeight());
                        }


                    } else if (listener instanceof ObvaDexAdNative.FullSreenVideoListener) {
                        AdDataStore.put(context, FS_VIDEO_POSITION_ID, ad.getPositionid());
                        AdDataStore.put(context, FS_VIDEO_NEW_AD_INFO, adInfoStr);
                        // Orientation is saved even when it is 0, unlike in the reward video
                        // branches.
                        AdDataStore.put(context, FS_VIDEO_ORIENTATION, ad.getOrientation());


                        if (ad.getExpressViewWidth() != 0) {
                            AdDataStore.put(context, FS_VIDEO_WIDTH, ad.getExpressViewWidth());
                        }

                        if (ad.getExpressViewHeight() != 0) {
                            AdDataStore.put(context, FS_VIDEO_HEIGHT, ad.getExpressViewHeight());
                        }


                    }
                } catch (Throwable throwable) {

                    throwable.printStackTrace();
                }
            }
        });


    }

    /**
     * 解析广告数据
     *
     * @param adInfo 广告信息 JSON 字符串
     * @return 解析结果，解析失败时为未填充的对象
     */
    public static NewAdInfo parseAdInfo(String adInfo) {
        // Created before parsing, so a failure still returns a non-null object carrying whatever
        // was set before the error. A malformed string returns an empty NewAdInfo.
        NewAdInfo adInfos = new NewAdInfo();

        try {
            // Throws JSONException for text that is not a JSON object, which jumps straight to the
            // catch.
            JSONObject jsonObject = new JSONObject(adInfo);

            // The opt getters do not throw on missing keys: optInt gives 0 and optString gives an
            // empty string. A reply without result therefore parses as result 0.
            adInfos.setResult(jsonObject.optInt("result"));
            adInfos.setMessage(jsonObject.optString("message"));

            JSONArray data = jsonObject.optJSONArray("data");
            // Stays null when the reply has no data array, so setData receives null rather than an
            // empty list.
            List<NewAdInfo.DataBean> dataBeans = null;
            if (data != null) {
                dataBeans = new ArrayList<>();

                for (int i = 0; i < data.length(); i++) {
                    NewAdInfo.DataBean dataBean = new NewAdInfo.DataBean();
                    // getJSONObject throws JSONException when an element is not an object, which
                    // ends the whole loop. setData below is then never called, so the result keeps
                    // result and message but no data.
                    JSONObject object = data.getJSONObject(i);

                    dataBean.setReqid(object.optString("reqid"));
                    dataBean.setAid(object.optString("aid"));
                    dataBean.setAd_from(object.optInt("ad_from"));
                    dataBean.setDownload_tip(object.optInt("download_tip"));
                    dataBean.setExtra_info(object.optString("extra_info"));
                    dataBean.setPositionId(object.optString("positionId"));

                    // unionInfo is optional, and entries without it get no UnionInfoBean.
                    JSONObject unionInfo = object.optJSONObject("unionInfo");

                    if (unionInfo != null) {
                        NewAdInfo.DataBean.UnionInfoBean unionInfoBean = new NewAdInfo.DataBean.UnionInfoBean();

                        // A setter that throws is caught here, so the partly filled bean is still
                        // attached to the entry.
                        try {
                            unionInfoBean.setAppId(unionInfo.optString("appId"));
                            unionInfoBean.setPositionId(unionInfo.optString("positionId"));
                            unionInfoBean.setRenderType(unionInfo.optInt("renderType"));
                            unionInfoBean.setAppKey(unionInfo.optString("appKey"));
                            unionInfoBean.setRenderVersion(unionInfo.optInt("renderVersion"));
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        dataBean.setUnionInfo(unionInfoBean);

                    }


                    dataBeans.add(dataBean);

                }

            }

            adInfos.setData(dataBeans);

        } catch (JSONException e) {
            // Only JSONException is caught; other exceptions reach the caller.
            e.printStackTrace();
        }

        return adInfos;
    }

    /**
     * 通过反射调用 apply 提交修改，无法调用时退回 commit
     */
    static class EditorCompat {
        /**
         * Looked up once when the class is first used. A null value means the Editor has no public
         * apply, and every call then falls back to commit.
         */
        private static final Method APPLY_METHOD = lookupApplyMethod();

        private EditorCompat() {
        }

        private static Method lookupApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException ex) {
                return null;
            }
        }

        /**
         * apply queues the write and returns at once. If the method is missing, or the reflective
         * call throws one of the three caught exceptions, the same editor is committed
         * synchronously instead, so its pending changes are kept.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (APPLY_METHOD != null) {
                    APPLY_METHOD.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException ex) {
                // ignore
            } catch (IllegalAccessException ex) {
                // ignore
            } catch (InvocationTargetException ex) {
                // ignore
            }
            editor.commit();
        }
    }
}
