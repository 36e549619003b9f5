/*
 * Shows a three-second banner at the top of the current activity for incoming chat pushes, unless
 * the sender's member key is in a shared suppression set. Screens add a key with setIgnorePkey
 * while that chat is in view and take it out with removeIgnorePkey or removeIgnoreAll. show checks
 * the set before building anything, all under one class-level lock.
 */
package com.sellero.app.framework.InAppNotification;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sellero.app.R;
import com.sellero.app.content.activity.chat.ChatDetailActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * Members whose in-app message banners are held back, e.g. the member whose chat is open, and the
 * banner itself.
 */
public class InAppNotificationHelper {

    private static final Set<String> sIgnorePkeys = new HashSet<>();

    public static synchronized void setIgnorePkey(String memberPkey) {
        // Null keys are never stored, so a push without a "pkey" extra finds no match in show and
        // is not held back.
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

    /**
     * Shows a chat push (sender "pkey", "randomKey", "name", "photo", "message") for 3 s at the top
     * of activity, unless the sender is held back; tapping it opens the chat with the sender.
     */
    public static synchronized void show(Activity activity, Bundle data) {
        if (activity == null || sIgnorePkeys.contains(data.getString("pkey"))) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView banner = new TextView(activity);
        banner.setText(data.getString("name") + "\n" + data.getString("message"));
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_primary));
        // 12 dp converted to pixels, e.g. density 2.0 gives 24 px; the same pixel value is reused
        // as elevation so the banner draws above the content's children.
        int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        banner.setPadding(padding, padding, padding, padding);
        banner.setElevation(padding);
        banner.setOnClickListener(v -> {
            content.removeView(banner);
            Intent intent = new Intent(activity, ChatDetailActivity.class);
            intent.putExtra("memberKey", data.getString("pkey"));
            intent.putExtra("randomKey", data.getString("randomKey"));
            intent.putExtra("memberPhoto", data.getString("photo"));
            intent.putExtra("memberName", data.getString("name"));
            intent.putExtra("comefrom", "ChatListing");
            activity.startActivity(intent);
        });
        // android.R.id.content is a FrameLayout, so these params with Gravity.TOP pin the
        // full-width banner over the top edge of the existing layout.
        content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        banner.postDelayed(() -> content.removeView(banner), 3000);
    }
}
