/*
 * Holds the background color and corner radius a dialog reads when drawing its background.
 */
package com.obvadex.base.fragmentdialog;

import android.content.Context;

public final class DialogStyle {
    /**
     * 颜色
     */
    public int backgroundColor;
    /**
     * dialog弧度
     */
    int cornerRadius;

    Context context;

}
