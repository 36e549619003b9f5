/*
 * Shows one blog image inside the create pager: it loads the image from a local file or a remote
 * URL, blurs and dims it when it is marked hidden, and lets the user toggle that hidden flag.
 * onCreateView reads the image from the arguments written by newInstance, binds the views, then
 * calls initItem, which needs both the image and the views in place. The tick toggle writes
 * straight into the BlogImage held here, while taps on remove, info and the photo go to the
 * delegate field set by the owner.
 */
package com.sellero.app.content.activity.blog.create;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.sellero.app.R;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.request.Blog;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class BlogCreateImageViewPagerFragment extends Fragment {
    private Context mContext;

    private LinearLayout llHiddenDesc;
    private ImageView ivPhoto;
    private ImageView ivPhotoPlaceHolder;
    private ImageView ivTick;
    private ImageView ivRemove;
    private ImageView ivHiddenInfo;
    private CardView cvHiddenTick;

    /**
     * Filled from the arguments Bundle in onCreateView; initItem reads its image, isHidden, result
     * and isListing fields.
     */
    private Blog.BlogImage mBlogImage;

    public interface BlogCreateImageViewPagerFragmentDelegate {
        default void didRemoveButtonClicked(Blog.BlogImage blogImage) {

        }
        default void didInfoButtonClicked() {

        }
        default void didPhotoClicked(Blog.BlogImage blogImage) {

        }
    }
    public BlogCreateImageViewPagerFragmentDelegate delegate;

    /**
     * Position and image go into the arguments Bundle, which the framework keeps when it recreates
     * the fragment; the delegate is not stored there and must be set separately.
     */
    public static BlogCreateImageViewPagerFragment newInstance(int position, Blog.BlogImage blogImage) {
        Bundle args = new Bundle();
        args.putInt("fragmentIndex", position);
        args.putParcelable("blogImage", blogImage);
        BlogCreateImageViewPagerFragment fragment = new BlogCreateImageViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_item_create_blog_image, container, false);
        if (getArguments() != null) {
            mBlogImage = getArguments().getParcelable("blogImage");
        }
        // Captured once here and used for the blur transformation, the Picasso loads and the
        // colour lookups in initItem.
        mContext = getContext();
        findViewById(rootView);
        initItem();
        return rootView;
    }

    private void findViewById(ViewGroup rootView) {
        this.ivPhoto = rootView.findViewById(R.id.ivPhoto);
        this.ivPhotoPlaceHolder = rootView.findViewById(R.id.ivPhotoPlaceHolder);
        this.llHiddenDesc = rootView.findViewById(R.id.llHiddenDesc);
        this.ivTick = rootView.findViewById(R.id.ivTick);
        this.ivRemove = rootView.findViewById(R.id.ivRemove);
        this.ivHiddenInfo = rootView.findViewById(R.id.ivHiddenInfo);
        this.cvHiddenTick = rootView.findViewById(R.id.cvHiddenTick);
    }

    public void initItem() {
        File file = null;
        // A string containing "http" anywhere counts as remote; anything else, such as a path on
        // device storage, is opened as a local File.
        if (!mBlogImage.image.contains("http") && !mBlogImage.image.contains("https")) {
            file = new File(mBlogImage.image);
        }
        if (file != null) {
            // Local files are decoded at up to 1920x1920 with a centre crop, and the placeholder
            // view is hidden at once because no load callback is awaited on this path.
            Picasso.get().load(file)
                    .error(R.drawable.empty_photo_placeholder_s2)
                    .placeholder(R.drawable.empty_photo_placeholder_s2)
                    .resize(1920, 1920)
                    .centerCrop()
                    .into(this.ivPhoto);
            this.ivPhotoPlaceHolder.setVisibility(View.GONE);
        } else {
            // Only remote images that are both hidden and have result 0 get the blur and dim;
            // every other remote image loads plain.
            if (mBlogImage.isHidden && mBlogImage.result == 0) {
                BlurTransformation transformation = new BlurTransformation(mContext, 18, 3);
                // The photo stays invisible until onSuccess shows it, so the placeholder is what
                // shows while loading and after a failed load, because onError does nothing.
                this.ivPhoto.setVisibility(View.INVISIBLE);
                PicassoHelper.load(mContext, this, AppGlobal.getPhotoUrl(mBlogImage.image), this.ivPhoto, R.drawable.empty_photo_placeholder_s2, R.drawable.empty_photo_placeholder_s2, transformation, new Callback() {
                    @Override
                    public void onSuccess() {
                        BlogCreateImageViewPagerFragment.this.ivPhotoPlaceHolder.setVisibility(View.GONE);
                        BlogCreateImageViewPagerFragment.this.ivPhoto.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
                // The placeholder gets the empty-photo drawable and the same tint as the photo, so
                // the page looks dimmed whether or not the photo arrives.
                this.ivPhotoPlaceHolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.empty_photo_placeholder_s2));
                // When this style check holds, the darker black_color_85 tint is used; otherwise
                // black_color_50.
                if (AppGlobal.isHiddenBlogPhotoStyleB(getContext())) {
                    this.ivPhoto.setColorFilter(mContext.getResources().getColor(R.color.black_color_85));
                    this.ivPhotoPlaceHolder.setColorFilter(mContext.getResources().getColor(R.color.black_color_85));
                } else {
                    this.ivPhoto.setColorFilter(mContext.getResources().getColor(R.color.black_color_50));
                    this.ivPhotoPlaceHolder.setColorFilter(mContext.getResources().getColor(R.color.black_color_50));
                }
            } else {
                // The empty transformation list means the image is loaded with no blur.
                PicassoHelper.load(mContext, this, AppGlobal.getPhotoUrl(mBlogImage.image), this.ivPhoto, R.drawable.empty_photo_placeholder_s2, R.drawable.empty_photo_placeholder_s2, new ArrayList<>(), new Callback() {
                    @Override
                    public void onSuccess() {
                        BlogCreateImageViewPagerFragment.this.ivPhotoPlaceHolder.setVisibility(View.GONE);
                        BlogCreateImageViewPagerFragment.this.ivPhoto.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
                // No tint on this path, so the plain image shows at full brightness.
                this.ivPhoto.setColorFilter(null);
                this.ivPhotoPlaceHolder.setColorFilter(null);
            }
        }

        // The tag string mirrors isHidden ("1" hidden, "0" not) and is what the click listener
        // reads to pick the toggle direction.
        ivTick.setTag(mBlogImage.isHidden ? "1" : "0");
        ivTick.setVisibility(mBlogImage.isHidden ? View.VISIBLE : View.GONE);
        // Each tap flips the tag, the tick's visibility and mBlogImage.isHidden together; the
        // photo's blur or tint is not redrawn here.
        cvHiddenTick.setOnClickListener(view -> {
            if (ivTick.getTag().equals("0")) {
                ivTick.setTag("1");
                ivTick.setVisibility(View.VISIBLE);
                mBlogImage.isHidden = true;
            } else {
                ivTick.setTag("0");
                ivTick.setVisibility(View.GONE);
                mBlogImage.isHidden = false;
            }
        });

        // Images marked isListing hide the hidden-description row, the remove and info buttons and
        // the tick card, so they cannot be hidden or removed from this page.
        llHiddenDesc.setVisibility(mBlogImage.isListing ? View.GONE : View.VISIBLE);
        ivRemove.setVisibility(mBlogImage.isListing ? View.GONE : View.VISIBLE);
        ivHiddenInfo.setVisibility(mBlogImage.isListing ? View.GONE : View.VISIBLE);
        cvHiddenTick.setVisibility(mBlogImage.isListing ? View.GONE : View.VISIBLE);

        ivHiddenInfo.setOnClickListener(view -> {
            if (delegate != null) {
                delegate.didInfoButtonClicked();
            }
        });
        ivRemove.setOnClickListener(view -> {
            if (delegate != null) {
                delegate.didRemoveButtonClicked(mBlogImage);
            }
        });
        ivPhoto.setOnClickListener(view -> {
            if (delegate != null) {
                delegate.didPhotoClicked(mBlogImage);
            }
        });
        // The placeholder reports a photo tap as well, so tapping works both before and after the
        // photo is shown.
        ivPhotoPlaceHolder.setOnClickListener(view -> {
            if (delegate != null) {
                delegate.didPhotoClicked(mBlogImage);
            }
        });
    }
}
