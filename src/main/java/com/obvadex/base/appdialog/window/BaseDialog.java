/*
 * Tracks a dialog shown as a window through windowManager. dismiss removes contentView only while
 * showing is true and the view is attached. Two inner listeners route the back key and outside
 * touches to dismiss, gated by the cancelable flags.
 */
package com.obvadex.base.appdialog.window;

import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class BaseDialog {
    View contentView;
    protected boolean cancelableOnBack;
    protected boolean cancelableOnTouchOutside;
    private boolean showing;
    private WindowManager windowManager;

    /**
     * 取消该 Dialog
     */
    protected final void dismiss() {
        // showing is cleared only when the view is actually removed. If the view has no parent,
        // the state stays as it was.
        if (showing) {
            if (contentView != null && contentView.getParent() != null) {
                windowManager.removeView(contentView);
                showing = false;
            }
        }
    }

    /**
     * 对dialog的返回键进行拦截
     */
    class OnBackKeyListener implements View.OnKeyListener {
        /**
         * Must be assigned before the listener gets events, because onKey dereferences it.
         */
        BaseDialog dialog;

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            switch (keyCode) {
                // Both key-down and key-up of back reach this case. The second dismiss does
                // nothing because showing is already false.
                case KeyEvent.KEYCODE_BACK:
                    if (dialog.cancelableOnBack) {
                        dialog.dismiss();
                    }
                    // 拦截键盘上返回键的响应,防止退出
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * 点击dialog之外的区域时按设置取消dialog
     */
    class OnViewTouchListener implements View.OnTouchListener {

        BaseDialog dialog;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.i("BaseDialog", "onTouch");
            int x = (int) event.getX();
            int y = (int) event.getY();
            Rect rect = new Rect();
            dialog.contentView.getGlobalVisibleRect(rect);
            // A touch at x or y exactly 0 counts as outside even when the rect contains that
            // point.
            if (!rect.contains(x, y) || x == 0 || y == 0) {
                if (dialog.cancelableOnTouchOutside) {
                    dialog.dismiss();
                }
            }

            // 不消费该事件
            return false;
        }
    }
}
