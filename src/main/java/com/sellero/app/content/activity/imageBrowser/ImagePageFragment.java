/*
 * Shows one photo in a zoomable PhotoView loaded by Picasso. When the photo is hidden and
 * resultCode is 0, the image is blurred and tinted dark, and a block view covers it that opens
 * PaymentPlanActivity on tap. The factory methods store every input in the argument Bundle,
 * onCreate reads them back, and onCreateView starts a load tagged with this fragment, which
 * onDestroy cancels.
 */
package com.sellero.app.content.activity.imageBrowser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.sellero.app.R;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.global.AppGlobal;
import com.squareup.picasso.Picasso;

import java.io.File;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class ImagePageFragment extends Fragment {
    public static final String ARG_PAGE = "page";

    private int mPageNumber;
    public PhotoView mImageView;
    private String mPhotoURL;
    private View viewBlock;
    private boolean isHidden;
    private int resultCode;

    /**
     * Defaults used when the arguments carry no image ids, as with the first factory method.
     */
    private int placeholderImage = R.drawable.empty_profile_photo;
    private int errorImage = R.drawable.empty_profile_photo;

    private Context mContext;
    private String memberName;
    private String memberPhoto;

    public static ImagePageFragment newInstance(int page, String photoURL, boolean isHidden, int resultCode,
                                                String memberName, String memberPhoto) {
        ImagePageFragment fragment = new ImagePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putString("url", photoURL);
        args.putBoolean("isHidden", isHidden);
        args.putInt("resultCode", resultCode);
        args.putString("memberName", memberName);
        args.putString("memberPhoto", memberPhoto);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes empty strings for the member name and photo, so the payment page opened from this
     * page receives "" for both.
     */
    public static ImagePageFragment newInstance(int page, String photoURL, boolean isHidden, int resultCode,
                                                int placeholderImage, int errorImage) {
        ImagePageFragment fragment = newInstance(page, photoURL, isHidden, resultCode, "", "");
        // The image ids are kept in the arguments, so a re-created fragment reads them back in
        // onCreate.
        fragment.getArguments().putInt("placeholderImage", placeholderImage);
        fragment.getArguments().putInt("errorImage", errorImage);
        return fragment;
    }

    public static ImagePageFragment newInstance(int page, String photoURL, boolean isHidden, int resultCode,
                                                String memberName, String memberPhoto,
                                                int placeholderImage, int errorImage) {
        ImagePageFragment fragment = newInstance(page, photoURL, isHidden, resultCode, memberName, memberPhoto);
        fragment.getArguments().putInt("placeholderImage", placeholderImage);
        fragment.getArguments().putInt("errorImage", errorImage);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every factory method sets the arguments, so a fragment made through one of them has a
        // Bundle here, also after the system re-creates it.
        mPageNumber = getArguments().getInt(ARG_PAGE);
        mPhotoURL = getArguments().getString("url");
        isHidden = getArguments().getBoolean("isHidden");
        resultCode = getArguments().getInt("resultCode");
        memberName = getArguments().getString("memberName");
        memberPhoto = getArguments().getString("memberPhoto");
        placeholderImage = getArguments().getInt("placeholderImage", placeholderImage);
        errorImage = getArguments().getInt("errorImage", errorImage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_browser_page_fragment, container, false);
        mImageView = view.findViewById(R.id.imageView);
        viewBlock = view.findViewById(R.id.viewBlock);

        // 設定block view的點擊事件，進入vip view
        viewBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVipView("ViewBlogHiddenPhoto", memberName, memberPhoto);
            }
        });

        // Uses the same condition as the blurred branch below and the activity's hidden icon: a
        // hidden photo with a non-zero resultCode is shown plainly, with no block.
        if(resultCode == 0 && isHidden) viewBlock.setVisibility(View.VISIBLE);
        else viewBlock.setVisibility(View.GONE);

        // Any string without "http" in it is taken as a local file path. For a remote address,
        // each "_s2." is replaced with "_s1." before loading, and the field keeps the replaced
        // value.
        File file = null;
        if (!mPhotoURL.contains("http") && !mPhotoURL.contains("https")) {
            file = new File(mPhotoURL);
        } else {
            mPhotoURL = mPhotoURL.replace("_s2.", "_s1.");
        }

        // Built for each view and applied only in the hidden branch.
        BlurTransformation blurTransformation = new BlurTransformation(view.getContext(), 25, 4);
        if (isHidden && resultCode == 0) {
            // Local files and remote addresses get the same placeholder, error image and tag;
            // remote ones are first passed through AppGlobal.getPhotoUrl.
            if (file != null) {
                Picasso.get()
                        .load(file)
                        .placeholder(placeholderImage)
                        .error(errorImage)
                        .tag(this)
                        .transform(blurTransformation)
                        .into(mImageView);
            } else {
                Picasso.get()
                        .load(AppGlobal.getPhotoUrl(mPhotoURL))
                        .placeholder(placeholderImage)
                        .error(errorImage)
                        .tag(this)
                        .transform(blurTransformation)
                        .into(mImageView);
            }
            // The dark tint over the blurred image uses one of two colours, chosen by
            // AppGlobal.isHiddenBlogPhotoStyleB; the plain branch clears the filter instead.
            if(AppGlobal.isHiddenBlogPhotoStyleB(getContext())) {
                mImageView.setColorFilter(getContext().getResources().getColor(R.color.black_color_85));
            }
            else {
                mImageView.setColorFilter(getContext().getResources().getColor(R.color.black_color_50));
            }
        } else {
            if (file != null) {
                Picasso.get()
                        .load(file)
                        .placeholder(placeholderImage)
                        .error(errorImage)
                        .tag(this)
                        .into(mImageView);
            } else {
                Picasso.get()
                        .load(AppGlobal.getPhotoUrl(mPhotoURL))
                        .placeholder(placeholderImage)
                        .error(errorImage)
                        .tag(this)
                        .into(mImageView);
            }
            mImageView.setColorFilter(null);
        }
        return view;
    }


    /**
     * Starts the payment page from the host context and swaps the transition animations; the cast
     * needs the host to be an AppCompatActivity.
     */
    private void showVipView(String comeFrom, String username, String userPhoto) {
        Intent intent = new Intent(getContext(), PaymentPlanActivity.class);
        intent.putExtra("comeFrom", comeFrom);
        intent.putExtra("username", username);
        intent.putExtra("userPhoto", userPhoto);
        getContext().startActivity(intent);
        ((AppCompatActivity)getContext()).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every Picasso request tagged with this fragment, so a load still pending is not
        // delivered after the fragment is destroyed.
        Picasso.get().cancelTag(this);
    }
}
