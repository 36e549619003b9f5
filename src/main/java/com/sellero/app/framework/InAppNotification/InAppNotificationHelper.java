package com.sellero.app.framework.InAppNotification;

import java.util.HashSet;
import java.util.Set;

/**
 * Members whose in-app message banners are held back, e.g. the member whose chat is open.
 */
public class InAppNotificationHelper {

    private static final Set<String> sIgnorePkeys = new HashSet<>();

    public static synchronized void setIgnorePkey(String memberPkey) {
        if (memberPkey != null) {
            sIgnorePkeys.add(memberPkey);
        }
    }

    public static synchronized void removeIgnorePkey(String memberPkey) {
        sIgnorePkeys.remove(memberPkey);
    }

    public static synchronized void removeIgnoreAll() {
        sIgnorePkeys.clear();
    }
}
