/*
 * Binds one Blog post into a RecyclerView row, choosing which controls show from a list-type code
 * and from whether the post belongs to the signed-in member. The post's images go into a
 * ViewPager2, with a fading hidden-photo tag that follows the page under the screen centre. Clicks
 * go through the BlogListViewHolderClickListener, which supplies the Activity or Fragment used to
 * open the profile, reply, image-browser, more-posts, payment and report screens, plus the
 * BlogRequest that sends likes. setBlog must run before any click method, because they all read
 * blogData and viewType. When the holder's comeFrom matches the screen a click would open, the
 * current activity is finished instead of opening another copy.
 */
package com.sellero.app.content.activity.blog.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sellero.app.R;
import com.sellero.app.content.activity.blog.create.BlogCreateImageViewPagerAdapter;
import com.sellero.app.content.activity.blog.list.blogreply.outer.BlogReplyListActivity;
import com.sellero.app.content.activity.blog.listingpopup.ListPopupWindowAdapter;
import com.sellero.app.content.activity.imageBrowser.ImageBrowserActivity;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.activity.memberprofile.edit.TypeSelectionActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.DatingEventHelper;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.request.Blog;
import com.sellero.app.request.BlogRequest;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class BlogListingViewHolder extends RecyclerView.ViewHolder {
    /**
     * List-type codes passed to setBlog. They pick which controls are visible and, through
     * addComeFrom, the "comeFrom" tag sent to other screens. LIST_TYPE_PhotoBrowser skips the
     * whole name, click-handler and image block in setBlog.
     */
    public static final int LIST_TYPE_ALL           = 1;
    public static final int LIST_TYPE_MY            = 2;
    public static final int LIST_TYPE_MEMBER        = 3;
    public static final int LIST_TYPE_PhotoBrowser  = 4;
    public static final int LIST_TYPE_BlogReplyList = 5;
    public static final int LIST_TYPE_ALL_MEMBER    = 6;

    /**
     * Request codes given to startActivityForResult, so the host can tell which launched screen
     * returned a result.
     */
    public static final int RequestCode_MemberProfile = 1;
    public static final int RequestCode_BlogReplyList = 10002;
    public static final int RequestCode_BlogReport    = 10003;
    public static final int RequestCode_BlogMoreList  = 10004;
    public static final int RequestCode_ImageBrowser  = 10005;

    /**
     * Values for the "comeFrom" intent extra. The holder's own comeFrom is compared to these,
     * ignoring case, to decide whether a click finishes the current screen.
     */
    public static final String ComeFrom_BlogAllListing   = "blogListAll";
    public static final String ComeFrom_BlogReplyListing = "blogReplyList";
    public static final String ComeFrom_ImageBrowser     = "ImageBrowser";
    public static final String ComeFrom_MemberProfile    = "blogListProfile";

    /**
     * Rebuilt on every setBlog call for a post whose images list is not null.
     */
    public BlogCreateImageViewPagerAdapter adapter;

    /**
     * Tag of the screen hosting this list, set from outside. The empty default matches none of the
     * ComeFrom_ values, so no click finishes the current screen.
     */
    public String comeFrom = "";

    public int viewType;
    /**
     * True while the hidden tag's fade runs. showHiddenTag drops animated calls while it is set.
     */
    public boolean isStartAnimation = false;

    /**
     * Kept so the next bind can unregister the previous callback. Otherwise an old callback would
     * keep writing selectedImagePosition into a Blog this row no longer shows.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Kept for the same reason, but attached to the ViewPager2's inner RecyclerView rather than to
     * the pager.
     */
    private RecyclerView.OnScrollListener imageScrollListener;

    public TextView tvNameAndAge;
    public ImageView ivRemove;
    public ImageView ivProfilePic;
    public TextView tvBlogContent;

    public LinearLayout moreContainer;
    public LinearLayout numLikeContainer;
    public ImageView ivLike;
    public TextView tvNumberOfLike;

    public LinearLayout replyContainer;
    public ImageView ivReply;
    public TextView tvNumberOfReply;

    public ImageView ivMoreAction;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public View viewLine;
    public RelativeLayout rlDating;
    public TextView tvDating;
    public CardView cvHiddenTag;
    public ImageView ivHiddenIcon;

    /**
     * Last Blog passed to setBlog. Every click method reads it, so calling one before the first
     * bind fails on null.
     */
    public Blog blogData;
    /**
     * Host callbacks. While this is null, every click method returns at once.
     */
    public BlogListViewHolderClickListener blogListViewHolderClickListener;

    /**
     * Called with true by the member and reply-list layouts.
     */
    public void showLine (boolean show) {
        viewLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up every child view once by id. The layout must contain all these ids, because setBlog
     * calls methods on them without null checks.
     */
    public BlogListingViewHolder(View itemView) {
        super(itemView);

        tvNameAndAge = itemView.findViewById(R.id.tvNameAndAge);
        ivRemove = itemView.findViewById(R.id.ivRemove);
        ivProfilePic = itemView.findViewById(R.id.ivProfilePic);
        tvBlogContent = itemView.findViewById(R.id.tvBlogContent);

        moreContainer = itemView.findViewById(R.id.moreContainer);
        numLikeContainer = itemView.findViewById(R.id.numLikeContainer);
        ivLike = itemView.findViewById(R.id.ivLike);
        tvNumberOfLike = itemView.findViewById(R.id.tvNumberOfLike);

        replyContainer = itemView.findViewById(R.id.replyContainer);
        ivReply        = itemView.findViewById(R.id.ivReply);
        tvNumberOfReply= itemView.findViewById(R.id.tvNumberOfReply);

        ivMoreAction   = itemView.findViewById(R.id.ivMoreAction);
        viewPager      = itemView.findViewById(R.id.viewPager);
        tabLayout      = itemView.findViewById(R.id.tab_layout);
        viewLine       = itemView.findViewById(R.id.viewLine);
        rlDating               = itemView.findViewById(R.id.rlDating);
        tvDating               = itemView.findViewById(R.id.tvDating);
        cvHiddenTag            = itemView.findViewById(R.id.cvHiddenTag);
        ivHiddenIcon           = itemView.findViewById(R.id.ivHiddenIcon);
    }

    /**
     * Binds the post and stores listType as viewType for later clicks. Controls a branch does not
     * set keep their state from the row's previous use, so each layout sets them explicitly.
     */
    public void setBlog(Blog blog, int listType) {
        this.blogData = blog;
        this.viewType = listType;
        final Context c = itemView.getContext();

        // The same empty-circle drawable serves as both placeholder and error image, and the photo
        // is cropped to a circle.
        PicassoHelper.load(c, this, AppGlobal.getPhotoUrl(blog.mPhoto), ivProfilePic, R.drawable.empty_circle_photo, R.drawable.empty_circle_photo, new CropCircleTransformation());

        // Sets the more, remove, options and dating controls for each list type.
        // LIST_TYPE_PhotoBrowser and unknown codes change none of them.
        switch (viewType) {
            case LIST_TYPE_ALL:
                moreContainer.setVisibility(View.VISIBLE);
                ivRemove.setVisibility(View.GONE);
                ivMoreAction.setVisibility(View.VISIBLE);
                rlDating.setVisibility(View.VISIBLE);
                break;
            case LIST_TYPE_MY:
                moreContainer.setVisibility(View.GONE);
                ivRemove.setVisibility(View.VISIBLE);
                ivMoreAction.setVisibility(View.GONE);
                rlDating.setVisibility(View.GONE);
                break;
            case LIST_TYPE_MEMBER:
            case LIST_TYPE_ALL_MEMBER:
                showLine(true);
                moreContainer.setVisibility(View.GONE);
                ivRemove.setVisibility(View.GONE);
                ivMoreAction.setVisibility(View.VISIBLE);

                // The post is the member's own when the random keys match, ignoring case. The
                // dating invite is then hidden. blog.mRandomKey must not be null here.
                if (blog.mRandomKey.equalsIgnoreCase(AppGlobal.mMember().mRandomKey)) {
                    rlDating.setVisibility(View.GONE);
                } else {
                    rlDating.setVisibility(View.VISIBLE);
                }
                break;
            case LIST_TYPE_BlogReplyList:
                showLine(true);
                // Ownership here compares the member's mPkey with the post's mUserPKey, not the
                // random keys. The owner sees the reply control; others get more, options and
                // dating instead.
                if (AppGlobal.mMember().mPkey.equals(blog.mUserPKey)) {
                    replyContainer.setVisibility(View.VISIBLE);

                    moreContainer.setVisibility(View.GONE);
                    ivMoreAction.setVisibility(View.GONE);
                    rlDating.setVisibility(View.GONE);
                } else {
                    replyContainer.setVisibility(View.GONE);

                    moreContainer.setVisibility(View.VISIBLE);
                    ivMoreAction.setVisibility(View.VISIBLE);
                    rlDating.setVisibility(View.VISIBLE);
                }

                ivRemove.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // For every type except the photo browser, this block sets the name, click handlers,
        // hidden icon and images. The photo-browser type keeps whatever these views held before.
        if (viewType != LIST_TYPE_PhotoBrowser) {
            // Runs after the switch and overrides it. For example, LIST_TYPE_MY hides the options
            // button, but this shows it again for any post whose random key differs from the
            // member's.
            if (blog.mRandomKey.equalsIgnoreCase(AppGlobal.mMember().mRandomKey)) {
                ivMoreAction.setVisibility(View.GONE);
            } else {
                ivMoreAction.setVisibility(View.VISIBLE);
            }

            tvNameAndAge.setText(blog.getNameAndAge());

            ivRemove.setOnClickListener(view -> {
                removeBlogClick();
            });

            // name click
            tvNameAndAge.setOnClickListener(view -> {
                showProfile();
            });

            moreContainer.setOnClickListener(v -> {
                moreBlogClicked();
            });

            // The clicked view is passed on as the anchor for the report popup.
            ivMoreAction.setOnClickListener(this::optionClicked);

            //set hidden icon
            if (c.getResources().getString(R.string.language_name).equalsIgnoreCase("sc")) {
                ivHiddenIcon.setImageDrawable(ContextCompat.getDrawable(c,R.drawable.ic_blog_hidden_sc));
            }else {
                ivHiddenIcon.setImageDrawable(ContextCompat.getDrawable(c,R.drawable.ic_blog_hidden_tc));
            }

            //blog images
            if(blog.images != null) {

                // The item view's context must be an AppCompatActivity, or this cast throws
                // ClassCastException.
                adapter = new BlogCreateImageViewPagerAdapter((AppCompatActivity) itemView.getContext(), blog);
                // On a photo tap, a hidden photo the member may not view (result 0 and isHidden)
                // leads to the payment screen or an alert. Any other photo opens the image browser
                // at its index.
                adapter.delegate = new BlogCreateImageViewPagerAdapter.Delegate() {
                    @Override
                    public void didPhotoClicked(Blog.BlogImage blogImage) {
                        // Both outcomes need the host, for the alert's activity or to start a
                        // screen.
                        if (blogListViewHolderClickListener == null) return;

                        // redirectActionType 1 opens the payment plan screen. Otherwise a
                        // non-empty message is shown in an alert. With neither, the tap does
                        // nothing.
                        if (blogImage.result == 0 && blogImage.isHidden ) {
                            if (blogImage.redirectActionType == 1 ) {
                                showVipView("ViewBlogHiddenPhoto", blog.mName, blog.mPhoto);
                            } else if (!TextUtils.isEmpty(blogImage.message)) {
                                SingolAlertView alert = new SingolAlertView(c);
                                alert.setTitle(c.getResources().getString(R.string.Activity_Msg_Alert_Title));
                                alert.addMessage(blogImage.message);
                                alert.addButton(R.string.Confirm, null);
                                alert.setCanFocusable(false);
                                alert.show(blogListViewHolderClickListener.getActivity());
                            }
                        }else if (blogData != null){
                            // The index comes from an equality lookup in the blog's own list, so
                            // the browser opens on the tapped photo.
                            int position = blog.images.indexOf(blogImage);
                            showImageBrowser(position);
                        }
                    }
                };

                viewPager.setAdapter(adapter);
                viewPager.setVisibility(View.VISIBLE);
                // Page tabs show only with two or more images. The empty configure lambda leaves
                // each tab without text, so the tabs act as page dots.
                if (blog.images.size() > 1) {
                    tabLayout.setVisibility(View.VISIBLE);
                    new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                    }).attach();
                } else {
                    tabLayout.setVisibility(View.GONE);
                    if ( blog.images.size() == 0) {
                        viewPager.setVisibility(View.GONE);
                    }
                }

                // Reopens the page the user last left, without animation. NO_POSITION (-1) means
                // no page was saved.
                if (blog.selectedImagePosition != RecyclerView.NO_POSITION) {
                    viewPager.setCurrentItem(blog.selectedImagePosition, false);
                }

                //hide hidden tag if no image
                if ( blog.images.size() > 0 ) {
                    cvHiddenTag.setVisibility(View.VISIBLE);
                    // The "my posts" list removes the icon view itself. showHiddenTag still
                    // animates its alpha, which has no visible effect while it is GONE.
                    if (viewType == LIST_TYPE_MY) {
                        ivHiddenIcon.setVisibility(View.GONE);
                    } else {
                        ivHiddenIcon.setVisibility(View.VISIBLE);
                    }
                    int selPos = 0;
                    if ( blog.selectedImagePosition >= 0 && blog.selectedImagePosition <  blog.images.size() ) {
                        selPos = blog.selectedImagePosition;
                    }
                    Blog.BlogImage image = blog.images.get(selPos);
                    showHiddenTag(image.isHidden,image.result,false);
                } else {
                    cvHiddenTag.setVisibility(View.GONE);
                    ivHiddenIcon.setVisibility(View.GONE);
                    showHiddenTag(false,0,false);
                }

                // Removes the callback from this row's previous bind before adding one for the new
                // blog.
                if (pageChangeCallback != null) {
                    viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
                }
                pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                    // Only a settle that follows a user drag saves the page. Settling that starts
                    // without a drag leaves selectedImagePosition alone.
                    boolean isDragging = false;

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                            // Called when the user starts dragging the ViewPager2
                            isDragging = true;
                        } else if (state == ViewPager2.SCROLL_STATE_SETTLING && isDragging) {
                            // Called when the user finishes dragging the ViewPager2
                            isDragging = false;

                            // Delay the position update by 100ms
                            new Handler().postDelayed(() -> {
                                // Update the blog's selected image position
                                blog.selectedImagePosition = viewPager.getCurrentItem();
                            }, 100);
                        }
                    }
                };
                viewPager.registerOnPageChangeCallback(pageChangeCallback);

                //check page scrolling to done animation
                RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
                if ( recyclerView != null ) {
                    if (imageScrollListener != null) {
                        recyclerView.removeOnScrollListener(imageScrollListener);
                    }
                    imageScrollListener = new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            // The screen width comes from the window manager, so the listener
                            // needs an Activity, taken from the fragment when the host gives none.
                            if (blogListViewHolderClickListener == null) return;

                            Activity ac = blogListViewHolderClickListener.getActivity();

                            if ( ac == null ) {
                               Fragment fragment = blogListViewHolderClickListener.getFragment();

                               if (fragment != null) {
                                   ac = fragment.getActivity();
                               }
                            }

                            if (ac == null) return;

                            // Pages are taken to be one display width wide. The page nearest the
                            // screen centre is floor((offset - width/2) / width) + 1. For example,
                            // with width 1080, offset 600 gives floor(60/1080) + 1 = 1, and offset
                            // 500 gives floor(-40/1080) + 1 = 0.
                            int currentItem ;
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            ac.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            float currentXPosition = recyclerView.computeHorizontalScrollOffset();
                            float setPos = currentXPosition - displayMetrics.widthPixels/2;
                            double pos =  (Math.floor(setPos/displayMetrics.widthPixels)  + 1);

                            // Offsets beyond the last page, or a blog whose list shrank, return
                            // without touching the tag.
                            if (pos < 0 || pos >= blog.images.size()) return;

                            currentItem = (int)pos;

                            Blog.BlogImage image = blog.images.get(currentItem);
                            // This call is animated, so scroll frames arriving during a fade are
                            // ignored.
                            showHiddenTag(image.isHidden,image.result,true);
                        }
                    };
                    recyclerView.addOnScrollListener(imageScrollListener);
                }
            } else {
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                cvHiddenTag.setVisibility(View.GONE);
                ivHiddenIcon.setVisibility(View.GONE);
                showHiddenTag(false,0,false);
            }
        }

        // Content, counts and the like state are bound for every list type, including the photo
        // browser.
        tvBlogContent.setText(blog.mBlogContent);
        tvNumberOfLike.setText(c.getResources().getString(R.string.blog_number_of_like, blog.mLikeNum));
        tvNumberOfReply.setText(c.getResources().getString(R.string.blog_number_of_reply, blog.mReplyNum));

        if (blog.isLiked()) {
            ivLike.setSelected(true);
            tvNumberOfLike.setSelected(true);
        } else {
            ivLike.setSelected(false);
            tvNumberOfLike.setSelected(false);
        }

        // The profile photo opens the profile on every list type. showProfile itself rejects the
        // member list and the member's own posts.
        ivProfilePic.setOnClickListener(view -> {
            showProfile();
        });

        // A post can be liked only once; there is no unlike path. The count and selection change
        // locally before the request goes out. For example, 4 likes show as 5 at once.
        numLikeContainer.setOnClickListener(view -> {
            if ( !blog.isLiked() ) {
                blog.setLiked(true);
                blog.mLikeNum++;
                tvNumberOfLike.setText(c.getResources().getString(R.string.blog_number_of_like, blog.mLikeNum));

                ivLike.setSelected(true);
                tvNumberOfLike.setSelected(true);
                // Renders again from blogData, which is this same blog after binding.
                reloadLikeCount();
                likeClicked();

                // The cached Blog stored under the same key, if any, is passed this updated copy.
                Blog b = Blog.getBlog(blog.mPkey);
                if ( b != null ) {
                    b.addBlog(blog);
                }
            }
        });

        replyContainer.setOnClickListener(view -> {
            replyClicked();
        });

        rlDating.setOnClickListener(view -> {
            datingClicked();
        });
    }

    /**
     * Sets the like count text and the selected state of the icon and count from blogData.
     */
    private void reloadLikeCount() {
        Context c = itemView.getContext();
        tvNumberOfLike.setText(c.getResources().getString(R.string.blog_number_of_like, blogData.mLikeNum));

        if (blogData.isLiked()) {
            ivLike.setSelected(true);
            tvNumberOfLike.setSelected(true);
        } else {
            ivLike.setSelected(false);
            tvNumberOfLike.setSelected(false);
        }
    }

    /**
     * Fades the tag to full or zero alpha in 100 ms, or at once when not animated. The icon shows
     * only when show is true and result is 0.
     */
    private void showHiddenTag(boolean show, int result, boolean hasAnimate) {
        // While a fade is running, further animated calls are dropped; calls without animation
        // still apply. The tag may therefore show the state of an earlier page until the next
        // scroll event arrives after onAnimationEnd clears the flag.
        if (!isStartAnimation || !hasAnimate) {
            isStartAnimation = true;
            // Only the tag's animation clears the flag. A non-animated call also sets it, but its
            // zero-length run clears it again at once.
            cvHiddenTag.animate().alpha(show ? 1.0f : 0.0f).setDuration( hasAnimate ? 100 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isStartAnimation = false;
                }
            }).start();
            ivHiddenIcon.animate().alpha(show && result == 0 ? 1.0f : 0.0f).setDuration(hasAnimate ? 100 : 0).start();
        }
    }

    /**
     * Adds the comeFrom tag for the current list type and returns the same intent so calls can
     * chain. The all-posts and my-posts lists share one tag, and LIST_TYPE_ALL_MEMBER falls to the
     * empty default.
     */
    public Intent addComeFrom (Intent i) {
        switch (viewType) {
            case LIST_TYPE_ALL:
                i.putExtra( "comeFrom", ComeFrom_BlogAllListing);
                break;
            case LIST_TYPE_MY:
                i.putExtra( "comeFrom", ComeFrom_BlogAllListing);
                break;
            case LIST_TYPE_MEMBER:
                i.putExtra( "comeFrom", ComeFrom_MemberProfile);
                break;
            case LIST_TYPE_PhotoBrowser:
                i.putExtra( "comeFrom", ComeFrom_ImageBrowser);
                break;
            case LIST_TYPE_BlogReplyList:
                i.putExtra( "comeFrom", ComeFrom_BlogReplyListing);
                break;
            default:
                i.putExtra( "comeFrom", "");
                break;
        }
        return i;
    }

    /**
     * Reads the tag back on the receiving side, returning "" when the extra is absent.
     */
    public static String getComeForm(Intent i) {
        if (i.hasExtra("comeFrom") ) {
            Bundle bundle = i.getExtras();
            return bundle.getString("comeFrom", "");
        }
        return "";
    }

    /**
     * Starts through the host Activity if it has one. Otherwise getFragment must not return null.
     */
    public void startActivity(Intent intent) {
        if (blogListViewHolderClickListener == null) return;

        Activity ac = blogListViewHolderClickListener.getActivity();

        if (ac != null) {
            ac.startActivity(intent);
        } else {
            blogListViewHolderClickListener.getFragment().startActivity(intent);
        }
    }

    /**
     * Same Activity-then-Fragment rule as startActivity, keeping the request code so the result
     * reaches the launching host.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        if (blogListViewHolderClickListener == null) return;

        Activity ac = blogListViewHolderClickListener.getActivity();

        if (ac != null) {
            ac.startActivityForResult(intent, requestCode);
        } else {
            blogListViewHolderClickListener.getFragment().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Resolves an Activity only to apply the slide transition after opening the payment plan
     * screen. With neither an Activity nor a Fragment's Activity, nothing opens.
     */
    private void showVipView(String comeFromTag, String username, String userPhoto) {
        if (blogListViewHolderClickListener == null) return;

        Activity ac = blogListViewHolderClickListener.getActivity();

        if ( ac == null ) {
           Fragment fragment = blogListViewHolderClickListener.getFragment();

           if (fragment != null) {
               ac = fragment.getActivity();
           }
        }

        if ( ac != null ) {
            Intent i = new Intent(itemView.getContext(), PaymentPlanActivity.class);
            i.putExtra("comeFrom", comeFromTag);  //ViewBlogHiddenPhoto
            i.putExtra("username", username);
            i.putExtra("userPhoto", userPhoto);
            startActivity(i);
            ac.overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
        }
    }

    /**
     * Inside the image browser itself, a tap finishes that screen instead of stacking another
     * browser. Otherwise the photo URLs, hidden flags (1 or 0) and result codes go out as parallel
     * lists in image order, so the position index lines up with all three.
     */
    private void showImageBrowser(int position) {
        if (blogListViewHolderClickListener == null) return;

        Activity ac = blogListViewHolderClickListener.getActivity();

        if (comeFrom.equalsIgnoreCase(ComeFrom_ImageBrowser)) {
            ac.finish();
        } else {
            if (blogData != null ) {
                if (blogData.images != null) {
                    ArrayList<String> photoArray = new ArrayList<>();
                    ArrayList<Integer> isHiddenArray = new ArrayList<>();
                    ArrayList<Integer> resultArray = new ArrayList<>();

                    if (blogData != null) {
                        for( Blog.BlogImage image : blogData.images ) {
                            photoArray.add(image.image);
                            isHiddenArray.add(image.isHidden ? 1 : 0);
                            resultArray.add(image.result);
                        }
                    }

                    blogData.cacheBlog();
                    Intent i = addComeFrom(new Intent(itemView.getContext(), ImageBrowserActivity.class));
                    i.putStringArrayListExtra("photoUrlArrayList", photoArray);
                    i.putExtra("position", position);
                    i.putExtra("isHidden", isHiddenArray);
                    i.putExtra("resultCodes", resultArray);
                    i.putExtra("memberName", blogData.mName);
                    i.putExtra("memberPhoto", blogData.mPhoto);
                    i.putExtra("blogPkey", blogData.mPkey);
                    i.putExtra("placeholderImage", R.drawable.empty_photo_placeholder_s2);
                    i.putExtra("errorImage", R.drawable.empty_photo_placeholder_s2);
                    startActivityForResult(i, RequestCode_ImageBrowser);
                }
            }
        }
    }

    /**
     * Ignored on the member-profile list and for the member's own post. When the host is a profile
     * screen, the tap finishes it and returns there.
     */
    public void showProfile() {
        if (blogListViewHolderClickListener == null) return;

        if (viewType == LIST_TYPE_MEMBER) return;
        if (AppGlobal.mMember().mPkey.equals(blogData.mUserPKey)) return;

        Activity ac = blogListViewHolderClickListener.getActivity();

        if (comeFrom.equalsIgnoreCase(ComeFrom_MemberProfile)) {
            ac.finish();
        } else {
            MemberProfileActivity.setTempMemberData(blogData);
            blogData.cacheBlog();
            Intent i = addComeFrom(new Intent(itemView.getContext(), MemberProfileActivity.class));
            i.putExtra("randomKey", blogData.mRandomKey);
            i.putExtra("userKey", blogData.mUserPKey);
            // This replaces the tag addComeFrom set, so the profile screen receives the holder's
            // comeFrom instead of one derived from the list type.
            i.putExtra("comeFrom", comeFrom);
            startActivityForResult(i, RequestCode_MemberProfile);
        }
    }

    /**
     * Sends only the request through the host's BlogRequest; the like handler in setBlog has
     * already updated the count and state.
     */
    public void likeClicked() {
        if (blogListViewHolderClickListener == null) return;

        blogListViewHolderClickListener.getBlogRequest().likeBlog(blogData.mPkey);
    }

    /**
     * Does nothing on the reply list itself. When the host is the reply-list screen, the tap
     * finishes it and goes back.
     */
    public void replyClicked() {
        if (blogListViewHolderClickListener == null) return;
        if (viewType == LIST_TYPE_BlogReplyList) return;

        Activity ac = blogListViewHolderClickListener.getActivity();

        if (comeFrom.equalsIgnoreCase(ComeFrom_BlogReplyListing)) {
            ac.finish();
        } else {
            blogData.cacheBlog();
            Intent intent = addComeFrom(new Intent(itemView.getContext(), BlogReplyListActivity.class));
            intent.putExtra("blogPkey", blogData.mPkey);
            intent.putExtra("targetMemberKey", blogData.mRandomKey);
            startActivityForResult(intent, RequestCode_BlogReplyList);
        }
    }

    /**
     * The title names the author as "he" for a female member and "she" otherwise. The member's own
     * posts get the "my" title instead. The list opens for the author's random key.
     */
    public void moreBlogClicked() {
        if (blogListViewHolderClickListener == null) return;

        Context c = itemView.getContext();
        String title = c.getResources().getString(R.string.blog_list_member_all_title, AppGlobal.mMember().isFemale() ? itemView.getContext().getResources().getString(R.string.he) : itemView.getContext().getResources().getString(R.string.she));

        if (AppGlobal.mMember().mRandomKey.equals(blogData.mRandomKey)) {
            title = itemView.getContext().getResources().getString(R.string.blog_list_my_title);
        }

        blogData.cacheBlog();
        startActivityForResult(addComeFrom(BlogListContainerActivity.newIntent(itemView.getContext(), false,true,false,false, true, title, blogData.mRandomKey, false, false)), RequestCode_BlogMoreList);
    }

    /**
     * The host is told about the report before the popup opens. The popup works even when
     * onReportClicked does nothing.
     */
    public void optionClicked(View view) {
        if (blogListViewHolderClickListener == null) return;

        blogListViewHolderClickListener.onReportClicked(blogData);

        Activity ac = blogListViewHolderClickListener.getActivity();

        if ( ac == null ) {
            Fragment fragment = blogListViewHolderClickListener.getFragment();

            if (fragment != null) {
                ac = fragment.getActivity();
            }
        }

        if (ac != null) {
            List<String> list = new ArrayList<>();
            String reportUserString = itemView.getContext().getResources().getString(R.string.action_report_user);
            list.add(reportUserString);
            // The popup has a single entry, so any selection opens the report-reason picker and
            // position is not read.
            ListPopupWindowAdapter.showListPopupWindow(ac, view, list, position -> {
                Intent intent = addComeFrom( new Intent(itemView.getContext(), TypeSelectionActivity.class));
                intent.putExtra("typeName", "reportBlogReason".toLowerCase());
                intent.putExtra("typeTitle", reportUserString);
                startActivityForResult(intent, RequestCode_BlogReport);
            });
        }
    }

    /**
     * Removal is left to the host, which gets the bound blog.
     */
    public void removeBlogClick() {
        if (blogListViewHolderClickListener == null) return;
        blogListViewHolderClickListener.onRemoveClicked(blogData);
    }

    /**
     * Sends a dating invite to the post's author through the helper for the resolved Activity.
     * Without an Activity, the tap does nothing.
     */
    public void datingClicked() {
        if (blogListViewHolderClickListener == null) return;

        Activity ac = blogListViewHolderClickListener.getActivity();

        if (ac == null) {
           Fragment fragment = blogListViewHolderClickListener.getFragment();

           if( fragment != null ) {
               ac = fragment.getActivity();
           }
        }
        if (ac != null) {
            DatingEventHelper datingEventHelper = DatingEventHelper.SharedHelper(ac);
            datingEventHelper.invite(blogData.getMember(),null);
        }
    }

    /**
     * Implemented by the screen that owns the list. getActivity may return null, in which case the
     * code falls back to getFragment.
     */
    public interface BlogListViewHolderClickListener {
        Activity getActivity();
        Fragment getFragment();
        BlogRequest getBlogRequest();
        void onReportClicked(Blog blog);
        void onRemoveClicked(Blog blog);
    }
}
