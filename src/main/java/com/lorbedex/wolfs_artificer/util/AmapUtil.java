/*
 * Builds a viewMap URI from the given name, position and dev values and opens it with a view
 * intent limited to one map app package. It also checks whether a package is installed by asking
 * the application's package manager for its info.
 */
package com.lorbedex.wolfs_artificer.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lorbedex.wolfs_artificer.base.BaseApplication;

public class AmapUtil {


    public static void goToNaviActivity(
            Context context,
            String sourceApplicationName,
            String poiName,
            String lat,
            String lon,
            String dev,
            String style
    ) {
        // Values are appended as given, so poiName "A", lat "39.9" and lon "116.4" yield
        // "...&poiname=A&lat=39.9&lon=116.4&dev=...".
        StringBuffer stringBuffer = new StringBuffer().append("androidamap://viewMap?").append("sourceApplication=")
                .append(sourceApplicationName)
                .append("&poiname=").append(poiName)
                .append("&lat=").append(lat)
                .append("&lon=").append(lon)
                .append("&dev=").append(dev);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        // With the package fixed, only that app can resolve the intent, and startActivity throws
        // ActivityNotFoundException when it is absent; isInstallByRead can be checked first.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * 判断应用是否已安装
     *
     * @param packagename 包名
     * @return 包管理器是否知道该包
     */
    public static boolean isInstallByRead(String packagename) {
        try {
            // Flag 0 asks for no extra package details, because only the existence of the package
            // matters here.
            BaseApplication.getInstance().getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
