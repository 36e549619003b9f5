package com.sellero.app.content.activity.faq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.databinding.ActivityAddTextBinding;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.UserCommentRequest;

/**
 * Lets the user write a comment to the team. Callers put "comeFrom" as the int 1 (rating popups,
 * admin messages) or as the String "faq" (web link), so it is read without regard to its type.
 */
public class UserCommentActivity extends AppCompatActivity implements UserCommentRequest.Delegate {
    private ActivityAddTextBinding binding;
    private UserCommentRequest mUserCommentRequest;
    private String comeFrom = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.myToolbarTitle.setText(R.string.self_user_comment_title);

        if (getIntent().getExtras() != null && getIntent().getExtras().get("comeFrom") != null) {
            comeFrom = String.valueOf(getIntent().getExtras().get("comeFrom"));
        }

        binding.rejectLayout.setVisibility(View.GONE);
        binding.warningLayout.setVisibility(View.GONE);

        mUserCommentRequest = new UserCommentRequest(this);
        mUserCommentRequest.mDelegate = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "UserCommentActivity");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_submit) {
            String content = binding.txtContent.getText().toString();
            if (content.trim().isEmpty()) {
                showAlert(getResources().getString(R.string.empty_message_err), null);
            } else {
                item.setEnabled(false);
                mUserCommentRequest.addUserComment(content, comeFrom);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showAlert(String message, View.OnClickListener listener) {
        new SingolAlertView(this)
                .setTitle(R.string.Activity_Msg_Alert_Title)
                .addMessage(message)
                .addButton(R.string.Confirm, listener)
                .show(this);
    }

    @Override
    public void didUserCommentRequest_AddFinished(String message) {
        if (!TextUtils.isEmpty(message)) {
            showAlert(message, v -> finish());
        } else {
            finish();
        }
    }

    @Override
    public void didUserCommentRequest_Error(UserCommentRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {
        invalidateOptionsMenu();

        if (GeneralHelper.isForceReLogin(this, errorType, responseCode))
            return;

        AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, responseCode), null);
    }
}
