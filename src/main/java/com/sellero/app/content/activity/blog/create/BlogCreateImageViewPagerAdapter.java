/*
 * Feeds a ViewPager2 with one page fragment per image in the Blog's image list and passes each
 * page's remove, info and photo taps up to an outer Delegate. The image list is read from the Blog
 * on every call, so changes to it show up once the pager is notified. Page ids come from the
 * images' hashCode, and containsItem matches against the same values.
 */
package com.sellero.app.content.activity.blog.create;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.sellero.app.request.Blog;

public class BlogCreateImageViewPagerAdapter extends FragmentStateAdapter implements BlogCreateImageViewPagerFragment.BlogCreateImageViewPagerFragmentDelegate {
    private Blog mBlog;

    public interface Delegate {
        default void didRemoveButtonClicked(Blog.BlogImage blogImage) {

        }
        default void didInfoButtonClicked() {

        }
        default void didPhotoClicked(Blog.BlogImage blogImage) {

        }
    }
    /**
     * Set by the owner after construction; while it is null, taps from the pages are dropped.
     */
    public Delegate delegate;

    public BlogCreateImageViewPagerAdapter(FragmentActivity fa, Blog blog) {
        super(fa);
        mBlog = blog;
    }

    @Override
    public int getItemCount() {
        return mBlog.images.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the image's int hashCode widened to long; FragmentStateAdapter uses it with
        // containsItem to decide which kept fragments still match an item after a data change.
        return mBlog.images.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan comparing each image's hashCode, widened to long, against the id, so its
        // cost grows with the image count.
        for (Blog.BlogImage image : mBlog.images) {
            if (image.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Fragment createFragment(int position) {
        BlogCreateImageViewPagerFragment obj = BlogCreateImageViewPagerFragment.newInstance(position, mBlog.images.get(position));
        // The adapter makes itself the page's delegate, so page taps reach the relay methods below
        // and from there the outer delegate.
        obj.delegate = this;
        return obj;
    }

    @Override
    public void didRemoveButtonClicked(Blog.BlogImage blogImage) {
        if (delegate != null) {
            delegate.didRemoveButtonClicked(blogImage);
        }
    }

    @Override
    public void didInfoButtonClicked() {
        if (delegate != null) {
            delegate.didInfoButtonClicked();
        }
    }

    @Override
    public void didPhotoClicked(Blog.BlogImage blogImage) {
        if (delegate != null) {
            delegate.didPhotoClicked(blogImage);
        }
    }
}
