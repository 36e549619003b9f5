/*
 * A LinearLayout that inflates the member-list row into itself and wraps it in a
 * ChatMemberNormalViewHolder. setupBackgroundHeight cuts out a horizontal slice of the bg_main
 * bitmap at this view's vertical distance from a given root view. It sets that slice as the
 * background of the holder's ivLikedMeBG, so the slice lines up with the root's background. The
 * slicing runs once per view, guarded by initBG.
 */
package com.sellero.app.content.activity.chat.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sellero.app.R;

public class ChatMemberNormalView extends LinearLayout {
    public ChatMemberNormalViewHolder viewHolder;
    public boolean initBG = false;

    public ChatMemberNormalView(Context context) {
        super(context);
        init(context);
    }

    public ChatMemberNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatMemberNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true makes this layout the parent of the inflated row, so the holder can
        // look its views up from this.
        inflater.inflate(R.layout.layout_item_chat_member_list, this, true);
        viewHolder = new ChatMemberNormalViewHolder(this);
    }

    public void setupBackgroundHeight(View viewRoot, int dummyHeight) {
        // Nothing happens for a zero or negative height, and once initBG is set every later call
        // is ignored.
        if (dummyHeight > 0 && !initBG) {
            int[] parentViewPos = new int[2];
            this.getLocationOnScreen(parentViewPos);
            int[] realPos = new int[2];
            viewRoot.getLocationOnScreen(realPos);
            // Only the size of the vertical offset between the two views is used, so a negative
            // difference is made positive.
            int realY = realPos[1] - parentViewPos[1];
            if (realY < 0) {
                realY = -1 * realY;
            }
            initBG = true;
            // bg_main must resolve to a BitmapDrawable, or the cast fails.
            Bitmap rootBgBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg_main)).getBitmap();
            // Clamps the slice into the bitmap. With a bitmap height of 1000, an offset of 800 and
            // a height of 300, the offset becomes 700. With a height of 1200, the height becomes
            // 1000 and the offset 0.
            if (realY + dummyHeight > rootBgBitmap.getHeight()) {
                if (dummyHeight > rootBgBitmap.getHeight()) {
                    dummyHeight = rootBgBitmap.getHeight();
                    realY = 0;
                } else {
                    realY = rootBgBitmap.getHeight() - dummyHeight;
                }
            }
            // The slice spans the full bitmap width, and the clamping above keeps its offset plus
            // height within the bitmap so createBitmap accepts it.
            Bitmap bitmap = Bitmap.createBitmap(rootBgBitmap, 0, realY, rootBgBitmap.getWidth(), dummyHeight);
            BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
            viewHolder.ivLikedMeBG.setBackground(background);
        }
    }
}
