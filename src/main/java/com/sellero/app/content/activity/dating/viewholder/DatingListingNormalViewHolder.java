/*
 * Fills one dating-listing row from a DatingEvent and routes the row's taps to the delegate. The
 * constructor looks up the views once and wires the photo, name, age, blog and whole-row clicks.
 * setDatingEvent then sets the content, colours, margins and visibility of the bound views on
 * every bind, so a recycled holder drops what its previous event left. Click lambdas read the
 * datingEvent field when they fire, so they report the most recently bound event. The invite
 * listener is set again on each bind rather than in the constructor.
 */
package com.sellero.app.content.activity.dating.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.request.DatingEvent;
import com.sellero.app.request.GeneralHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DatingListingNormalViewHolder extends DatingListingAdapterViewHolder {

    ImageView ivButtonBg;
    ImageView ivButtonIcon;
    ConstraintLayout clPhoto;

    ImageView ivMemberPhoto;
    ImageView ivNew;
    TextView tvName;
    TextView tvAge;
    TextView tvBlogCount;
    ImageView ivMoreBlog;
    LinearLayout llMoreBlog;
    TextView tvCreateDate;
    LinearLayout llMoreBlog2;
    LinearLayout llDatingContent;
    protected TextView tvContent;
    protected RelativeLayout cvInvite;
    protected TextView tvSubmit;

    /**
     * RecyclerView adds item views itself, so a caller from onCreateViewHolder needs attachToRoot
     * to be false.
     */
    public static DatingListingNormalViewHolder inflate(Context context, ViewGroup parent, boolean attachToRoot) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_dating_listing, parent, attachToRoot);
        DatingListingNormalViewHolder viewHolder = new DatingListingNormalViewHolder(v);
        return viewHolder;
    }

    public DatingListingNormalViewHolder(View v) {
        super(v);
        context = itemView.getContext();

        tvName = v.findViewById(R.id.tvName);
        tvAge = v.findViewById(R.id.tvAge);
        ivNew = v.findViewById(R.id.ivNew);
        ivMemberPhoto = v.findViewById(R.id.ivMemberPhoto);
        tvName = v.findViewById(R.id.tvName);
        llMoreBlog = v.findViewById(R.id.llMoreBlog);
        tvBlogCount = v.findViewById(R.id.tvBlogCount);
        cvInvite = v.findViewById(R.id.cvInvite);
        tvSubmit = v.findViewById(R.id.tvSubmit);

        ivMoreBlog = v.findViewById(R.id.ivMoreBlog);
        llMoreBlog2 = v.findViewById(R.id.llMoreBlog2);
        tvCreateDate = v.findViewById(R.id.tvCreateDate);
        llDatingContent = v.findViewById(R.id.llDatingContent);
        tvContent = v.findViewById(R.id.tvContent);
        ivButtonBg = v.findViewById(R.id.ivButtonBg);
        ivButtonIcon = v.findViewById(R.id.ivButtonIcon);
        clPhoto = v.findViewById(R.id.clPhoto);

        // Photo, age and name share one listener, so tapping any of them reports a photo press.
        // Without a delegate the tap is ignored.
        View.OnClickListener didMemberPhotoButtonPressed = e -> {
            if (delegate != null) {
                delegate.didDatingListingMemberPhotoPressed(this, datingEvent);
            }
        };
        ivMemberPhoto.setOnClickListener(didMemberPhotoButtonPressed);
        tvAge.setOnClickListener(didMemberPhotoButtonPressed);
        tvName.setOnClickListener(didMemberPhotoButtonPressed);
        ivMemberPhoto.setOnClickListener(didMemberPhotoButtonPressed);

        // Both blog entries report the same callback. setDatingEvent shows at most one of them for
        // a given event.
        llMoreBlog.setOnClickListener(e -> {
            if (delegate != null) {
                delegate.didDatingListingMemberMoreBlogPressed(this, datingEvent);
            }
        });

        llMoreBlog2.setOnClickListener(e -> {
            if (delegate != null) {
                delegate.didDatingListingMemberMoreBlogPressed(this, datingEvent);
            }
        });

        // Taps that no child with its own listener consumes fall through to the item view and are
        // reported as a content press.
        itemView.setOnClickListener(e -> {
            if (delegate != null) {
                delegate.didDatingListingContentPressed(this, datingEvent);
            }
        });

        // The more-blog image follows the app's language_name resource. The value "tc" picks the
        // tc drawable, and any other value picks the sc one.
        if (itemView.getContext().getString(R.string.language_name).equalsIgnoreCase("tc")) {
            ivMoreBlog.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.ic_button_more_blog_tc));
        } else {
            ivMoreBlog.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.ic_button_more_blog_sc));
        }

    }

    /**
     * Call this on every bind. photo must be non-null, because replace is called on it directly.
     */
    @Override
    public void setDatingEvent(DatingEvent datingEvent) {
        super.setDatingEvent(datingEvent);

        // Swaps the size marker in the file name, e.g. "abc_s1.jpg" becomes "abc_s2.jpg". A path
        // without "_s1." passes through unchanged.
        String photoPath = datingEvent.photo.replace("_s1.", "_s2.");
        if (photoPath.length() > 0) {
            PicassoHelper.load(
                    context,
                    this,
                    AppGlobal.getPhotoUrl(photoPath),
                    ivMemberPhoto,
                    R.drawable.empty_profile_photo,
                    R.drawable.empty_profile_photo);
        } else {
            // On a recycled row, an earlier load for this ImageView could still finish and replace
            // the placeholder, so that request is cancelled first.
            Picasso.get().cancelRequest(ivMemberPhoto);
            ivMemberPhoto.setImageResource(R.drawable.empty_profile_photo);
        }

        tvName.setText(datingEvent.name);

        // The age is appended after the name, so "25" shows as ", 25". A blank age clears the
        // field, so the row loses the value from its previous event.
        if (datingEvent.age != null && datingEvent.age.length() > 0) {
            tvAge.setText(", " + datingEvent.age);
        } else {
            tvAge.setText("");
        }

        // Collects up to three chip texts in a fixed order (event, location, time) and skips empty
        // ones, so the chips fill from the first slot with no gaps.
        ArrayList<String> texts = new ArrayList<>();
        if (!TextUtils.isEmpty(datingEvent.eventText)) {
            texts.add(datingEvent.eventText);
        }
        if (!TextUtils.isEmpty(datingEvent.locationText)) {
            texts.add(datingEvent.locationText);
        }
        if (!TextUtils.isEmpty(datingEvent.timeText)) {
            texts.add(datingEvent.timeText);
        }

        // The number of chips is fixed by the layout. With three children and two texts, the third
        // chip is hidden. Texts beyond the child count are not shown.
        for (int i = 0; i < llDatingContent.getChildCount() ; i++) {
            View view = llDatingContent.getChildAt(i);
            if (i >= texts.size()) {
                view.setVisibility(View.GONE);
            } else {
                String text = texts.get(i);
                view.setVisibility(View.VISIBLE);
                // This lookup is scoped to the chip. It shadows the tvContent field, which holds
                // the row's description.
                TextView tvContent = view.findViewById(R.id.tvContent);
                MaterialCardView mcvItem = view.findViewById(R.id.mcvItem);
                tvContent.setText(text);
                // A chip whose text contains eventText takes the event's stroke, text and
                // background colours, parsed from colour strings. Other chips, or all chips when
                // eventColor is null, get a transparent stroke, black text and a white background.
                // This also undoes colours left by a previous bind.
                if (datingEvent.eventColor != null) {
                    if (text.contains(datingEvent.eventText)) {
                        mcvItem.setStrokeColor(Color.parseColor(datingEvent.eventColor.stroke));
                        tvContent.setTextColor(Color.parseColor(datingEvent.eventColor.text));
                        mcvItem.setCardBackgroundColor(Color.parseColor(datingEvent.eventColor.bg));
                    } else {
                        mcvItem.setStrokeColor(context.getResources().getColor(R.color.colorTransparent));
                        tvContent.setTextColor(context.getResources().getColor(R.color.black_color));
                        mcvItem.setCardBackgroundColor(context.getResources().getColor(R.color.white_color));
                    }
                } else {
                    mcvItem.setStrokeColor(context.getResources().getColor(R.color.colorTransparent));
                    tvContent.setTextColor(context.getResources().getColor(R.color.black_color));
                    mcvItem.setCardBackgroundColor(context.getResources().getColor(R.color.white_color));
                }
                // Each visible chip gets a 5 dp right margin, converted to pixels. The cast holds
                // because the chips sit in a LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                if (i < llDatingContent.getChildCount()) {
                    lp.rightMargin = GeneralHelper.convertDp2Px(context, 5.0);
                }

                view.setLayoutParams(lp);
            }
        }

        // At most one blog entry shows. llMoreBlog2 appears when there are hidden blog photos.
        // Otherwise llMoreBlog appears when blogCount is non-empty and not "0"; e.g. "3" shows "3"
        // followed by the dating_blog_count text.
        llMoreBlog2.setVisibility(datingEvent.hasHiddenBlogPhoto ? View.VISIBLE : View.GONE);
        if (!datingEvent.hasHiddenBlogPhoto) {
            boolean isVisible;
            if ((datingEvent.blogCount == null) || (datingEvent.blogCount.length() <= 0) || datingEvent.blogCount.equalsIgnoreCase("0")) {
                isVisible = false;
            } else {
                isVisible = true;
            }
            llMoreBlog.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible) {
                String moreBlogText = context.getString(R.string.dating_blog_count);
                String hidePhotoText = "";
                if (datingEvent.hasHiddenBlogPhoto) {
                    hidePhotoText = context.getString(R.string.dating_blog_count_hide);
                }
                tvBlogCount.setText(datingEvent.blogCount + moreBlogText + hidePhotoText);
            }
        } else {
            llMoreBlog.setVisibility(View.GONE);
        }

        tvContent.setText(datingEvent.content);

        // A joined event gets the joined icon, background and label in grey. Otherwise the label
        // depends on the signed-in member's gender: a female member gets the _male string. The
        // text is then white, with the normal invite artwork.
        if (datingEvent.isJoinedRecord) {
            ivButtonIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dating_drink_joined));
            ivButtonBg.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_dating_listing_item_invite_joined));
            tvSubmit.setText(context.getString(R.string.blog_listing_item_dating_joined));
            tvSubmit.setTextColor(Color.parseColor("#A2A2A3"));
        } else {
            if (AppGlobal.mMember().isFemale()) {
                tvSubmit.setText(context.getString(R.string.blog_listing_item_dating_male));
            } else {
                tvSubmit.setText(context.getString(R.string.blog_listing_item_dating_female));
            }
            tvSubmit.setTextColor(context.getResources().getColor(R.color.white_color));
            ivButtonIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dating_drink));
            ivButtonBg.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_dating_listing_item_invite));
        }

        // This listener is set again on each bind, and the lambda still reads the datingEvent
        // field when tapped.
        cvInvite.setOnClickListener(e -> {
            if (delegate != null) {
                delegate.didDatingListingMemberInvitePressed(this, datingEvent);
            }
        });

        ivNew.setVisibility(datingEvent.isNew ? View.VISIBLE : View.GONE);

        tvName.requestLayout();

        // The create date is hidden when its text is empty, so it takes no space.
        if (!TextUtils.isEmpty(datingEvent.createTimeText)) {
            tvCreateDate.setVisibility(View.VISIBLE);
            tvCreateDate.setText(datingEvent.createTimeText);
        } else {
            tvCreateDate.setVisibility(View.GONE);
        }

        // A new event gets no top margin above the create date; others get 10 dp. The margin is
        // reset on every bind, so a recycled row does not keep the old spacing.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvCreateDate.getLayoutParams();
        if (datingEvent.isNew) {
            lp.setMargins(lp.leftMargin, 0, lp.rightMargin, lp.bottomMargin);
        } else {
            lp.setMargins(lp.leftMargin, GeneralHelper.convertDp2Px(context, 10.0), lp.rightMargin, lp.bottomMargin);
        }
        tvCreateDate.setLayoutParams(lp);
    }
}
