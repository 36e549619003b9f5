/*
 * Binds the top card of a member profile: a swipeable photo pager and the member's name, age,
 * location, occupation and last-login badge. updateData must be called on each bind; it builds the
 * pager's URL list from the Photo records, creates a new MemberProfileActivity.ImagePagerAdapter,
 * and shows or hides each text row depending on whether its field is empty. Tapping the last-login
 * card either opens the payment plan screen or shows a one-button alert, depending on the member's
 * last-login data. The item view's context is cast to AppCompatActivity, so the holder must live
 * inside one.
 */
package com.sellero.app.content.activity.memberprofile.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sellero.app.R;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.request.Member;
import com.sellero.app.request.Photo;

import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class MemberProfilePhotoViewHolder extends RecyclerView.ViewHolder {
    private ViewPager mViewPager;
    private ScrollingPagerIndicator scrollingPagerIndicator;
    private TextView mTvName, mTvAge, mTvLocation, mTvOccupation, mTvLastLogin;
    private LinearLayout mLlLocation, mLlOccupation;
    private CardView mCvLastLogin;
    /**
     * Replaced with a new adapter on every updateData call, so the pager never keeps pages from a
     * previously bound member.
     */
    private MemberProfileActivity.ImagePagerAdapter mAdapter;
    private ImageView mIvMemberPhotoEmpty;

    public MemberProfilePhotoViewHolder(View itemView) {
        super(itemView);
        this.mViewPager = itemView.findViewById(R.id.vpPhoto);
        this.scrollingPagerIndicator = itemView.findViewById(R.id.indicator);
        this.mTvName = itemView.findViewById(R.id.tvName);
        this.mTvAge = itemView.findViewById(R.id.tvAge);
        this.mTvLocation = itemView.findViewById(R.id.tvLocation);
        this.mTvOccupation = itemView.findViewById(R.id.tvOccupation);
        this.mTvLastLogin = itemView.findViewById(R.id.tvLastLogin);
        this.mLlLocation = itemView.findViewById(R.id.llLocation);
        this.mLlOccupation = itemView.findViewById(R.id.llOccupation);
        this.mCvLastLogin = itemView.findViewById(R.id.cvLastLogin);
        this.mIvMemberPhotoEmpty = itemView.findViewById(R.id.ivMemberPhotoEmpty);

    }

    /**
     * Both arguments are dereferenced without checks, so neither the photo list nor the member may
     * be null; the full photo list is also passed to the pager adapter alongside the filtered URL
     * list.
     */
    public void updateData(ArrayList<Photo> photosDatas, Member mMember) {
        ArrayList<String> images = new ArrayList<>();
        // Keeps every photo whose approval status is null or anything other than "0". For example,
        // statuses [null, "0", "1"] yield the first and third URLs.
        for (int x = 0; x < photosDatas.size(); x++) {
            if ((photosDatas.get(x).mApprovalStatus == null)
                    || !photosDatas.get(x).mApprovalStatus.equals("0")) {
                images.add(photosDatas.get(x).mPhotoURL);
            }
        }

        // Based on the unfiltered list, so the placeholder stays hidden when every photo is status
        // "0" and the URL list is empty.
        if (photosDatas.size() > 0) {
            mIvMemberPhotoEmpty.setVisibility(View.GONE);
        } else {
            mIvMemberPhotoEmpty.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.empty_profile_photo));
            mIvMemberPhotoEmpty.setVisibility(View.VISIBLE);
        }

        // The adapter is built from the Activity's support FragmentManager, which is why the
        // context must be an AppCompatActivity.
        mAdapter = new MemberProfileActivity.ImagePagerAdapter(((AppCompatActivity) itemView.getContext()).getSupportFragmentManager(), photosDatas, images, mMember.mName);
        mViewPager.setAdapter(mAdapter);

        // Keeps up to two pages on each side of the current one alive instead of the default of
        // one.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAlpha(1.0f);

        // With zero or one image there is nothing to page through, so the indicator is hidden and
        // not attached.
        if (images.size() > 1) {
            scrollingPagerIndicator.setVisibility(View.VISIBLE);
            scrollingPagerIndicator.attachToPager(mViewPager);
        } else {
            scrollingPagerIndicator.setVisibility(View.GONE);
        }
        mTvName.setText(mMember.mName);
        // The comma prefix lets the age read as a continuation of the name, for example "Amy" and
        // ", 28".
        if (!TextUtils.isEmpty(mMember.mAge)) {
            mTvAge.setText(", " + mMember.mAge);
        } else {
            mTvAge.setText("");
        }
        if (!TextUtils.isEmpty(mMember.mLocation)) {
            mLlLocation.setVisibility(View.VISIBLE);
            mTvLocation.setText(mMember.mLocation);
        } else {
            mLlLocation.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mMember.mIndustry)) {
            mLlOccupation.setVisibility(View.VISIBLE);
            mTvOccupation.setText(mMember.mIndustry);
        } else {
            mLlOccupation.setVisibility(View.GONE);
        }


        // The card shows only when a last-login object exists and its text is non-empty; the label
        // string is prefixed directly to that text.
        if (mMember.mMemberLastLogin != null && !TextUtils.isEmpty(mMember.mMemberLastLogin.lastLoginText)) {
            mCvLastLogin.setVisibility(View.VISIBLE);
            mTvLastLogin.setText(itemView.getContext().getResources().getString(R.string.profile_last_login_text) + mMember.mMemberLastLogin.lastLoginText);
        } else {
            mCvLastLogin.setVisibility(View.GONE);
        }
        // The listener is set even when the card is hidden. Action type 1 wins over a message;
        // with another type and an empty message, the tap does nothing.
        mCvLastLogin.setOnClickListener(v -> {

            if (mMember.mMemberLastLogin.redirectActionType == 1) {
                showVipView();
            } else if (!TextUtils.isEmpty(mMember.mMemberLastLogin.message)) {
                SingolAlertView mSingolAlertView = new SingolAlertView(itemView.getContext());
                mSingolAlertView.setTitle(itemView.getContext().getResources().getString(R.string.Activity_Msg_Alert_Title));
                mSingolAlertView.addMessage(mMember.mMemberLastLogin.message);
                mSingolAlertView.addButton(itemView.getContext().getResources().getString(R.string.Confirm), null);
                mSingolAlertView.show((AppCompatActivity) itemView.getContext());
            }
        });

    }

    /**
     * Opens the payment plan screen tagged with the source "ViewLastLogin", using a top-to-bottom
     * enter animation.
     */
    private void showVipView() {
        Intent mIntent = new Intent(itemView.getContext(), PaymentPlanActivity.class);
        mIntent.putExtra("comeFrom", "ViewLastLogin");
        itemView.getContext().startActivity(mIntent);
        ((AppCompatActivity) itemView.getContext()).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }


}
