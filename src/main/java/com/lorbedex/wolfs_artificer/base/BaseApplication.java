/*
 * Keeps process-wide state: the application instance, the logged-in account and the activity last
 * resumed. A lifecycle callback registered in onCreate adds each activity when it is created and
 * removes it when it is destroyed. exit relies on that list to finish every activity still alive.
 */
package com.lorbedex.wolfs_artificer.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lorbedex.wolfs_artificer.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    /**
     * The logged-in account; null while nobody is logged in.
     */
    public static UserModel model;
    /**
     * The activity last shown.
     */
    public static Activity curActivity;
    /**
     * Holds strong references to each activity until its onActivityDestroyed callback removes it.
     */
    private static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Updated on resume and never cleared, so it can still point to a paused or
                // finished activity.
                curActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * 退出应用，关闭所有打开的页面
     */
    public static void exit() {
        // Iterates over a copy, so removals made by the lifecycle callbacks cannot disturb the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
