/*
 * Robolectric tests of the app's two services, run against the server and login helpers of
 * AppTestCase. A push payload started at WolfsIntentService must post a notification and make an
 * open MainActivity refresh the order count in its title. A client id started at it must be kept
 * in preferences and reach the server at the next login. DownloadService must delete an old apk in
 * public Downloads, queue the configured URL, and on the completion broadcast start an ACTION_VIEW
 * of the apk MIME type.
 */
package com.lorbedex.wolfs_artificer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Bundle;
import android.os.Environment;

import com.lorbedex.wolfs_artificer.*;
import com.lorbedex.wolfs_artificer.activity.MainActivity;
import com.lorbedex.wolfs_artificer.util.*;

import java.io.File;

import okhttp3.*;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.*;

public class ServicesTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Posts a form straight to the server without going through the app. UserName and the password
     * passed through LD_StringUtil.getMD5 come first, then fields read as name, value pairs, so an
     * odd count throws ArrayIndexOutOfBoundsException. Returns the raw reply body.
     */
    private String call(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("UserName", ACCOUNT)
                .add("PassWord", LD_StringUtil.getMD5(PASSWORD.getBytes()));
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        return new OkHttpClient().newCall(new Request.Builder().url(server.url() + path).post(form.build()).build())
                .execute().body().string();
    }

    @Test
    public void pushPayloadNotifiesAndReloadsOpenOrders() throws Exception {
        MainActivity main = login(ACCOUNT, PASSWORD);
        waitForTitle(main, "未接单(12)");
        // Accepting an order on the server first lowers the real open count. The drop from 12 to
        // 11 awaited below can then only appear if the push makes the activity reload.
        call("ShopOrder/ConOrder", "Order_NO", "SO1001", "Confirm", "1");
        Intent push = new Intent().putExtra("payload", "{\"title\":\"新订单\",\"content\":\"请接单\"}".getBytes("UTF-8"));
        // Flags 0 and start id 1. The "payload" extra is the name the GTIntentService stub routes
        // to onReceiveMessageData.
        Robolectric.buildService(WolfsIntentService.class, push).create().startCommand(0, 1);
        Bundle shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0).extras;
        assertEquals("新订单 请接单", shown.getString(Notification.EXTRA_TITLE) + " " + shown.getString(Notification.EXTRA_TEXT));
        waitForTitle(main, "未接单(11)");
    }

    @Test
    public void pushClientIdIsSavedAndSentAtLogin() throws Exception {
        Robolectric.buildService(WolfsIntentService.class, new Intent().putExtra("clientid", "cid-42")).create().startCommand(0, 1);
        assertEquals("cid-42", LD_PreferencesUtil.getStringData("clientId", ""));
        login(ACCOUNT, PASSWORD);
        // This call sends no ClientID, so the value read back is the one stored by the app's own
        // login above.
        assertEquals("cid-42", new JSONObject(call("Artificer/Login")).getJSONObject("data").getString("ClientID"));
    }

    @Test
    public void downloadServiceRequestsApkAndInstallsItWhenDone() throws Exception {
        // A file with the apk's name is made first so the test can see the service delete it when
        // the download starts.
        File stale = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "wolfsartificer.apk");
        stale.getParentFile().mkdirs();
        stale.createNewFile();
        Robolectric.buildService(DownloadService.class, new Intent()).create().startCommand(0, 1);
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        assertEquals(app.getString(R.string.downloadUrl), shadowOf(request).getUri().toString());
        assertFalse(stale.exists());
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        // Checked only after idle() has let the completion receiver handle the broadcast.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
    }
}
