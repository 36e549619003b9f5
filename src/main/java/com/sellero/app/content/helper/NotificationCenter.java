package com.sellero.app.content.helper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * In-process notices between screens and helpers. An observer registers per id and hears every
 * post of that id on the posting thread, in registration order, until it is removed.
 */
public class NotificationCenter {

    public enum NotificationID {
        CLOSE_POPUP,
        DATING_JOIN_CANCEL,
        WEBVIEW_REDIRECT_URL
    }

    public interface Notifiable {
        void onNotification(Notification notification);
    }

    public static class Notification {
        private final NotificationID mId;
        private final Object mInfo;

        public Notification(NotificationID id, Object info) {
            mId = id;
            mInfo = info;
        }

        public NotificationID getId() {
            return mId;
        }

        public Object getInfo() {
            return mInfo;
        }
    }

    private static NotificationCenter mSharedCenter;

    private final Map<NotificationID, List<Notifiable>> mObservers = new EnumMap<>(NotificationID.class);

    public static synchronized NotificationCenter singelton() {
        if (mSharedCenter == null) {
            mSharedCenter = new NotificationCenter();
        }
        return mSharedCenter;
    }

    public synchronized void addObserver(NotificationID id, Notifiable observer) {
        List<Notifiable> list = mObservers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            mObservers.put(id, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    /**
     * Removes the observer from every id it was added for.
     */
    public synchronized void removeObserver(Notifiable observer) {
        for (List<Notifiable> list : mObservers.values()) {
            list.remove(observer);
        }
    }

    /**
     * The sender is not passed on; observers read the id and the info.
     */
    public void postNotification(Object sender, NotificationID id, Object info) {
        List<Notifiable> observers;
        synchronized (this) {
            List<Notifiable> list = mObservers.get(id);
            if (list == null || list.isEmpty()) {
                return;
            }
            // A copy, so an observer may remove itself while being notified.
            observers = new ArrayList<>(list);
        }
        Notification notification = new Notification(id, info);
        for (Notifiable observer : observers) {
            observer.onNotification(notification);
        }
    }
}
