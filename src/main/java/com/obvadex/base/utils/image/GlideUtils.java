/*
 * Loads a URL into an ImageView with Glide. It logs and skips the request when the context is null
 * or the url is null or empty.
 */
package com.obvadex.base.utils.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class GlideUtils {

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView
            imageView) {
        boolean isAvailable = true;
        if (context == null || TextUtils.isEmpty(url)) {
            Log.e("GlideUtils", "The context or URL is empty");
            isAvailable = false;
        }

        if (isAvailable) {
            // Glide.with(context) ties the request to that context's lifecycle.
            Glide.with(context).load(url).into(imageView);
        }
    }
}
