/*
 * Second rating step, opened with a star count and the action array. It shows that many green
 * stars and uses the matching action's message as its title. Pressing the button reports the
 * rating through GeneralRequest and then acts on the same entry's action code. The code opens
 * UserCommentActivity, shows the message in an alert, starts the Play in-app review flow, or opens
 * the store listing. The close button and these actions leave through finishAct, and back is
 * disabled.
 */
package com.sellero.app.content.activity.rating;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.sellero.app.R;
import com.sellero.app.content.activity.faq.UserCommentActivity;
import com.sellero.app.content.helper.AnimationHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.request.GeneralRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class ToPlayStoreRatingPopupActivity extends AppCompatActivity {
    private TextView tvTitle;
    private LinearLayout llStar;
    private AppCompatButton btnClose;
    private CardView rlButton;
    private GeneralRequest mGeneralRequest;
    private JSONArray actionArray;

    /**
     * Action codes read from each entry's "action" field; they match the literals 0, 3 and 4
     * tested in RatingPopupActivity.
     */
    private final int ACTION_TYPE_SHOW_MESSAGE = 0;
    private final int ACTION_TYPE_USER_COMMENT = 1;
    private final int ACTION_TYPE_IN_APP_REVIEW = 4;
    private final int ACTION_TYPE_GOOGLE_PLAY = 3;
    /**
     * Star count from the extra, 0 if it is absent; after clamping it also selects the action
     * entry.
     */
    private int mStar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_play_store_popup);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mGeneralRequest = new GeneralRequest(this);

        Intent intent = getIntent();
        if (intent != null) {
            if (getIntent().hasExtra("star")) {
                mStar = getIntent().getIntExtra("star", 0);
            }
            if (getIntent().hasExtra("actionArray")) {
                try {
                    actionArray = new JSONArray(getIntent().getStringExtra("actionArray"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        llStar = findViewById(R.id.llStar);
        rlButton = findViewById(R.id.rlButton);
        btnClose = findViewById(R.id.btnClose);
        tvTitle = findViewById(R.id.tvTitle);

        // Clamping changes mStar itself, so the action lookups below use the clamped value. For
        // example, star 7 with 5 children paints 5 stars and looks up rating 5.
        if (mStar >= llStar.getChildCount()) {
            mStar = llStar.getChildCount();
        }
        for (int i = 0; i < mStar; i++) {
            ImageView iv = (ImageView) llStar.getChildAt(i);
            iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating_star_green));
        }

        JSONObject actionObj = getActionObj(mStar);
        // With no matching entry, the empty object gives an empty title; escaped backslash-n pairs
        // become line breaks.
        String title = actionObj.optString("message", "").replace("\\n", "\n");
        tvTitle.setText(title);

        rlButton.setOnClickListener(view -> {
            // The rating is reported before any action runs, whichever branch follows.
            mGeneralRequest.requestUpdateRating(mStar);
            JSONObject actionObj1 = getActionObj(mStar);
            int actionType = actionObj1.optInt("action", 0);
            String msg = actionObj1.optString("message", "");
            // Codes other than 0, 1, 3 and 4 match no branch, so the rating is sent and the popup
            // stays open.
            if(actionType == ACTION_TYPE_USER_COMMENT){
                Intent userCommentIntent = new Intent(this, UserCommentActivity.class);
                userCommentIntent.putExtra("comeFrom", 1);
                startActivity(userCommentIntent);
                finishAct();
            } else if(actionType == ACTION_TYPE_SHOW_MESSAGE){
                SingolAlertView alert = new SingolAlertView(this);
                alert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                alert.addMessage(msg);
                alert.addButton(getResources().getString(R.string.Confirm), null);
                alert.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        finishAct();
                    }
                });
                // This branch closes the activity only from the alert's dismiss listener.
                alert.show();
            } else if(actionType == ACTION_TYPE_IN_APP_REVIEW){
                ReviewManager manager = ReviewManagerFactory.create(this);
                Task<ReviewInfo> request = manager.requestReviewFlow();
                // Runs when the review request completes. A failed request launches nothing, and
                // exceptions from getResult or the launch are only printed.
                request.addOnCompleteListener(task -> {
                    try {
                        if (task.isSuccessful()) {
                            ReviewInfo reviewInfo = task.getResult();
                            Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                            flow.addOnCompleteListener(task2 -> {
                                //do nothing
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Called straight away, so the activity finishes without waiting for the request
                // or the review flow.
                finishAct();
            } else if(actionType == ACTION_TYPE_GOOGLE_PLAY){
                try{
                    final String appPackageName = this.getPackageName();
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    // Builds a market URI for this app's own package name. If startActivity
                    // throws, the exception is printed and the popup still closes below.
                    intent1.setData(Uri.parse("market://details?id=" + appPackageName));
                    startActivity(intent1);
                } catch (Exception e){
                    e.printStackTrace();
                }
                finishAct();
            }
        });

        btnClose.setOnClickListener(view -> {
            finishAct();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "ToPlayStoreRatingPopupActivity");
    }

    @Override
    public void onBackPressed() {
        //disable back
    }

    private void finishAct() {
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }

    /**
     * Returns the first entry whose rating equals star, skipping non-object entries and treating a
     * missing rating as 0. With no match it returns a new empty object, so callers read default
     * values.
     */
    private JSONObject getActionObj(int star){
        JSONObject actionObj = new JSONObject();
        for(int i = 0; i < actionArray.length(); i ++){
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
