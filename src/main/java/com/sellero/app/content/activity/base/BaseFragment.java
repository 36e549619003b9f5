package com.sellero.app.content.activity.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the tab and list fragments. The host calls willBeDisplayed / willBeHidden when it shows
 * or hides a fragment, refresh to reload it and goToTop to scroll it to the top. onViewResume is
 * called from onResume while the fragment is shown to the user.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            onViewResume();
        }
    }

    public void onViewResume() {
    }

    public void willBeDisplayed() {
    }

    public void willBeHidden() {
    }

    public void refresh() {
    }

    public void goToTop() {
    }
}
