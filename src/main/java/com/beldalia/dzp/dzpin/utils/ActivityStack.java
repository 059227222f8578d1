/*
 * Static registry of activities. The stack is created on the first push, so remove and finishAll
 * do nothing before then.
 */
package com.beldalia.dzp.dzpin.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * activity管理栈
 */

public class ActivityStack {
    /**
     * activity存放栈
     */
    private static Stack<Activity> activities;

    /**
     * 入栈
     *
     * @param target 压入栈的activity
     */
    public static void push(Activity target) {
        // Created lazily, so the first push also creates the storage.
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(target);
    }

    /**
     * 移除特定的activity
     *
     * @param target 要弹出栈的activity
     */
    public static void remove(Activity target) {
        if (activities != null) {
            activities.remove(target);
        }
    }

    /**
     * 关闭栈中所有的activity
     */
    public static void finishAll() {
        if (activities != null && activities.size() > 0) {
            // finish is called on each entry, but the entries stay in the stack; only remove takes
            // them out.
            for (Activity ac : activities) {
                ac.finish();
            }
        }
    }
}
