/*
 * Shows a full-screen rating popup whose title, text, icon and per-star actions come from Intent
 * extras, and turns a star tap into a follow-up step. Pressing a star lights it and the stars
 * before it. Releasing inside the star looks up the action entry whose rating equals the star's
 * tag number. Actions 3 and 4 hand the star and the array to ToPlayStoreRatingPopupActivity. Any
 * other action reports the rating through GeneralRequest and, when a message is set, shows an
 * alert whose dismissal either closes the popup or opens UserCommentActivity. Back is disabled, so
 * the close button and these actions are the ways out, each going through finishAct.
 */
package com.sellero.app.content.activity.rating;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.sellero.app.R;
import com.sellero.app.content.activity.faq.UserCommentActivity;
import com.sellero.app.content.helper.AnimationHelper;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.request.GeneralRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class RatingPopupActivity extends AppCompatActivity {
    private TextView tvTitle, tvContent;
    private ImageView ivIcon;
    private LinearLayout llStar;
    private AppCompatButton btnClose;
    private String title, content, iconUrl;
    private GeneralRequest mGeneralRequest;
    /**
     * Per-star action list parsed from the actionArray extra; stays null if the extra is absent or
     * is not valid JSON, and getActionObj accepts that.
     */
    private JSONArray actionArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_popup);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mGeneralRequest = new GeneralRequest(this);

        if (getIntent() != null) {
            if (getIntent().hasExtra("title")) {
                title = getIntent().getStringExtra("title");
            }
            if (getIntent().hasExtra("content")) {
                content = getIntent().getStringExtra("content");
            }
            if (getIntent().hasExtra("iconUrl")) {
                iconUrl = getIntent().getStringExtra("iconUrl");
            }
            if (getIntent().hasExtra("actionArray")) {
                try {
                    actionArray = new JSONArray(getIntent().getStringExtra("actionArray"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        ivIcon = findViewById(R.id.ivIcon);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        llStar = findViewById(R.id.llStar);
        btnClose = findViewById(R.id.btnClose);

        tvTitle.setText(title);
        // The text may carry a literal backslash followed by n; each such pair becomes a real line
        // break. A null content stays null.
        tvContent.setText(content == null ? null : content.replace("\\n", "\n"));
        PicassoHelper.load(this, this, iconUrl, ivIcon, R.drawable.ic_transparent, R.drawable.ic_transparent);

        btnClose.setOnClickListener(view -> finishAct());

        // Each non-null child of llStar is cast to ImageView, and its tag must be a String that
        // parses to its star number when it is touched.
        for (int i = 0; i < llStar.getChildCount(); i++) {
            final ImageView iv = (ImageView) llStar.getChildAt(i);
            if (iv == null) {
                continue;
            }

            iv.setOnTouchListener((view, event) -> {
                int star = Integer.parseInt((String) view.getTag());
                // A press paints stars 0 to star-1 yellow and leaves any later stars as they are.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setStar(star, true);
                }
                // Cancel is handled like release, so a cancelled gesture whose last point is
                // inside the star still counts as a rating.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    // Released outside the star: undo the highlight
                    int width = view.getWidth();
                    // Both coordinates are compared with the width, so the star's hit area is
                    // treated as a square of that size.
                    if (event.getX() < 0 || event.getX() > width || event.getY() < 0 || event.getY() > width) {
                        resetStar();
                        return true;
                    }

                    // getActionObj returns an empty object when no entry matches. An unmatched
                    // star then reads action 0 and an empty message, so the rating is sent and
                    // nothing else happens, leaving the popup open.
                    JSONObject actionObj = getActionObj(star);
                    if(actionObj != null){
                        int actionType = actionObj.optInt("action", 0);
                        String msg = actionObj.optString("message", "");
                        // Example: with [{"rating":5,"action":3}], releasing star 5 forwards star
                        // 5 and the whole array. This branch is reached only after a real match,
                        // since the empty object defaults to action 0, so actionArray is non-null
                        // here.
                        if (actionType == 3 || actionType == 4) {
                            Intent intent = new Intent(this, ToPlayStoreRatingPopupActivity.class);
                            intent.putExtra("star", star);
                            intent.putExtra("actionArray", actionArray.toString());
                            startActivity(intent);
                            AnimationHelper.intentDialogAnimation(this);
                            finishAct();
                        } else {
                            mGeneralRequest.requestUpdateRating(star);
                            if (!TextUtils.isEmpty(msg)) {
                                SingolAlertView alert = new SingolAlertView(this);
                                alert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                                alert.addMessage(msg);
                                alert.addButton(getResources().getString(R.string.Confirm), null);
                                alert.setCanFocusable(true);
                                // Action 0 closes the popup when the alert is dismissed. Any other
                                // value reaching here, for example 1, first opens
                                // UserCommentActivity with comeFrom 1 and then closes.
                                if(actionType == 0){
                                    alert.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            finishAct();
                                        }
                                    });
                                } else {
                                    alert.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            Intent intent = new Intent(RatingPopupActivity.this, UserCommentActivity.class);
                                            intent.putExtra("comeFrom", 1);
                                            startActivity(intent);
                                            finishAct();
                                        }
                                    });
                                }
                                alert.show(this);
                            }
                        }
                    }
                }
                // Returning true consumes every event; consuming DOWN is what lets this view keep
                // receiving the later UP and CANCEL events of the same gesture.
                return true;
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "RatingPopupActivity");
    }

    @Override
    public void onBackPressed() {
        //disable back
    }

    /**
     * Every exit path ends here: finish first, then the slide-down exit transition from
     * AnimationHelper.
     */
    private void finishAct() {
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }

    /**
     * Linear search for the first entry whose rating equals star, skipping entries that are not
     * objects and treating a missing rating as 0. It never returns null; with no array or no match
     * it returns a new empty object.
     */
    private JSONObject getActionObj(int star){
        JSONObject actionObj = new JSONObject();
        for(int i = 0; actionArray != null && i < actionArray.length(); i ++){
            JSONObject tmpObj = actionArray.optJSONObject(i);
            if(tmpObj != null){
                int rating = tmpObj.optInt("rating", 0);
                if(rating == star){
                    actionObj = tmpObj;
                    break;
                }
            }
        }
        return actionObj;
    }

    private void resetStar() {
        // Passing the child count with false repaints every star with the normal drawable.
        setStar(llStar.getChildCount(), false);
    }

    private void setStar(int star, boolean isSelected) {
        // Clamps the count so a star number larger than the number of children cannot index past
        // the end; for example, star 7 with 5 children paints all 5.
        if (star >= llStar.getChildCount()) {
            star = llStar.getChildCount();
        }
        for (int i = 0; i < star; i++) {
            ImageView iv = (ImageView) llStar.getChildAt(i);
            if (isSelected) {
                iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating_star_yellow));
            } else {
                iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating_star_normal));
            }
        }
    }

    // Ignore the system font scale so the popup layout stays fixed
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // The scale is forced back to 1 on each call, and updateConfiguration runs only when it
        // differs, so later calls return the resources unchanged.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
