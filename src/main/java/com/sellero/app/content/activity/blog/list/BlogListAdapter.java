/*
 * Binds a list of Blog objects to a RecyclerView, where a null entry stands for a loading row.
 * getItemViewType picks the progress type for nulls, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder either spins the progress bar or hands the blog, click listener,
 * comeFrom and type to the holder. The list is held by reference, so the caller's changes to it
 * become visible once the adapter is notified.
 */
package com.sellero.app.content.activity.blog.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.request.Blog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BlogListAdapter extends RecyclerView.Adapter<BlogListingViewHolder> {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int VIEW_LOAD = 0;
    private final int VIEW_ITEM = 1;

    private Context mContext;

    public ArrayList<Blog> mDataset;

    public String comeFrom = "";

    public BlogListingViewHolder.BlogListViewHolderClickListener blogListViewHolderClickListener;

    public int type;

    public BlogListAdapter(Context context, ArrayList<Blog> myDataset, int type) {
        mContext = context;
        mDataset = myDataset;
        this.type = type;
    }

    /**
     * Extends BlogListingViewHolder so that both row kinds fit the adapter's single holder type.
     */
    public static class ProgressViewHolder extends BlogListingViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.pbLoadMore);
        }
    }

    @Override
    public BlogListingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_LOAD) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_on_load_more, parent, false);
            return new ProgressViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_blog_list, parent, false);
            return new BlogListingViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry, or a position at or past the end, maps to the loading row.
        if (position < mDataset.size() && mDataset.get(position) != null) {
            return VIEW_ITEM;
        } else {
            return VIEW_LOAD;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final BlogListingViewHolder blogListingViewHolder, final int position) {
        if (blogListingViewHolder instanceof BlogListAdapter.ProgressViewHolder) {
            BlogListAdapter.ProgressViewHolder progressViewHolder = (BlogListAdapter.ProgressViewHolder) blogListingViewHolder;
            progressViewHolder.progressBar.setIndeterminate(true);
        } else {
            if (position < mDataset.size()) {
                Blog blog = mDataset.get(position);
                // The listener and comeFrom are copied on every bind because holders are reused
                // for different positions.
                blogListingViewHolder.blogListViewHolderClickListener = this.blogListViewHolderClickListener;
                blogListingViewHolder.comeFrom = this.comeFrom;
                blogListingViewHolder.setBlog(blog, this.type);
            }
        }
    }

    @Override
    public void onViewRecycled(BlogListingViewHolder blogListingViewHolder) {
        // Cancels any Picasso request tagged with this holder object, so a recycled row does not
        // receive an image meant for its earlier position.
        Picasso.get().cancelTag(blogListingViewHolder);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void removeItem(int position) {
        // After the removal, notifyItemRangeChanged rebinds from the removed position onward so
        // the rows that moved up are bound again; for example, removing index 2 from five items
        // rebinds from 2 with a count of 4. An out-of-range position falls back to a full refresh.
        if (position >= 0 && position < mDataset.size()) {
            mDataset.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mDataset.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps the list reference without notifying, so the caller must notify the adapter
     * afterwards.
     */
    public void setmDataset(ArrayList<Blog> mDataset) {
        this.mDataset = mDataset;
    }
}
