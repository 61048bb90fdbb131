/*
 * Stand-in for the embedded Unity player (a whole engine, not rebuilt). It is a plain view that
 * the host activity attaches; UnitySendMessage("…", "GotoLevel", level) shows the level and calls
 * the activity's unityStart(), and its buttons send back what the game would: levelWon(),
 * revive() and onUnityQuit(), each a public method of the activity, as Unity calls them.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.InputEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    private static UnityPlayer current;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final TextView level;
    private final IUnityPlayerLifecycleEvents events;

    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents events) {
        super(activity);
        currentActivity = activity;
        current = this;
        this.events = events;
        setBackgroundColor(Color.rgb(32, 96, 64));
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        level = new TextView(activity);
        level.setTextColor(Color.WHITE);
        column.addView(level);
        column.addView(button("过关", "levelWon"));
        column.addView(button("复活", "revive"));
        column.addView(button("退出", "onUnityQuit"));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private Button button(String text, String method) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTag(method);
        button.setOnClickListener(v -> call(method));
        return button;
    }

    private static void call(String method) {
        try {
            currentActivity.getClass().getMethod(method).invoke(currentActivity);
        } catch (ReflectiveOperationException e) {
            Log.w("Unity", method + ": " + e);
        }
    }

    /** Messages to a scene object: GotoLevel starts the given level; others are logged. */
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.d("Unity", gameObject + "." + method + "(" + arg + ")");
        if ("GotoLevel".equals(method) && current != null) {
            MAIN.post(() -> {
                current.level.setText("第" + arg + "关");
                call("unityStart");
            });
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        if (current == this) {
            current = null;
        }
        events.onUnityPlayerQuitted();
    }

    public void newIntent(Intent intent) {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(InputEvent event) {
        return false;
    }
}
