/*
 * Holds a single process-wide Stack of activities in a public static field. The singleton, created
 * when SingletonHolder first loads, carries no state of its own.
 */
package com.obvadex.base.base;

import android.app.Activity;

import java.util.Stack;

public final class ActivityStack {

    public static Stack<Activity> activities = new Stack<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return SingletonHolder.getInstance();
    }

    public static final class SingletonHolder {
        private static ActivityStack INSTANCE = new ActivityStack();

        public static ActivityStack getInstance() {
            return INSTANCE;
        }
    }
}
