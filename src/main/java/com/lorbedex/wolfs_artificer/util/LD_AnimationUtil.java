/*
 * Sets slide transitions between activities; each method takes effect only when called right after
 * startActivity or finish.
 */
package com.lorbedex.wolfs_artificer.util;

import android.app.Activity;

import com.lorbedex.wolfs_artificer.R;

/**
 * 页面切换动画
 */
public class LD_AnimationUtil {

    /**
     * 新页面从右侧滑入
     */
    public static void activityRightIn(Activity activity) {
        // Passing 0 means the other side of the transition gets no animation.
        activity.overridePendingTransition(R.anim.activity_right_in, 0);
    }

    /**
     * 关闭的页面向右侧滑出
     */
    public static void activityRightOut(Activity activity) {
        activity.overridePendingTransition(0, R.anim.activity_right_out);
    }
}
