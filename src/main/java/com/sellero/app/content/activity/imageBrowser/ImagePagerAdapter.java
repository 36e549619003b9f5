/*
 * Supplies a ViewPager with one ImagePageFragment per entry in urls. Each page also gets a hidden
 * flag and a result code from two parallel lists, plus the member name, member photo and drawable
 * ids that every page shares. The page count comes only from urls. The parallel lists may be
 * shorter, and missing entries fall back to defaults in getItem.
 */
package com.sellero.app.content.activity.imageBrowser;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sellero.app.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * This list is raw, and getItem casts each element to String. A non-String element therefore
     * throws ClassCastException when that page is built.
     */
    private ArrayList urls;
    private ArrayList<Boolean> isHiddens;
    private ArrayList<Integer> resultCodes;
    private String memberName;
    private String memberPhoto;
    /**
     * Both drawables default to the empty profile photo under the six-argument constructor; the
     * eight-argument constructor overwrites them.
     */
    private int placeholderImage = R.drawable.empty_profile_photo;
    private int errorImage = R.drawable.empty_profile_photo;

    public ImagePagerAdapter(@NonNull FragmentManager fm, ArrayList urls, ArrayList<Boolean> isHiddens,
                             ArrayList<Integer> resultCodes, String memberName, String memberPhoto) {
        super(fm);
        this.urls = urls;
        this.isHiddens = isHiddens;
        this.resultCodes = resultCodes;
        this.memberName = memberName;
        this.memberPhoto = memberPhoto;
    }

    public ImagePagerAdapter(@NonNull FragmentManager fm, ArrayList urls, ArrayList<Boolean> isHiddens,
                             ArrayList<Integer> resultCodes, String memberName, String memberPhoto,
                             @DrawableRes int placeholderImage, @DrawableRes int errorImage) {
        // This delegates first so the shared fields are set, then replaces only the two drawable
        // ids.
        this(fm, urls, isHiddens, resultCodes, memberName, memberPhoto);
        this.placeholderImage = placeholderImage;
        this.errorImage = errorImage;
    }

    @Override
    public int getCount() {
        // The page count follows urls alone, so entries in isHiddens or resultCodes past
        // urls.size() are never read.
        return this.urls.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions beyond a shorter list fall back to isHidden false and resultCode 1. For
        // example, with 3 urls and 1 isHiddens entry, pages 1 and 2 get isHidden false.
        boolean isHidden = false;
        int resultCode = 1; // default value
        if (position < isHiddens.size()) {
            isHidden = isHiddens.get(position);
        }
        if (position < resultCodes.size()) {
            resultCode = resultCodes.get(position);
        }
        return ImagePageFragment.newInstance(
                position,
                (String) urls.get(position),
                isHidden,
                resultCode,
                memberName,
                memberPhoto,
                placeholderImage,
                errorImage
        );
    }

    /**
     * This casts container to ViewPager and object to View, then removes that view; any other
     * types throw ClassCastException.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
