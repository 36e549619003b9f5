/*
 * Shows the list of members who liked the user, loaded through the shared DataLoader under one
 * data key. onCreate registers this activity as a delegate, clears the key's data and requests the
 * listing. didDataLoadFininsh then reads the DataObject and rebuilds mDataset with a header row
 * first. The adapter is created on the first load and reused after that. Pull-to-refresh
 * re-requests only when the loader allows it. Tapping a blurred member opens the payment plan
 * screen; otherwise it opens the profile or the chat.
 */
package com.sellero.app.content.activity.likedme;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellero.app.R;
import com.sellero.app.content.activity.chat.ChatDetailActivity;
import com.sellero.app.content.activity.likedme.viewholder.LikedMeListingContentViewHolder;
import com.sellero.app.content.activity.likedme.viewholder.LikedMeListingHeaderViewHolder;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.request.DataLoader;
import com.sellero.app.request.DataObject;
import com.sellero.app.request.Member;

import java.util.ArrayList;

public class LikedMeListingActivity extends AppCompatActivity implements DataLoader.DataLoaderDelegate {

    /**
     * Every loader call uses this key, and every delegate callback ignores keys that do not match
     * it case-insensitively.
     */
    private String mDataKey = "MemberListing_LikedMe";
    /**
     * The adapter holds this same list object. showMemberData clears and refills it in place, so
     * it must not be replaced with a new list.
     */
    private ArrayList<Member> mDataset = new ArrayList<>();
    DataObject mDataDict;
    private LikedMeListingAdapter mAdapter;
    private TextView tvTitle;
    private RecyclerView rvListing;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean isManualRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liked_me_listing);
        findViewByIds();
        this.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        // The delegate is registered before the request is made, so the completion callback has a
        // receiver.
        DataLoader.SharedLoader(this).addDelegate(this);
        DataLoader.SharedLoader(this).clearOldData(mDataKey);
        DataLoader.SharedLoader(this).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(this).requestLikedMeListing(mDataKey);
        DataLoader.SharedLoader(this).getOtherData(mDataKey);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar); // Sets the Toolbar to act as the ActionBar for this Activity window.
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared loader so it stops calling back into this destroyed
        // activity.
        DataLoader.SharedLoader(this).removeDelegate(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void findViewByIds() {
        tvTitle = findViewById(R.id.my_toolbar_title);
        rvListing = findViewById(R.id.rvListing);
        swipeRefreshLayout = findViewById(R.id.sl);
        // thiet lap SwipeRefreshLayout
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When refresh is not allowed, the spinner is stopped at once. Otherwise the old
                // data is kept for error use and a reload starts; the spinner is stopped later in
                // showMemberData.
                if(DataLoader.SharedLoader(LikedMeListingActivity.this).canRefresh(mDataKey))
                {
                    DataLoader.SharedLoader(LikedMeListingActivity.this).keepOldDataForErrorUse(mDataKey);
                    refresh();
                }
                else{
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        });
    }

    public void showMemberData() {
        // The list is rebuilt as the header followed by the loaded members. For example, 5 members
        // give 6 rows, with the header at position 0. LikedMeHeader can be added here because it
        // is a Member.
        mDataset.clear();
        LikedMeListingHeaderViewHolder.LikedMeHeader likedMeHeader = new LikedMeListingHeaderViewHolder.LikedMeHeader();
        mDataset.add(likedMeHeader);
        mDataset.addAll(mDataDict.mListingData);
        // The adapter and its tap delegate are created only on the first load; later loads only
        // call notifyDataSetChanged.
        if(mAdapter == null) {

            mAdapter = new LikedMeListingAdapter(mDataset);
            mAdapter.likedMeListingContentViewHolderDelegate = new LikedMeListingContentViewHolder.LikedMeListingContentViewHolderDelegate() {
                @Override
                public void didLikedMeListingContentMemberPressed(LikedMeListingContentViewHolder viewHolder, Member memberData) {
                    // Blurred members are locked, so tapping one opens the payment plan screen
                    // with "UnlockLikedMeList" instead of the profile.
                    if (!memberData.isBlur) {
                        // The member is stored for MemberProfileActivity before the intent starts
                        // it.
                        MemberProfileActivity.setTempMemberData(memberData);
                        Intent tempIntent = new Intent(LikedMeListingActivity.this, MemberProfileActivity.class);
                        tempIntent.putExtra("randomKey", memberData.mRandomKey);
                        tempIntent.putExtra("userKey", memberData.mPkey);
                        startActivity(tempIntent);
                    }else{
                        showVIPView("UnlockLikedMeList");
                    }
                }

                @Override
                public void didLikedMeListingContentChatPressed(LikedMeListingContentViewHolder viewHolder, Member memberData) {
                    // The same blur check gates chat, sending the same "UnlockLikedMeList" source
                    // to the payment screen.
                    if (!memberData.isBlur) {
                        Intent tempIntent = new Intent(LikedMeListingActivity.this, ChatDetailActivity.class);
                        tempIntent.putExtra("memberKey", memberData.mPkey);
                        tempIntent.putExtra("randomKey", memberData.mRandomKey);
                        tempIntent.putExtra("memberPhoto", memberData.mPhoto);
                        tempIntent.putExtra("memberName", memberData.mName);
                        tempIntent.putExtra("memberAge", memberData.mAge);
                        tempIntent.putExtra("memberLocation", memberData.mLocation);
                        tempIntent.putExtra("memberIndustry", memberData.mIndustry);
                        tempIntent.putExtra("comefrom", "ChatListing");
                        startActivity(tempIntent);
                    }else{
                        showVIPView("UnlockLikedMeList");
                    }
                }
            };
            rvListing.setLayoutManager(new LinearLayoutManager(this));
            rvListing.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
        // Ends both a pull-to-refresh and the initial full-screen progress.
        swipeRefreshLayout.setRefreshing(false);
        this.findViewById(R.id.progress_layout).setVisibility(View.GONE);
    }

    public void refresh() {
        this.isManualRefresh = true;
        // Clears the key's data and requests it again; the flag is reset when didDataLoadFininsh
        // arrives.
        DataLoader.SharedLoader(this).clearDataWithKey(mDataKey);
        DataLoader.SharedLoader(this).requestLikedMeListing(mDataKey);
    }

    // == DataLoader Deleagte ==

    @Override
    public void didDataLoadFininsh(String key) {
        if (key.equalsIgnoreCase(mDataKey)) {
            // Reads the freshly loaded DataObject for this key, and showMemberData then takes its
            // mListingData.
            mDataDict = DataLoader.SharedLoader(this).getDataWithKey(mDataKey);
            this.isManualRefresh = false;
            showMemberData();
        }
    }

    public void finishSelf(String message) {
        // A null or empty message finishes at once. Otherwise an alert is shown, and its confirm
        // button calls back here with null to finish.
        if (message == null || message.length() <= 0) {
            finish();
        } else {
            SingolAlertView alertView = new SingolAlertView(this);
            alertView.setTitle(R.string.Activity_Msg_Alert_Title);
            alertView.addMessage(message);
            alertView.addButton(getResources().getString(R.string.Confirm), (view) -> {
                finishSelf(null);
            });

            alertView.show(this);
        }
    }

    @Override
    public void didDataLoadFail(String key) {
        if (!key.equalsIgnoreCase(mDataKey)) {
            return;
        }
        // A failed load for this key closes the screen without a message.
        finish();
    }

    @Override
    public void didDataLoadRefresh(String key) {
        // The loader can ask for a reload, which takes the same path as a manual refresh.
        if (key.equalsIgnoreCase(mDataKey)) {
            refresh();
        }
    }

    private void showVIPView(String fromCome) {
        Intent tempIntent = new Intent(LikedMeListingActivity.this, PaymentPlanActivity.class);
        tempIntent.putExtra("comeFrom", fromCome);
        LikedMeListingActivity.this.startActivity(tempIntent);
        // The payment screen opens with a custom enter/exit animation pair.
        LikedMeListingActivity.this.overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

}
