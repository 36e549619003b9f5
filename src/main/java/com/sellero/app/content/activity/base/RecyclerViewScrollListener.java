package com.sellero.app.content.activity.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Endless-list listener for a LinearLayoutManager (or GridLayoutManager). When the last visible
 * row comes within visibleThreshold of the end it asks for the next page once, until setLoaded()
 * is called; nothing is asked while isLastPage is true. Whenever the visible rows change it asks
 * to preload the preloadImageSize rows above and below them.
 */
public abstract class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    public static int preloadImageSize = 10;

    public String firstShowTime = "";
    public boolean isLastPage = false;

    private static final int visibleThreshold = 3;

    private boolean mLoading = false;
    private int mCurrentPage = 1;
    private int mFirstVisible = -1;
    private int mLastVisible = -1;

    public RecyclerViewScrollListener(Context context) {
    }

    /**
     * Asks for page currentPage (2 for the first call), passing back firstShowTime.
     */
    public abstract void onLoadMore(int currentPage, String firstShowTime);

    /**
     * Two inclusive ranges of rows to preload. Neither starts below 0; ends may pass the list.
     */
    public abstract void onPreloadLoadMore(int aStart, int aEnd, int bStart, int bEnd);

    public void setLoaded() {
        mLoading = false;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (totalItemCount == 0 || lastVisible == RecyclerView.NO_POSITION) {
            return;
        }

        if (firstVisible != mFirstVisible || lastVisible != mLastVisible) {
            mFirstVisible = firstVisible;
            mLastVisible = lastVisible;
            int start = Math.max(0, firstVisible - preloadImageSize);
            onPreloadLoadMore(start, firstVisible - 1, lastVisible + 1, lastVisible + preloadImageSize);
        }

        // Not while scrolling back up.
        if (dy < 0) {
            return;
        }
        if (!mLoading && !isLastPage && lastVisible >= totalItemCount - 1 - visibleThreshold) {
            mLoading = true;
            mCurrentPage++;
            onLoadMore(mCurrentPage, firstShowTime);
        }
    }
}
