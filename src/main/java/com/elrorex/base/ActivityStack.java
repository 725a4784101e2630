/*
 * Keeps a process-wide list of live BaseActivity instances in push order, with the end of the list
 * as the top. Activities are added through push. The other methods walk the list from the top
 * down, finishing the entries they drop and removing them at the same time. All callers share the
 * one static list, so getInstance only supplies a handle.
 */
package com.elrorex.base;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * activity页面栈
 */

final public class ActivityStack {
    private ActivityStack() {
    }

    /**
     * Index 0 is the bottom, or first pushed, activity and the last element is the top.
     */
    private static List<BaseActivity> activities = new ArrayList<BaseActivity>();
    private static ActivityStack instance;

    /**
     * Creates the handle on the first call; it holds no state of its own.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    @Deprecated
    private void back(){
        if (activities.size() > 1) {
            BaseActivity activity = activities.get(activities.size() - 1);
            if (activity != null) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void push(BaseActivity a) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(a);
    }

    /**
     * Finishes every activity above the nearest instance of the class and then pops the top; when
     * that class was found, the popped entry is that instance itself.
     */
    public void finishAboveAndPop(Class<? extends BaseActivity> callback){
        backTo(callback);
        back();
    }
    /**
     * Index 0 is never finished here. With [A,B,C,D], returnTo(B,b) finishes D and C, gives b to B
     * and returns true. With [A,B] and a class not in the list, B is finished and false is
     * returned, leaving [A].
     */
    public boolean returnTo(Class<? extends BaseActivity> callback, Bundle bundle) {
        if (activities.size() > 0) {
            // When the bottom activity matches, everything above it is cleared and the bottom
            // receives the bundle.
            if(activities.get(0).getClass()==callback){
                for (int i = activities.size() - 1; i > 0; i--) {
                    activities.get(i).finish();
                    activities.remove(i);
                }
                activities.get(0).bundle = bundle;
                return true;
            }
            // Scans down to index 1, finishing each non-matching entry until the first match,
            // which is kept.
            for (int i = activities.size() - 1; i > 0; i--) {
                BaseActivity activity = activities.get(i);
                if (activity.getClass() == callback) {
                    activity.bundle = bundle;
                    return true;
                }
                else {
                    activity.finish();
                    activities.remove(i);
                }
            }
        }
        return false;
    }

    public boolean backTo(Class<? extends BaseActivity> callback) {
        return returnTo(callback, null);
    }

    public void back(BaseActivity activity){
        if (activities.size() > 1) {
            // Walks from the top so that removals do not shift indexes still to be visited.
            for (int i = activities.size() - 1; i >=0; i--) {
                BaseActivity a = activities.get(i);
                if (a.equals(activity)) {
                    a.finish();
                    activities.remove(a);
                }
            }
        }
    }

    public void finishAllOfClass(Class<? extends BaseActivity> clazz) {
        if (activities != null) {
            for (int i = activities.size() - 1; i >=0; i--) {
                BaseActivity a = activities.get(i);
                // Exact class match, so subclasses are not finished.
                if (a.getClass().equals(clazz)) {
                    a.finish();
                    activities.remove(a);
                }
            }
        }
    }

    public void finishAllExceptClass(Class<? extends BaseActivity> clazz) {
        if (activities != null) {
            for (int i = activities.size() - 1; i >=0; i--) {
                BaseActivity a = activities.get(i);
                if (!a.getClass().equals(clazz)) {
                    a.finish();
                    activities.remove(a);
                }
            }
        }
    }


    public boolean hasActivity(Class<? extends BaseActivity> clazz) {
        boolean bCreate = false;
        for (BaseActivity act : activities) {
            if (act.getClass() == clazz) {
                bCreate = true;
                break;
            }
        }
        return bCreate;
    }

    public boolean isTop(Class<? extends BaseActivity> clazz) {
        return !activities.isEmpty() && activities.get(activities.size() - 1).getClass() == clazz;
    }
}
