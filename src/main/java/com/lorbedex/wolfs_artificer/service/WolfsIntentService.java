/*
 * Handles callbacks from the push SDK's GTIntentService. A pass-through payload is parsed as JSON
 * into a PushMessageModel, a RefreshEvent goes out on the default EventBus, and a notification is
 * shown that opens the class of BaseApplication.curActivity. The client id the SDK assigns is
 * saved in preferences under clientId. The other callbacks do nothing.
 */
package com.lorbedex.wolfs_artificer.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseApplication;
import com.lorbedex.wolfs_artificer.events.RefreshEvent;
import com.lorbedex.wolfs_artificer.model.PushMessageModel;
import com.lorbedex.wolfs_artificer.util.LD_PreferencesUtil;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class WolfsIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Bytes are decoded with the platform default charset; a null payload produces neither an
        // event nor a notice.
        byte[] payload = msg.getPayload();
        if (payload != null) {
            PushMessageModel model = new Gson().fromJson(new String(payload), PushMessageModel.class);
            // The event is posted before showNotice runs, so subscribers get it even if building
            // the notice fails.
            EventBus.getDefault().post(new RefreshEvent(new String[]{"1"}));
            showNotice(context, model);
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        // A null id is skipped, so any id saved earlier stays in place.
        if (clientid != null) {
            LD_PreferencesUtil.saveStringData("clientId", clientid);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }

    /**
     * Shows a notice with the logo, the model's title and content and the news sound from raw
     * resources, and it cancels itself when tapped. Its id is the current time in seconds, so
     * notices from different seconds stack, while a second notice in the same second reuses the id
     * and replaces the first.
     */
    private void showNotice(Context context, PushMessageModel model) {
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // FLAG_IMMUTABLE stops holders of the PendingIntent from filling in extra intent data.
        PendingIntent mPendingIntent = getCurrentIntent(context, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(model.getTitle())
                .setContentIntent(mPendingIntent)
                .setAutoCancel(true)
                .setSound(Uri.parse("android.resource://" +context.getPackageName() + "/" + R.raw.news))
                .setContentText(model.getContent());
        // Issue the notification
        mNotifyMgr.notify((int) (System.currentTimeMillis() / 1000), mBuilder.build());
    }

    /**
     * Wraps an empty Intent under request code 1, which differs from the code 0 used by
     * getCurrentIntent.
     */
    public PendingIntent getDefalutIntent(int flags) {
        return PendingIntent.getActivity(this, 1, new Intent(), flags);
    }

    public PendingIntent getCurrentIntent(Context context, int flags) {
        // BaseApplication.curActivity must be non-null when a push arrives; only its class is
        // used.
        Intent mainIntent = new Intent(context, BaseApplication.curActivity.getClass());
        // NEW_TASK is required because the start comes from outside an activity.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // With the fixed request code 0, a later call for the same activity class matches and
        // reuses the existing PendingIntent.
        return PendingIntent.getActivity(this, 0, mainIntent, flags);
    }

}
