package com.sellero.app.framework.fcm;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sellero.app.content.MyApplication;
import com.sellero.app.content.helper.BadgeReloadHelper;
import com.sellero.app.framework.Global.LogInfo;
import com.sellero.app.framework.InAppNotification.InAppNotificationHelper;
import com.sellero.app.framework.notification.NotificationsUtils;
import com.sellero.app.request.GeneralRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives pushes. The data of each push goes, on the main thread, to the registered listeners
 * and to BadgeReloadHelper. A chat push carries "isChatNotification" and the sender's "pkey",
 * "randomKey", "name", "photo" with the "message"; it shows an in-app banner when the app is in
 * front, else a system notification. Other pushes may name their badge type in "badgeType"
 * (1 browse record, 2 yes/no, 3 chat, 4 blog notice). A new device token is kept and sent.
 */
public class MyFcmListenerService extends FirebaseMessagingService {

    public interface PlayServiceGCMReceiverListener {
        void didPlayServiceReceiverReceiveMessage(Bundle data);
    }

    private static final int BadgeType_Chat = 3;

    private static final List<PlayServiceGCMReceiverListener> sListeners = new CopyOnWriteArrayList<>();

    public static void addListener(PlayServiceGCMReceiverListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeListener(PlayServiceGCMReceiverListener listener) {
        sListeners.remove(listener);
    }

    /**
     * The device token Firebase last handed to onNewToken, or "" before the first.
     */
    public static String getDeviceToken(Context context) {
        return context.getSharedPreferences("Singol", Context.MODE_PRIVATE).getString("deviceToken", "");
    }

    @Override
    public void onNewToken(String token) {
        getSharedPreferences("Singol", Context.MODE_PRIVATE).edit().putString("deviceToken", token).commit();
        LogInfo.SetFCMToken(token);
        new GeneralRequest(getApplicationContext()).requestUpdateDeviceToken(token, getApplicationContext());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        final Bundle data = new Bundle();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (PlayServiceGCMReceiverListener listener : sListeners) {
                listener.didPlayServiceReceiverReceiveMessage(data);
            }
            int badgeType = 0;
            try {
                badgeType = Integer.parseInt(data.getString("badgeType", ""));
            } catch (NumberFormatException e) {
                if (data.containsKey("isChatNotification")) {
                    badgeType = BadgeType_Chat;
                }
            }
            if (badgeType > 0) {
                BadgeReloadHelper.SharedHelper(getApplicationContext()).onNewMessage(badgeType);
            }
            if (data.containsKey("isChatNotification")) {
                MyApplication application = MyApplication.getApplication();
                if (application.isInForeground()) {
                    InAppNotificationHelper.show(application.mCurrentActivity, data);
                } else {
                    NotificationsUtils.showChatNotification(application, data);
                }
            }
        });
    }
}
