package com.lorbedex.wolfs_artificer.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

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
        StringBuffer stringBuffer = new StringBuffer().append("androidamap://viewMap?").append("sourceApplication=")
                .append("appname")
                .append("&poiname=").append(poiName).append("KJ")
                .append("&lat=").append(lat)
                .append("&lon=").append(lon)
                .append("&dev=").append(0);

        // Only the package set below may handle this VIEW intent; if it is not installed,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * 判断是通过读取安装目录
     *
     * @param packagename 包名
     * @return 安装目录是否存在
     */
    public static boolean isInstallByRead(String packagename) {
        // True only if File.exists can see that directory from this process; a path it cannot see
        // reads as false.
        return new File("/data/data/" + packagename).exists();
    }


}
