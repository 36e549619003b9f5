package com.sellero.app.content.activity.likedme.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.request.Member;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * Row for one member in the liked-me list: name, location/industry line, photo, chat button and
 * unread badge.
 */
public class LikedMeListingContentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Field initializers run after super(itemView), so itemView is already set here.
     */
    public Context context = itemView.getContext();

    public LinearLayout llMainContent;
    public ImageView ivMemberPhoto;
    public ImageView ivMemberPhotoPlaceholder;
    public ImageView ivChat;
    public TextView tvName;
    public TextView tvMessage;
    public CardView cvNew;


    public Member memberData;

    // Delegate
    public interface LikedMeListingContentViewHolderDelegate {

        /**
         * Default no-op bodies let a delegate implement only the callback it needs.
         */
        default void didLikedMeListingContentMemberPressed(LikedMeListingContentViewHolder viewHolder, Member targetMember){}
        default void didLikedMeListingContentChatPressed(LikedMeListingContentViewHolder viewHolder, Member targetMember){}
    }
    public LikedMeListingContentViewHolderDelegate delegate = null;


    // Inflate this layout
    public static LikedMeListingContentViewHolder inflate(Context context, ViewGroup parent, boolean attach2Root) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_likedmelisting_content, parent, attach2Root);
        return new LikedMeListingContentViewHolder(view);
    }


    public LikedMeListingContentViewHolder(View itemView) {
        super(itemView);

        llMainContent = itemView.findViewById(R.id.llMainContent);
        ivMemberPhoto = itemView.findViewById(R.id.ivMemberPhoto);
        ivMemberPhotoPlaceholder = itemView.findViewById(R.id.ivMemberPhotoPlaceholder);
        ivChat = itemView.findViewById(R.id.ivChat);
        tvName = itemView.findViewById(R.id.tvName);
        tvMessage = itemView.findViewById(R.id.tvMessage);
        cvNew = itemView.findViewById(R.id.cvNew);

        // memberData is read at click time, so a rebound row reports its current member.
        itemView.setOnClickListener((v) -> {
            if (delegate != null) {
                delegate.didLikedMeListingContentMemberPressed(LikedMeListingContentViewHolder.this, memberData);
            }
        });


        ivChat.setOnClickListener((v) -> {
            if (delegate != null) {
                delegate.didLikedMeListingContentChatPressed(LikedMeListingContentViewHolder.this, memberData);
            }
        });
    }

    public void setMemberData(Member memberData) {
        this.memberData = memberData;
        tvName.setText(memberData.mName);


        // Location and industry are joined with ", " and blanks are skipped; if both are blank the
        // line is empty.
        ArrayList<String> messages = new ArrayList<>();
        if (memberData.mLocation != null && !memberData.mLocation.isEmpty()) {
            messages.add(memberData.mLocation);
        }
        if (memberData.mIndustry != null && !memberData.mIndustry.isEmpty()) {
            messages.add(memberData.mIndustry);
        }
        tvMessage.setText(String.join(", ", messages));


        String photo = AppGlobal.getPhotoUrl(memberData.mPhoto).replace("_s1", "_s2");
        // The real photo stays INVISIBLE, keeping its size, until it loads; a blurred empty circle
        // shows meanwhile.
        if (memberData.isBlur) {
            ivMemberPhoto.setVisibility(View.INVISIBLE);
            List<Transformation> transformations = new ArrayList<>();
            // Cropping runs before blurring, and the placeholder and photo share the list so both
            // look alike.
            transformations.add(new CropCircleTransformation());
            transformations.add(new BlurTransformation(context, 15, 3));
            Picasso.get()
                    .load(R.drawable.empty_circle_photo)
                    .transform(transformations)
                    .into(ivMemberPhotoPlaceholder);

            PicassoHelper.load(context, this, AppGlobal.getPhotoUrl(photo), ivMemberPhoto, 0, 0, transformations, new Callback() {
                @Override
                public void onSuccess() {
                    // On error the blurred placeholder stays and the photo remains invisible.
                    ivMemberPhoto.setVisibility(View.VISIBLE);
                    ivMemberPhotoPlaceholder.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            PicassoHelper.load(context,
                    this,
                    AppGlobal.getPhotoUrl(photo),
                    ivMemberPhoto,
                    R.drawable.empty_circle_photo,
                    R.drawable.empty_circle_photo,
                    new CropCircleTransformation());
        }

        // The "new" badge shows only for unread entries.
        cvNew.setVisibility(memberData.mReadFlag ? View.GONE : View.VISIBLE);
    }

}
