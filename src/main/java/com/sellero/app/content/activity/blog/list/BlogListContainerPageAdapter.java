/*
 * Serves pages from the list the container hands over, sharing that list so positions agree, and
 * labels each page by the type of fragment found there rather than by its position.
 * getCustomTabView builds the tab view the container installs on each tab, with a badge that can
 * show only on the notification tab.
 */
package com.sellero.app.content.activity.blog.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sellero.app.R;
import com.sellero.app.content.activity.blog.list.alllist.BlogListAllFragment;
import com.sellero.app.content.activity.blog.list.mylist.BlogListMyFragment;
import com.sellero.app.content.activity.blog.list.notificationlist.BlogNotificationListFragment;

import java.util.ArrayList;

public class BlogListContainerPageAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private BlogListAllFragment blogListAllFragment;
    private BlogListMyFragment blogListMyFragment;
    private BlogNotificationListFragment blogNotificationListFragment;
    private ArrayList<Fragment> fragments;

    public BlogListContainerPageAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // Positions past the end give null instead of throwing.
        if (i < fragments.size()) {
            return fragments.get(i);
        } else return null;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title follows the fragment's type, so it stays right when tabs are left out; an
        // unknown type or an out-of-range position gives an empty title.
        Fragment fragment = getItem(position);
        if (fragment instanceof BlogListAllFragment) {
            return context.getResources().getString(R.string.blog_list_all_title);
        } else if (fragment instanceof BlogListMyFragment) {
            return context.getResources().getString(R.string.blog_list_my_title);
        } else if (fragment instanceof BlogNotificationListFragment) {
            return context.getResources().getString(R.string.blog_list_notification_title);
        }
        return "";
    }

    public View getCustomTabView(int position, boolean isBadgeShow) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, because the caller installs it as a tab's custom view.
        View view = inflater.inflate(R.layout.custom_tab, null);
        TextView tvTabBadge = view.findViewById(R.id.tvTabBadge);
        TextView tvTabText = view.findViewById(R.id.tvTabText);

        Fragment fragment = getItem(position);
        // The badge flag is honoured only for the notification fragment; every other tab hides its
        // badge.
        if (fragment instanceof BlogNotificationListFragment && isBadgeShow) {
            tvTabBadge.setVisibility(View.VISIBLE);
        } else {
            tvTabBadge.setVisibility(View.GONE);
        }
        tvTabText.setText(getPageTitle(position));
        return view;
    }
}
