/*
 * Shows one blog post with its replies and lets the member reply. The post comes from Blog's cache
 * and is refetched with BlogRequest.getSingleBlog. Reply lists come from the shared DataLoader
 * under a key chosen by getCurrentKey, so mInnerReply decides which list, adapter and request are
 * in play. The loader's delegate callbacks fire for any key and act only on the current one.
 * Sending keeps the text in mPendingReply, checks the reply right, posts the reply if allowed,
 * then reloads the list and the post. Each post update writes the counts to the result; a report
 * of the author replaces that result with the removed post and closes the screen.
 */
package com.sellero.app.content.activity.blog.list.blogreply.outer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.Dialog.DialogHelper;
import com.sellero.app.content.activity.base.RecyclerViewScrollListener;
import com.sellero.app.content.activity.blog.list.BlogListingViewHolder;
import com.sellero.app.content.activity.blog.list.blogreply.inner.BlogReplyInnerListAdapter;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.activity.sms.SmsPhoneActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.ActivityResultHelper;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.Blog;
import com.sellero.app.request.BlogReply;
import com.sellero.app.request.BlogRequest;
import com.sellero.app.request.DataLoader;
import com.sellero.app.request.DataObject;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.PhoneCountryCode;
import com.sellero.app.request.ReportUserRequest;

import java.util.ArrayList;

/**
 * A blog post with its replies ("blogPkey", "targetMemberKey" = the author's random key,
 * "comeFrom"). Tapping a reply's reply button or its "more" link shows that reply with its inner
 * replies; the bar at the bottom replies to the post, or to the shown reply. Each reply first
 * checks the reply right. The caller (request 10002) gets the post's like and reply counts back,
 * or the removed post after a report.
 */
public class BlogReplyListActivity extends AppCompatActivity implements DataLoader.DataLoaderDelegate, BlogRequest.Delegate, ReportUserRequest.Delegate {

    /**
     * Stays "" if the extra is missing; it serves as the post key for fetches, replies and the
     * outer list key.
     */
    private String mBlogPkey = "";
    private String mTargetMemberKey = "";
    private String comeFrom = "";
    private Blog mBlog;
    /** The reply whose thread is shown; null while the post's own replies are shown. */
    private BlogReply mInnerReply;
    /**
     * Held between sendReply and the reply-right answer, which posts it only while it is non-null;
     * it is cleared once the reply is added.
     */
    private String mPendingReply;

    /**
     * The adapters keep these same list objects, so showReplies refills them in place before
     * notifying.
     */
    private ArrayList<BlogReply> mDataset = new ArrayList<>();
    private ArrayList<BlogReply> mInnerDataset = new ArrayList<>();
    private BlogReplyListAdapter mAdapter;
    private BlogReplyInnerListAdapter mInnerAdapter;
    private BlogRequest mBlogRequest;
    private ReportUserRequest mReportUserRequest;
    private RecyclerViewScrollListener mRecyclerViewScrollListener;

    private TextView tvTitle;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private EditText etReply;
    private View progressLayout;

    /**
     * Results of dialogs shown after the reply-right check come back here and are not acted on.
     */
    private ActivityResultHelper.Callback dialogCallBack = new ActivityResultHelper.Callback() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_reply_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvTitle = findViewById(R.id.my_toolbar_title);
        tvTitle.setText(R.string.blogreply_list_title);

        if (getIntent().getStringExtra("blogPkey") != null) {
            mBlogPkey = getIntent().getStringExtra("blogPkey");
        }
        if (getIntent().getStringExtra("targetMemberKey") != null) {
            mTargetMemberKey = getIntent().getStringExtra("targetMemberKey");
        }
        comeFrom = BlogListingViewHolder.getComeForm(getIntent());
        // Null when the post is not cached yet; the spinner below then covers the screen until
        // getSingleBlog answers.
        mBlog = Blog.getBlog(mBlogPkey);

        mBlogRequest = new BlogRequest(this);
        mBlogRequest.mDelegate = this;
        mReportUserRequest = new ReportUserRequest(this);
        mReportUserRequest.mDelegate = this;

        swipeRefreshLayout = findViewById(R.id.sl);
        recyclerView = findViewById(R.id.recyclerView);
        etReply = findViewById(R.id.etReply);
        progressLayout = findViewById(R.id.progress_layout);
        Button btnSend = findViewById(R.id.btnSend);

        // Built with the cached post, which may be null; didBlogRequest_getSingleBlog swaps in the
        // fetched one.
        mAdapter = new BlogReplyListAdapter(this, mBlog, mDataset);
        mAdapter.comeFrom = comeFrom;
        mAdapter.blogListViewHolderClickListener = new BlogListingViewHolder.BlogListViewHolderClickListener() {
            @Override
            public Activity getActivity() {
                return BlogReplyListActivity.this;
            }

            @Override
            public Fragment getFragment() {
                return null;
            }

            @Override
            public BlogRequest getBlogRequest() {
                return mBlogRequest;
            }

            @Override
            public void onReportClicked(Blog blog) {
            }

            @Override
            public void onRemoveClicked(Blog blog) {
            }
        };
        mAdapter.setOnItemClickListener(new BlogReplyListAdapter.OnItemClickListener() {
            @Override
            public void onBlogReplyClicked(View view, int position) {
                // Positions index mDataset, which is only shown while the outer adapter is
                // attached.
                showInnerReplies(mDataset.get(position));
            }

            @Override
            public void onProfilePicClicked(View view, int position) {
                showProfile(mDataset.get(position));
            }
        });

        mInnerAdapter = new BlogReplyInnerListAdapter(this, mInnerDataset);
        // Inner rows react only to profile taps, so a thread never opens a deeper one.
        mInnerAdapter.setOnItemClickListener((view, position) -> showProfile(mInnerDataset.get(position)));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mRecyclerViewScrollListener = new RecyclerViewScrollListener(this) {
            @Override
            public void onLoadMore(int current_page, String firstShowTime) {
                String key = getCurrentKey();
                // Skips the request while a load for the current key is still running.
                if (DataLoader.SharedLoader(BlogReplyListActivity.this).getDataWithKey(key).mIsRequesting) {
                    return;
                }
                // The page number and firstShowTime are not passed on; the loader is asked by key
                // alone.
                requestWithKey(key);
            }

            @Override
            public void onPreloadLoadMore(int startTop, int endTop, int startBottom, int endBottom) {
            }
        };
        recyclerView.addOnScrollListener(mRecyclerViewScrollListener);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            reloadReplies();
            // The post is refetched only from the outer list; a refresh inside a thread reloads
            // just its replies.
            if (mInnerReply == null) {
                mBlogRequest.getSingleBlog(mBlogPkey, mTargetMemberKey);
            }
        });

        btnSend.setOnClickListener(v -> sendReply());

        // Registered for every key the loader serves, and onDestroy removes it again.
        DataLoader.SharedLoader(this).addDelegate(this);

        if (mBlog == null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
        // The post and the first reply page are requested together, and their answers may arrive
        // in either order.
        mBlogRequest.getSingleBlog(mBlogPkey, mTargetMemberKey);
        reloadReplies();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "BlogReplyListActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataLoader.SharedLoader(this).removeDelegate(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // From a reply's thread, back returns to the post's replies.
        if (mInnerReply != null) {
            // Cleared before reloadReplies, so getCurrentKey already gives the outer list's key.
            mInnerReply = null;
            tvTitle.setText(R.string.blogreply_list_title);
            recyclerView.setAdapter(mAdapter);
            reloadReplies();
            return;
        }
        super.onBackPressed();
    }

    private String getCurrentKey() {
        // The key decides both which cached list is read and which DataLoader request fills it.
        if (mInnerReply != null) {
            return DataLoader.getBlogReplyInnerListingWithBlogPkey(mInnerReply.mPkey);
        }
        return DataLoader.getBlogReplyListingWithBlogPkey(mBlogPkey);
    }

    private void requestWithKey(String key) {
        if (mInnerReply != null) {
            DataLoader.SharedLoader(this).requestBlogReplyInnerListingWithKey(key);
        } else {
            DataLoader.SharedLoader(this).requestBlogReplyListingWithKey(key);
        }
    }

    /**
     * Drops what is cached for the shown list and loads its first page again.
     */
    private void reloadReplies() {
        String key = getCurrentKey();
        // The spinner set here is turned off by showReplies, by didDataLoadFail for the same key,
        // or by a request error.
        swipeRefreshLayout.setRefreshing(true);
        DataLoader.SharedLoader(this).clearDataWithKey(key);
        requestWithKey(key);
    }

    private void showReplies() {
        DataObject dataObject = DataLoader.SharedLoader(this).getDataWithKey(getCurrentKey());
        ArrayList<BlogReply> dataset = mInnerReply != null ? mInnerDataset : mDataset;

        dataset.clear();
        // Only BlogReply items are kept; anything else in the listing is skipped.
        for (Object item : dataObject.mListingData) {
            if (item instanceof BlogReply) {
                dataset.add((BlogReply) item);
            }
        }
        // Hands the loader's paging state to the scroll listener; setLoaded lets the next
        // load-more fire.
        mRecyclerViewScrollListener.firstShowTime = dataObject.mFirstShowTime;
        mRecyclerViewScrollListener.isLastPage = dataObject.mIsLastPage;
        mRecyclerViewScrollListener.setLoaded();

        if (mInnerReply != null) {
            mInnerAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    private void showInnerReplies(BlogReply reply) {
        mInnerReply = reply;
        tvTitle.setText(getResources().getString(R.string.blogreply_list_inner_title, reply.mName));
        // Emptied first, so rows of a thread opened earlier are not shown while the new one loads.
        mInnerDataset.clear();
        recyclerView.setAdapter(mInnerAdapter);
        reloadReplies();
    }

    private void showProfile(BlogReply reply) {
        // Taps on the member's own replies, or on a null reply, open nothing.
        if (reply == null || AppGlobal.mMember().mPkey.equals(reply.mUserPkey)) {
            return;
        }
        // The reply is stored for the profile screen before it starts, with its keys in the
        // extras.
        MemberProfileActivity.setTempMemberData(reply);
        Intent intent = new Intent(this, MemberProfileActivity.class);
        intent.putExtra("randomKey", reply.mRandomKey);
        intent.putExtra("userKey", reply.mUserPkey);
        startActivity(intent);
    }

    private void sendReply() {
        String text = etReply.getText().toString().trim();
        // Whitespace-only text counts as empty and sends nothing.
        if (text.isEmpty()) {
            AppGlobal.showAlertConfirmOnly(this, getResources().getString(R.string.empty_message_err), null);
            return;
        }
        mPendingReply = text;
        progressLayout.setVisibility(View.VISIBLE);
        if (mInnerReply != null) {
            // A thread reply is checked against the reply's key with false, and a post reply
            // against the post key with true.
            mBlogRequest.checkBlogReplyRight(mInnerReply.mPkey, false);
        } else {
            mBlogRequest.checkBlogReplyRight(mBlogPkey, true);
        }
    }

    private void didAddReply() {
        progressLayout.setVisibility(View.GONE);
        // The input, pending text and keyboard are cleared only after the server has accepted the
        // reply.
        etReply.setText("");
        mPendingReply = null;
        AppGlobal.HiddenSoftKeyboard(this);
        reloadReplies();
        // The post's reply count comes back with it.
        mBlogRequest.getSingleBlog(mBlogPkey, mTargetMemberKey);
    }

    /**
     * The caller reads the post's like and reply counts back (request 10002).
     */
    private void updateResult() {
        // Without a loaded post no result is set, so the caller receives no counts.
        if (mBlog == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("blogPkey", mBlog.mPkey);
        // The like state goes back as the string "1" or "0", and the counts go back as they stand
        // on the post.
        intent.putExtra("isLiked", mBlog.isLiked() ? "1" : "0");
        intent.putExtra("likeNum", mBlog.mLikeNum);
        intent.putExtra("replyNum", mBlog.mReplyNum);
        setResult(RESULT_OK, intent);
    }

    private void showVipView(String tracking) {
        Intent intent = new Intent(this, PaymentPlanActivity.class);
        // tracking becomes comeFrom, for example "addBlogReply" or "likeBlog"; the author's name
        // and photo are added only when the post is loaded.
        intent.putExtra("comeFrom", tracking);
        if (mBlog != null) {
            intent.putExtra("username", mBlog.mName);
            intent.putExtra("userPhoto", mBlog.mPhoto);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The report reason for this post's author: the post leaves the caller's list.
        if (requestCode == BlogListingViewHolder.RequestCode_BlogReport && resultCode == RESULT_OK && mBlog != null) {
            // A missing result intent or typeKey makes the report go out with "" as the reason.
            String typeKey = data != null && data.hasExtra("typeKey") ? data.getStringExtra("typeKey") : "";
            // The report is sent and the screen closes at once, without waiting for the report's
            // answer.
            mReportUserRequest.addReportUser(mBlog.mUserPKey, typeKey);

            Intent intent = new Intent();
            intent.putExtra("RemovedBlogPkey", mBlog.mPkey);
            intent.putExtra("RemovedBlogUserPkey", mBlog.mRandomKey);
            // This result replaces the counts result, so the caller gets the removed post's keys
            // instead.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //--------------------- DataLoaderDelegate ---------------------//

    @Override
    public void didDataLoadFininsh(String theKey) {
        // Keys are compared ignoring case, and loads for any other list, such as a thread left
        // with back, are ignored.
        if (theKey.equalsIgnoreCase(getCurrentKey())) {
            showReplies();
        }
    }

    @Override
    public void didDataLoadFail(String theKey) {
        if (theKey.equalsIgnoreCase(getCurrentKey())) {
            // A failed load only stops the spinner, and the list keeps what it showed.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void didDataLoadRefresh(String theKey) {
        if (theKey.equalsIgnoreCase(getCurrentKey())) {
            // A refresh the loader asks for drops the cache and reloads from the first page.
            reloadReplies();
        }
    }

    //--------------------- BlogRequest.Delegate ---------------------//

    @Override
    public void didBlogRequest_getSingleBlog(String message, Blog blog) {
        progressLayout.setVisibility(View.GONE);
        // The cached post is shared with the list that opened this screen, so it is updated in place.
        Blog cached = Blog.getBlog(blog.mPkey);
        if (cached != null) {
            cached.addBlog(blog);
            mBlog = cached;
        } else {
            // With no cached post, the fetched one is cached so later lookups by its key find it.
            mBlog = blog;
            mBlog.cacheBlog();
        }
        // The adapter is pointed at the same object whose counts go into the result.
        mAdapter.mBlogData = mBlog;
        mAdapter.notifyDataSetChanged();
        // Each fetch refreshes the result, including the fetch after a reply is added.
        updateResult();
    }

    @Override
    public void didBlogRequest_checkBlogReplyRight(BlogRequest sender, int showReplyStatus, int redirectActionType, String message, int auditPlanNum, ArrayList<PhoneCountryCode> countryCodeList, String userCountry, String userPhone, DialogData dialogData) {
        // With the right, the pending text goes to the thread or the post, and the spinner stays
        // up until the add callback.
        if (showReplyStatus == BlogRequest.BlogReplyStatus_HasRight && mPendingReply != null) {
            if (mInnerReply != null) {
                mBlogRequest.addBlogInnerReply(mInnerReply.mPkey, mPendingReply);
            } else {
                mBlogRequest.addBlogReply(mBlogPkey, mPendingReply);
            }
            return;
        }

        // Without the right, the pending text is kept and the next send replaces it.
        progressLayout.setVisibility(View.GONE);
        View.OnClickListener action = v -> {
            // redirectActionType 1 opens the plan screen; 11 with a country opens SMS phone entry
            // for "Login"; otherwise any dialogData is shown. For 11 with an empty userCountry and
            // no dialogData, nothing follows.
            if (redirectActionType == 1) {
                showVipView("addBlogReply");
            } else if (redirectActionType == 11 && !TextUtils.isEmpty(userCountry)) {
                Intent intent = new Intent(this, SmsPhoneActivity.class);
                intent.putParcelableArrayListExtra("countryCodeArrayList", countryCodeList);
                intent.putExtra("userCountry", userCountry);
                intent.putExtra("desc", userPhone);
                intent.putExtra("function", "Login");
                startActivity(intent);
            } else if (dialogData != null) {
                DialogHelper.SharedHelper().showDialog(dialogData, dialogCallBack);
            }
        };
        if (message != null && !message.isEmpty()) {
            SingolAlertView alertView = new SingolAlertView(this);
            alertView.setTitle(R.string.Activity_Msg_Alert_Title);
            alertView.addMessage(message);
            alertView.addButton(R.string.Confirm, action);
            alertView.show(this);
        } else {
            // Without a message the action runs at once; the listener does not read its view, so
            // null is passed.
            action.onClick(null);
        }
    }

    @Override
    public void didBlogRequest_AddBlogReply(String message) {
        // didAddReply is shared by post replies and thread replies.
        didAddReply();
    }

    @Override
    public void didBlogRequest_AddBlogInnerReply(String message) {
        didAddReply();
    }

    @Override
    public void didBlogRequest_LikeBlogFinished(String message) {
        // Only the result is refreshed here, from the post's current like state and count.
        updateResult();
    }

    @Override
    public void didBlogRequest_Error(BlogRequest sender, int requestType, String message, int redirectActionType, int messageDialogType, ETConnection.ConnectionErrorType errorType, int errorResponseCode, ArrayList<PhoneCountryCode> phoneCountryCodeList, String userCountry, String blockedPhoneNumber, String smsProvider, String blogPkey, DialogData messageDialogData, boolean showHaveCodeBtn) {
        progressLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        // A forced re-login takes over, and no alert is shown.
        if (GeneralHelper.isForceReLogin(this, errorType, errorResponseCode)) {
            return;
        }

        // A refused like is taken back, then the plan screen or the message shows.
        if (requestType == BlogRequest.BlogRequestType_LikeBlog && mBlog != null && mBlog.isLiked()) {
            // For example, a like count of 6 drops back to 5 and the post is marked as not liked.
            mBlog.setLiked(false);
            mBlog.mLikeNum = mBlog.mLikeNum - 1;
            mAdapter.notifyDataSetChanged();
            // redirectActionType 1 or a blank message opens the plan screen instead of an alert.
            if (redirectActionType == 1 || message.trim().isEmpty()) {
                showVipView("likeBlog");
                return;
            }
        }

        // Any other error, and a refused like that has a message, ends in a single alert.
        String errorMessage = AppGlobal.showErrorMeesageWithType(this, message, errorType, this, sender, requestType, errorResponseCode);
        AppGlobal.showAlertConfirmOnly(this, errorMessage, null);
    }

    @Override
    public void didBlogRequest_GetListFinished(BlogRequest sender, ArrayList<Blog> list, String firstShowTime, boolean isLastPage, String keyList) {
    }

    @Override
    public void didBlogRequest_GetLatestBlogFinished(Blog blog) {
    }

    @Override
    public void didBlogRequest_AddBlogFinished(String message) {
    }

    @Override
    public void didBlogRequest_RemoveBlogFinished(String message, String blogPkey) {
    }

    @Override
    public void didBlogRequest_AddPhotoFinished(String strDomainURL, String blogImage1Pkey) {
    }

    /**
     * In this screen, reply lists come from DataLoader's callbacks, not from these BlogRequest
     * ones.
     */
    @Override
    public void didBlogRequest_getBlogReplyInnerList(BlogRequest sender, String message, int blogReplyCount, ArrayList<BlogReply> blogReplies, ArrayList<BlogReply> blogInnerReplies, String firstShowTime, boolean isLastPage, boolean canReply) {
    }

    @Override
    public void didBlogRequest_GetBlogReplyList(BlogRequest sender, String message, int blogReplyCount, ArrayList<BlogReply> blogReplies, String firstShowTime, boolean isLastPage, boolean canReply) {
    }

    //--------------------- ReportUserRequest.Delegate ---------------------//

    @Override
    public void didReportUserRequest_AddFinished(String message) {
    }

    @Override
    public void didReportUserRequest_RemoveFinished(String message) {
    }

    @Override
    public void didReportUserRequest_Error(ReportUserRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {
    }
}
