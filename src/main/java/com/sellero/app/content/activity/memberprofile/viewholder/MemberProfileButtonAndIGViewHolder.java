/*
 * Binds the Instagram row and the action buttons (like, chat, dinner invite, more menu) for one
 * member in a RecyclerView. The constructor registers this holder with the shared YesNoHelper and
 * creates its own ReportUserRequest, so it receives both like results and block results through
 * the callback methods further down. updateData stores the member in mMember and rebinds every
 * listener; the click handlers start requests, and the callbacks later change mIsLiked or
 * mIsBlocked on that same object and refresh the view. updateData must run before any callback
 * arrives, because each callback reads mMember's fields.
 */
package com.sellero.app.content.activity.memberprofile.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.RequestIGPopupActivity;
import com.sellero.app.content.activity.chat.ChatDetailActivity;
import com.sellero.app.content.activity.memberprofile.edit.TypeSelectionActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.DatingEventHelper;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.request.GeneralHelper;
import com.sellero.app.request.Member;
import com.sellero.app.request.ReportUserRequest;
import com.sellero.app.request.YesNoHelper;
import com.squareup.picasso.Picasso;

/**
 * Implements both delegate interfaces itself, so like and report results come back to this holder
 * rather than to the hosting activity.
 */
public class MemberProfileButtonAndIGViewHolder extends RecyclerView.ViewHolder implements YesNoHelper.YesNoHelperDelegate, ReportUserRequest.Delegate {
    private ImageView ivIgPhoto;
    private CardView cvBtnLike;
    private CardView cvBtnChat;
    private CardView cvBtnDinner;
    private CardView cvBtnMore;
    private CardView cvBtnIGGet;
    private TextView tvIgButton;
    private TextView tvIg;
    private RelativeLayout rlLiked;
    private ImageView ivLiked;
    private TextView tvLike;
    private ConstraintLayout clIg;

    /**
     * Member last passed to updateData; null until the first bind, and replaced on every rebind
     * when the holder is recycled.
     */
    private Member mMember;

    /**
     * One request object per holder, created in the constructor with this holder as its delegate.
     */
    private ReportUserRequest mReportUserRequest;

    public MemberProfileButtonAndIGViewHolder(View view) {
        super(view);
        //finding if views Button
        this.ivIgPhoto = view.findViewById(R.id.ivIgPhoto);

        this.cvBtnLike = view.findViewById(R.id.btnLike_parent);
        this.cvBtnChat = view.findViewById(R.id.btnChat_parent);
        this.cvBtnDinner = view.findViewById(R.id.btnDinner_parent);
        this.cvBtnMore = view.findViewById(R.id.btnMore);

        this.cvBtnIGGet = view.findViewById(R.id.cvIgGet);
        this.tvIgButton = view.findViewById(R.id.tvIgButton);
        this.tvIg = view.findViewById(R.id.tvIg);
        this.rlLiked = view.findViewById(R.id.rlLiked);
        this.ivLiked = view.findViewById(R.id.ivLiked);
        this.tvLike = view.findViewById(R.id.tvLike);
        this.clIg = view.findViewById(R.id.cl_igView);
        // The label is picked from the logged-in user's gender, not the shown member's: a female
        // user gets the yesno_button_like_male string, anyone else gets yesno_button_like_female.
        if (AppGlobal.mMember().isFemale())
            this.tvLike.setText(view.getContext().getResources().getString(R.string.yesno_button_like_male));
        else
            this.tvLike.setText(view.getContext().getResources().getString(R.string.yesno_button_like_female));

        // The helper is shared, so results may concern other members; the callbacks compare the
        // pkey they receive with mMember.mPkey before acting.
        YesNoHelper.getSharedHelper(view.getContext()).addDelegate(this);

        mReportUserRequest = new ReportUserRequest(view.getContext());
        mReportUserRequest.mDelegate = this;
    }

    public void updateData(Member member) {
        // Stored first because the more menu, the copy action and the callbacks read mMember, not
        // the parameter. Every "_s1." in the photo path is replaced by "_s2." before the URL is
        // built, so "p_s1.jpg" becomes "p_s2.jpg".
        mMember = member;
        //set Ig Image
        Picasso.get()
                .load(AppGlobal.getPhotoUrl(member.mMemberInstagram.instagramPhoto.replace("_s1.", "_s2.")))
                .placeholder(R.drawable.empty_profile_photo)
                .error(R.drawable.empty_profile_photo)
                .fit()
                .tag(itemView.getContext())
                .centerCrop()
                .into(this.ivIgPhoto);

        //set Button
        this.cvBtnLike.setOnClickListener(v -> {
            // A tap does nothing once the member is liked; mIsLiked only becomes true when the
            // helper reports completion in YesNoHelperAddYesNoFinished.
            if(member != null && !member.mIsLiked) {
                YesNoHelper.getSharedHelper(itemView.getContext()).addYesNo(member, true, false);
            }
        });

        this.cvBtnChat.setOnClickListener(v -> {
            // Opens the chat screen and passes the member's key, random key, photo, name, age,
            // location and industry as extras.
            Intent intent = new Intent(itemView.getContext(), ChatDetailActivity.class);
            intent.putExtra("memberKey", member.mPkey);
            intent.putExtra("randomKey", member.mRandomKey);
            intent.putExtra("memberPhoto", member.mPhoto);
            intent.putExtra("memberName", member.mName);
            intent.putExtra("memberAge", member.mAge);
            intent.putExtra("memberLocation", member.mLocation);
            intent.putExtra("memberIndustry", member.mIndustry);
            itemView.getContext().startActivity(intent);
        });

        this.cvBtnDinner.setOnClickListener(v -> {
            // Passes an empty string as the invite's second argument.
            DatingEventHelper.SharedHelper(itemView.getContext()).invite(member, "");
        });

        // Builds a list dialog with three entries: report, block or unblock, and cancel.
        this.cvBtnMore.setOnClickListener(v -> {
            SingolAlertView sav = new SingolAlertView(itemView.getContext());
            sav.setTitle(itemView.getContext().getResources().getString(R.string.Activity_Msg_Alert_Title));
            sav.addButton(itemView.getContext().getResources().getString(R.string.Profile_ReportUser), view -> {
                //go to popup
                Intent intent = new Intent(itemView.getContext(), TypeSelectionActivity.class);
                intent.putExtra("typeName", "reportuserreason".toLowerCase());
                intent.putExtra("typeTitle", itemView.getContext().getResources().getString(R.string.action_report_user));
                ((AppCompatActivity)itemView.getContext()).startActivityForResult(intent, 5);
            });
            // The entry label reflects mIsBlocked when the menu opens; the confirm dialog reads
            // the flag again when this entry is tapped.
            int titleRes = mMember.mIsBlocked ? R.string.remove_report_user_title : R.string.add_report_user_title;
            sav.addButton(itemView.getContext().getResources().getString(titleRes), view -> {
                int title2Res = mMember.mIsBlocked ? R.string.profile_unblock_title : R.string.profile_block_title;
                int messageRes = mMember.mIsBlocked ? R.string.profile_unblock_msg : R.string.profile_block_msg;
                SingolAlertView sav2 = new SingolAlertView(itemView.getContext())
                        .setTitle(title2Res)
                        .addMessage(messageRes)
                        .addButton(R.string.Cancel, null)
                        .addButton(R.string.Confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The local flag is set by the success callback. The error
                                // callback only shows an alert and leaves the flag as it is.
                                if(mMember.mIsBlocked) {
                                    mReportUserRequest.removeReportUser(mMember.mPkey);
                                } else {
                                    mReportUserRequest.addReportUser(mMember.mPkey, "0");
                                }
                            }
                        });
                // The confirm button picks add or remove from mIsBlocked at the moment it is
                // pressed.
                sav2.show((AppCompatActivity) itemView.getContext());

            });
            sav.addButton(itemView.getContext().getResources().getString(R.string.Cancel), null);
            sav.setIsList(true);
            sav.setCanFocusable(true);
            sav.show((AppCompatActivity)itemView.getContext());
        });

        // Four outcomes. Hidden with redirectActionType 1 opens the payment plan. Hidden with a
        // non-empty message shows that message. Hidden with no message opens the Instagram request
        // popup. Not hidden copies the handle to the clipboard.
        clIg.setOnClickListener(v -> {
            if (member.mMemberInstagram.instagramIsHidden) {
                if (member.mMemberInstagram.redirectActionType == 1) {
                    //vip
                    showVipView("ViewIG", member.mName, member.mPhoto);
                } else {
                    if(!TextUtils.isEmpty(member.mMemberInstagram.message)) {
                        SingolAlertView sav = new SingolAlertView(itemView.getContext());
                        sav.setTitle(itemView.getContext().getResources().getString(R.string.Activity_Msg_Alert_Title));
                        sav.addMessage(member.mMemberInstagram.message);
                        sav.addButton(itemView.getContext().getResources().getString(R.string.Confirm), null);
                        sav.setCanFocusable(true);
                        sav.show((AppCompatActivity)itemView.getContext());
                    } else {
                        //normal logic
                        Intent intent = new Intent(itemView.getContext(), RequestIGPopupActivity.class);
                        intent.putExtra("memberName", member.mName);
                        intent.putExtra("memberPhoto", member.mPhoto);
                        intent.putExtra("memberPkey", member.mPkey);
                        itemView.getContext().startActivity(intent);
                        ((AppCompatActivity)itemView.getContext()).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
                    }
                }
            } else {
                //copy
                ClipboardManager clipboard = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Reads mMember, which is the same object as member right after updateData.
                ClipData clip = ClipData.newPlainText("text", mMember.mMemberInstagram.instagramText);
                clipboard.setPrimaryClip(clip);
                String toastText = itemView.getContext().getResources().getString(R.string.profile_ig_copy_complete);
                // Appends the handle to the confirmation text, e.g. "<copy complete text> -
                // someuser".
                toastText = toastText + " - " + mMember.mMemberInstagram.instagramText;
                Toast.makeText(itemView.getContext(), toastText, Toast.LENGTH_SHORT).show();
            }
        });

        //button ig text
        if (mMember.mMemberInstagram.instagramIsHidden) {
            tvIgButton.setText(itemView.getContext().getResources().getString(R.string.profile_ig_get));
        } else {
            tvIgButton.setText(itemView.getContext().getResources().getString(R.string.profile_ig_copy));
        }

        //set text
        tvIg.setText(member.mMemberInstagram.instagramText);
        // Runs last so the liked badge matches mIsLiked on every rebind, including after
        // recycling.
        updateLikeImage();
    }

    /**
     * Opens the payment plan screen. comeFrom tells it where the request came from (only "ViewIG"
     * here). Uses the same top-to-bottom transition as the Instagram popup.
     */
    private void showVipView(String comeFrom, String userName, String userPhoto) {
        Intent intent = new Intent(itemView.getContext(), PaymentPlanActivity.class);
        intent.putExtra("comeFrom", comeFrom);
        intent.putExtra("username", userName);
        intent.putExtra("userPhoto", userPhoto);
        itemView.getContext().startActivity(intent);
        ((AppCompatActivity)itemView.getContext()).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

    @Override
    public void YesNoHelperAddYesNoFinished(Boolean keepLeftYesNo, String pkey) {
        if (pkey.equalsIgnoreCase(mMember.mPkey)) {
            if (keepLeftYesNo) {
                mMember.mIsLiked = false;
            } else {
                mMember.mIsLiked = true;
            }
            updateLikeImage();
        }
    }

    @Override
    public void YesNoHelperAddYesNo(String mMemberPkey) {

    }

    @Override
    public void YesNoHelperAddYesNoFail(String mMemberPkey) {
        if (mMemberPkey.equalsIgnoreCase(mMember.mPkey)) {
            mMember.mIsLiked = false;
            updateLikeImage();
        }
    }

    /**
     * Shows the liked badge only when mIsLiked is true. A language_name of "tc" (any case) picks
     * the tc drawable, and every other value picks the sc drawable.
     */
    private void updateLikeImage() {
        if (mMember.mIsLiked) {
            rlLiked.setVisibility(View.VISIBLE);
            if (itemView.getContext().getString(R.string.language_name).equalsIgnoreCase("tc"))
                ivLiked.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.ic_button_liked_tc));
            else
                ivLiked.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.ic_button_liked_sc));
        } else {
            rlLiked.setVisibility(View.GONE);
        }
    }

    @Override
    public void didReportUserRequest_AddFinished(String replyMessage) {
        mMember.mIsBlocked = true;
        //Report Succcessful
        if(replyMessage != null && !replyMessage.isEmpty()){
            SingolAlertView alertView = new SingolAlertView((AppCompatActivity) itemView.getContext())
                    .setTitle(R.string.Activity_Msg_Alert_Title)
                    .addMessage(replyMessage)
                    .addButton(R.string.Confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((AppCompatActivity) itemView.getContext()).finish();
                        }
                    });
            alertView.show((AppCompatActivity) itemView.getContext());
        }else{
            //no need show dialog
            ((AppCompatActivity) itemView.getContext()).finish();
        }
    }

    @Override
    public void didReportUserRequest_RemoveFinished(String replyMessage) {
        mMember.mIsBlocked = false;
    }

    @Override
    public void didReportUserRequest_Error(ReportUserRequest theRequest, int requestType, String reason, ETConnection.ConnectionErrorType connectionErrorType, int responseCode) {
        if(!GeneralHelper.isForceReLogin((AppCompatActivity) itemView.getContext(), connectionErrorType, responseCode)) {
            AppGlobal.showAlertConfirmOnly(((AppCompatActivity) itemView.getContext()), AppGlobal.showErrorMeesageWithType((AppCompatActivity) itemView.getContext(),
                    reason,
                    connectionErrorType,
                    this,
                    theRequest,
                    requestType,
                    responseCode
            ), null);
        }
    }
}
