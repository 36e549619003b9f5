/*
 * Shows one page of a member photo pager, loading the photo URL from its arguments through
 * Picasso. Tapping the photo opens ImageBrowserActivity with the full URL list, this page's
 * number, the member name and this photo's URL, but only when a list was supplied. A shared
 * callback records whether the last load succeeded, so reloadImage starts a new load only when
 * none has finished successfully. Loads are tagged with the fragment so onDestroy can cancel any
 * still pending.
 */
package com.sellero.app.content.activity.managephoto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sellero.app.R;
import com.sellero.app.content.activity.imageBrowser.ImageBrowserActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.request.Photo;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MemberPhotoFragment extends Fragment {
    public static final String ARG_PAGE = "page";
    private Context mContext;
    public ImageView mImageView;
    private String mPhotoURL;
    private ArrayList<String> urls;
    private int mPageNumber;
    private String memberName;

    private int resId;

    /**
     * Set to false each time the view is created and on load errors, and set to true only by a
     * successful load.
     */
    private boolean mPhotoLoaded;

    private final Callback mLoadCallback = new Callback() {
        @Override
        public void onSuccess() {
            mPhotoLoaded = true;
        }

        @Override
        public void onError(Exception e) {
            mPhotoLoaded = false;
        }
    };

    /**
     * The photo must be non-null because its URL is read here; a null url list is stored as-is and
     * disables the tap.
     */
    public static MemberPhotoFragment newInstance(int page, Photo photo, ArrayList<String> urls, String memberName) {
        MemberPhotoFragment fragment = new MemberPhotoFragment();
        Bundle args = new Bundle();
        // ARG_PAGE holds "page", the same key that onCreate reads.
        args.putInt(ARG_PAGE, page);
        args.putString("url", photo.mPhotoURL);
        args.putStringArrayList("urls", urls);
        args.putString("memberName", memberName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, and onCreate
     * reads everything back from the arguments bundle.
     */
    public MemberPhotoFragment() {}

    @Override
    public void onCreate(Bundle save){
        super.onCreate(save);
        // The host activity is stored here and later used to start the image browser.
        mContext = getActivity();
        mPageNumber = getArguments().getInt("page");
        mPhotoURL = getArguments().getString("url");
        urls = getArguments().getStringArrayList("urls");
        memberName = getArguments().getString("memberName");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                            ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rltView = inflater
                .inflate(R.layout.photo_fragment, container, false);

        mImageView = rltView.findViewById(R.id.IVMemberPhoto);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a url list the tap does nothing.
                if (urls != null) {
                    Intent intent = new Intent(mContext, ImageBrowserActivity.class);
                    intent.putStringArrayListExtra("photoUrlArrayList", urls);
                    // Passes this page's number as the position, together with this photo's URL.
                    intent.putExtra("position", mPageNumber);
                    intent.putExtra("memberName", memberName);
                    intent.putExtra("memberPhoto", mPhotoURL);
                    mContext.startActivity(intent);
                }
            }
        });

        // Reset before loading, so a success from an earlier view does not stop reloadImage from
        // working on this one.
        mPhotoLoaded = false;
        // Tagging with the fragment lets onDestroy cancel this load.
        Picasso.get()
                .load(AppGlobal.getPhotoUrl(mPhotoURL))
                .placeholder(R.drawable.empty_profile_photo)
                .error(R.drawable.empty_profile_photo)
                .tag(this)
                .into(mImageView, mLoadCallback);

        return rltView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reloads the photo if the image view is still empty.
     */
    public void reloadImage() {
        // Must run after onCreateView, since mImageView is null before that. It reloads only while
        // the photo has not loaded successfully.
        if (!mPhotoLoaded) {
            Picasso.get()
                    .load(AppGlobal.getPhotoUrl(mPhotoURL))
                    .placeholder(R.drawable.empty_profile_photo)
                    .error(R.drawable.empty_profile_photo)
                    .tag(this)
                    .into(mImageView, mLoadCallback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel pending request
        Picasso.get().cancelTag(this);
    }
}
