/*
 * Holds device helpers: dp-to-pixel conversion from display density, an active-network check, and
 * a runtime permission request. The permission request reports its outcome through the nested
 * callback interface.
 */
package com.lorbedex.wolfs_artificer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.lorbedex.wolfs_artificer.base.BaseApplication;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 获取设备网络等信息的共用类
 */
public class LD_CompDeviceInfoUtils {
    /**
     * 用于 px像素和dp之间的换算
     *
     * @param context 必需的上下文
     * @param value   需要转换的值
     * @return 获取转化之后的值
     */
    public static int convertOfDip(Context context, float value) {
        // Density is the pixels-per-dp factor from the context's display metrics.
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (value * scale + 0.5f);
    }


    /**
     * 查询网络状态
     * 如果网络连接的话就返回true
     * 如果网络连接中断，则返回false
     *
     * @return boolean 返回值
     */
    public static boolean checkNetwork() {
        ConnectivityManager connectivitymanager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = connectivitymanager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so a missing network gives
        // false instead of throwing.
        return netinfo != null && netinfo.isAvailable();
    }

    public static void applyPermission(
            final applyPerListener listener,
            Context context,
            String... permission
    ) {
        // Below API 23, permissions are granted at install time, so the listener gets true
        // immediately without any prompt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (null != listener)
                listener.result(true);
            return;
        }
        try {
            RxPermissions rxPermissions = RxPermissions.getInstance(context);
            // RxPermissions emits a single Boolean here, and it is true only when every requested
            // permission is granted.
            rxPermissions.request(permission).
                    subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (listener != null)
                                listener.result(aBoolean);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        } catch (IllegalStateException e) {
            // An IllegalStateException while requesting is reported to the listener as a denial.
            if (null != listener)
                listener.result(false);
        }

    }

    /**
     * The caller implements this interface to receive the permission outcome, where true means
     * granted.
     */
    public interface applyPerListener {
        void result(boolean result);
    }

}
