/*
 * Shows other members in two modes that share one list, al: a swipeable card stack for the default
 * yes/no listing and a two-column grid of active members, chosen by mDataKey. Listings come from
 * the shared DataLoader under mDataKey; the fragment clones that DataObject into mDataDict and
 * copies its members into al, which both the card adapter and the grid adapter read. Swipes, card
 * buttons and grid like taps go through right() or left() into addYesNo(), which checks
 * YesNoHelper's right status, retries after a second while the status is unknown, and removes the
 * swiped card. DataLoader and BadgeReloadHelper delegates are added in willBeDisplayed and removed
 * in willBeHidden, while the YesNoHelper delegate lives from onCreateView to onDestroyView.
 * Several methods repost themselves on a Handler until the view exists or the fragment is
 * attached.
 */
package com.sellero.app.content.activity.yesno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.RequestIGPopupActivity;
import com.sellero.app.content.activity.base.BaseFragment;
import com.sellero.app.content.activity.base.RecyclerViewScrollListener;
import com.sellero.app.content.activity.blog.list.BlogListContainerActivity;
import com.sellero.app.content.activity.chat.ChatDetailActivity;
import com.sellero.app.content.activity.memberprofile.MemberProfileActivity;
import com.sellero.app.content.activity.payment.PaymentPlanActivity;
import com.sellero.app.content.activity.yesno.search.YesNoSearchActivity;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.BadgeReloadHelper;
import com.sellero.app.content.helper.DatingEventHelper;
import com.sellero.app.content.helper.PicassoHelper;
import com.sellero.app.framework.alertview.SingolAlertView;
import com.sellero.app.request.DataLoader;
import com.sellero.app.request.DataObject;
import com.sellero.app.request.Member;
import com.sellero.app.request.YesNoHelper;
import com.sellero.app.tindercard.FlingCardListener;
import com.sellero.app.tindercard.SwipeFlingAdapterView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YesNoFragment extends BaseFragment implements FlingCardListener.ActionDownInterface, DataLoader.DataLoaderDelegate, YesNoHelper.YesNoHelperDelegate, BadgeReloadHelper.BadgeReloadHelperDelegate {
  /**
   * Identifies the result of YesNoSearchActivity in onActivityResult; only an OK result with this
   * code triggers refresh().
   */
  private static final int RequestCode_YesNoSearch = 101;
  /**
   * Backing list for both the card adapter and the grid adapter, so every change must be followed
   * by a notify on the adapter that is showing it. In grid mode a trailing null entry is the
   * load-more placeholder, which the span lookup widens to a full row.
   */
  private ArrayList<Member> al = new ArrayList<>();
  /**
   * Card adapter over al; it keeps the same list reference, so refilling al and calling
   * notifyDataSetChanged is enough to redraw the stack.
   */
  public MyAppAdapter myAppAdapter;

  /**
   * Created lazily in addYesNo and reused for every delayed retry of a yes/no whose right status
   * is still unknown.
   */
  private Handler mHandle;
  private SwipeFlingAdapterView flingContainer;
  private YesNoAdapter mAdapter;
  private RecyclerView recyclerView;
  private RecyclerViewScrollListener mRecyclerViewScrollListener;
  private RelativeLayout notifyCountLayout;
  private GridLayoutManager mGridLayoutManager;
  private View view;
  /**
   * Seeded from BadgeReloadHelper in didBadgeReloaded and lowered locally in addYesNo, so the
   * label can update before the next badge reload.
   */
  private int mUnreadLikeMeCount = 0;
  private int mTotalUnreadCount = 0;
  private TextView mTvUnreadLikeMeCount;
  /**
   * Set only at the end of onCreateView; willBeDisplayed keeps reposting itself while this is
   * false so it never touches views that are not inflated yet.
   */
  private boolean mIsViewLoaded = false;

  /**
   * Fragment-local clone of the loader's DataObject for mDataKey; al is always rebuilt from its
   * mListingData, and it is replaced only by showMemberData and willBeDisplayed.
   */
  private DataObject mDataDict;
  /**
   * Key that mDataDict was last cloned for; a mismatch with mDataKey forces a fresh clone after
   * the mode toggle.
   */
  public String previousDataKey = "";
  /**
   * Holds one of two keys: "YesNoListing_Default" selects the card stack and
   * "MemberListing_ActiveMember" selects the grid. newInstance's index picks the first value and
   * the ivYNType toggle flips it.
   */
  public String mDataKey = "YesNoListing_Default";

  private SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Lets didDataLoadFininsh redraw even when mDataDict is already loaded; set by refresh() and by
   * the empty-list retry in showMemberData, and cleared as soon as a load is accepted.
   */
  private boolean isManualRefresh;
  /**
   * Time of the last accepted load; willBeDisplayed compares it by calendar day to decide whether
   * an empty list should be refreshed.
   */
  private Date mLastGetListDate;
  /**
   * Day-only pattern, so formatting and then parsing a Date truncates it to midnight, which makes
   * equals() compare days only.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

  @Override
  public void onViewResume() {
    super.onViewResume();
    if (isAdded() && getActivity() != null) {
      showMemberData();
    } else {
      final Handler handler = new Handler();
      handler.postDelayed(this::onViewResume, 500);
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Enables the options-menu callbacks below, which only defer to the superclass.
    setHasOptionsMenu(true);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the addDelegate in onCreateView; DataLoader is removed here as well as in
    // willBeHidden, so a hidden-then-destroyed view is not left registered.
    YesNoHelper.getSharedHelper(getContext()).removeDelegate(this);
    DataLoader.SharedLoader(getContext()).removeDelegate(this);
  }

  /**
   * Index 0 starts in card mode and any other value in grid mode; onCreateView reads
   * getArguments() without a null check, so the fragment has to be created through this factory.
   */
  public static YesNoFragment newInstance(int index) {

    YesNoFragment f = new YesNoFragment();
    Bundle args = new Bundle();
    args.putInt("index", index);
    f.setArguments(args);
    return f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.activity_yes_no, container, false);
    // Registered for each created view and removed in onDestroyView.
    YesNoHelper.getSharedHelper(getContext()).addDelegate(this);
    // The progress layout starts visible with a transparent background and stays over the content
    // until showMemberData or willBeDisplayed hides it.
    view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
    view.findViewById(R.id.progress_layout).setBackgroundColor(getContext().getResources().getColor(R.color.colorTransparent));
    view.findViewById(R.id.progress_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //Swallow touches while the progress layout is shown
      }
    });
    int index = getArguments().getInt("index", 0);
    // Runs before mTvUnreadLikeMeCount is assigned below, so refreshUnreadCountData finds no label
    // and reposts itself after 1000 ms, by which time the label exists.
    didBadgeReloaded(2);
    if (index == 0) {
      mDataKey = "YesNoListing_Default";
    } else {
      mDataKey = "MemberListing_ActiveMember";
    }
    // Called while mIsViewLoaded is still false, so willBeDisplayed only schedules itself every
    // 100 ms and does its real work after the flag is set at the end of this method.
    willBeDisplayed();
    isManualRefresh = false;

    recyclerView = view.findViewById(R.id.fragment_recycler_view);
    recyclerView.setHasFixedSize(false);

    mGridLayoutManager = new GridLayoutManager(getActivity(), 2);

    // Each member takes one of the two columns; an empty list, positions past the end and null
    // placeholders take the full width. For al = [A, B, C, null]: A and B share row one, C sits
    // alone, and the null load-more row spans both columns.
    mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        if (al == null || al.size() == 0) {
          return mGridLayoutManager.getSpanCount();
        } else if (position >= al.size() && al.size() != 0) {
          return mGridLayoutManager.getSpanCount();
        } else if (al.get(position) == null) {
          return mGridLayoutManager.getSpanCount();
        }
        return 1;
      }
    });
    recyclerView.setLayoutManager(mGridLayoutManager);

    mRecyclerViewScrollListener = new RecyclerViewScrollListener(getContext()) {
      @Override
      public void onLoadMore(int current_page, String firstShowTime) {
        // Acts only in the default yes/no mode and only when no request is in flight. It appends a
        // null placeholder and notifies its insertion before asking for the next page;
        // dismissLoadMoreProgressBar removes that placeholder when showMemberData runs.
        if (mDataKey == "YesNoListing_Default") {
          if (mDataDict.mIsRequesting) {
            //Yes No Listing is loading now. don't need to load again.
            return;
          }
          //set load more View
          al.add(null);
          mAdapter.notifyItemInserted(al.size() - 1);

          //request api
          DataLoader.SharedLoader(getContext()).requestYesNoListingWithKey(mDataKey);
        }
      }

      @Override
      public void onPreloadLoadMore(int firstVisiblePosition, int firstVisiblePositionMax, int lastVisiblePosition, int lastVisiblePositionMax) {
        // Cancels earlier preloads first, so only the current window is fetched. With first=4 and
        // firstMax=7, positions 4 to 7 are queued; null placeholders and positions at or past
        // al.size() are skipped.
        PicassoHelper.cancelPreloadImage(getContext());
        if (al == null) {
          return;
        }
        //preload images around the visible range
        for (int position = firstVisiblePosition; position <= firstVisiblePositionMax; position++) {
          if (position < al.size() && al.get(position) != null) {
            String strURL = AppGlobal.getPhotoUrl(al.get(position).mPhoto);
            if (getContext() != null) {
              PicassoHelper.preloadImage(getContext(), strURL);
            }
          }
        }
        for (int position = lastVisiblePosition; position <= lastVisiblePositionMax; position++) {
          if (position < al.size() && al.get(position) != null) {
            String strURL = AppGlobal.getPhotoUrl(al.get(position).mPhoto);
            if (getContext() != null) {
              PicassoHelper.preloadImage(getContext(), strURL);
            }
          }
        }
      }
    };
    recyclerView.addOnScrollListener(mRecyclerViewScrollListener);

    // Initialize default data
    flingContainer = (SwipeFlingAdapterView) view.findViewById(R.id.frame);

    // Cards are built from al directly, and al.get(0) is always the top card that the buttons,
    // chat and dinner actions refer to.
    myAppAdapter = new MyAppAdapter(al, getActivity());
    flingContainer.setAdapter(myAppAdapter);
    flingContainer.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
      @Override
      public void removeFirstObjectInAdapter() {
      }

      @Override
      public void onLeftCardExit(Object dataObject) {
        // The left-exit callback records a no through left(); right() gets position -1, which
        // means the top card, so addYesNo removes al.get(0) after sending.
        left(true);
      }

      @Override
      public void onRightCardExit(Object dataObject) {
        right(-1, true, true);
      }

      Handler mHandle;

      @Override
      public void onAdapterAboutToEmpty(int itemsInAdapter) {
      }

      @Override
      public void onScroll(float scrollProgressPercent) {
        View view = flingContainer.getSelectedView();
        if (view != null) {
          // Drag progress selects the indicator: a negative value fades in the right indicator by
          // its magnitude and a positive value fades in the left one. At -0.4 the right alpha is
          // 0.4 and the left is 0.
          view.findViewById(R.id.item_swipe_right_indicator).setAlpha(scrollProgressPercent < 0 ? -scrollProgressPercent : 0);
          view.findViewById(R.id.item_swipe_left_indicator).setAlpha(scrollProgressPercent > 0 ? scrollProgressPercent : 0);
        }
      }
    });

    flingContainer.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
      @Override
      public void onItemClicked(int itemPosition, Object dataObject) {
        flingContainer.getSelectedView();
        myAppAdapter.notifyDataSetChanged();

        // Passes the member object through a static setter plus both keys as extras. Setting
        // mDisableReload on the loader's object stops refresh() from clearing the list while the
        // profile is open; onResume and willBeDisplayed clear it again.
        MemberProfileActivity.setTempMemberData(al.get(itemPosition));
        Intent intentMemberProfile = new Intent(getContext(), MemberProfileActivity.class);
        intentMemberProfile.putExtra("randomKey", al.get(itemPosition).mRandomKey);
        intentMemberProfile.putExtra("userKey", al.get(itemPosition).mPkey);
        startActivity(intentMemberProfile);
        DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mDisableReload = true;
      }
    });

    ((CardView) view.findViewById(R.id.btnRight_parent)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The button runs the same fling animation as a swipe, so the yes/no is sent by the fling
        // listener's exit callback; the size check avoids asking an empty stack for its top card.
        if (al.size() == 0) {
          return;
        }
        flingContainer.getTopCardListener().selectRight();
      }
    });

    TextView tvYesNoButtonLike = view.findViewById(R.id.tvYesNoButtonLike);
      // The like label depends on the current member's gender.
      if (AppGlobal.mMember().isFemale()) {
        tvYesNoButtonLike.setText(getContext().getResources().getString(R.string.yesno_button_like_male));
      }  else {
        tvYesNoButtonLike.setText(getContext().getResources().getString(R.string.yesno_button_like_female));
      }

    mTvUnreadLikeMeCount = view.findViewById(R.id.likedMe);

    ((CardView) view.findViewById(R.id.btnLeft_parent)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (al.size() == 0) {
          return;
        }
        flingContainer.getTopCardListener().selectLeft();
      }
    });

    ((CardView) view.findViewById(R.id.btnChat_parent)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (al.size() > 0) {
          // Opens chat with the top card's member and, like the profile tap, disables reload so
          // the stack is kept until the user comes back.
          Intent intentChatRoom = new Intent(view.getContext(), ChatDetailActivity.class);
          intentChatRoom.putExtra("memberKey", al.get(0).mPkey);
          intentChatRoom.putExtra("randomKey", al.get(0).mRandomKey);
          intentChatRoom.putExtra("memberPhoto", al.get(0).mPhoto);
          intentChatRoom.putExtra("memberName", al.get(0).mName);
          intentChatRoom.putExtra("memberAge", al.get(0).mAge);
          intentChatRoom.putExtra("memberLocation", al.get(0).mLocation);
          intentChatRoom.putExtra("memberIndustry", al.get(0).mIndustry);
          startActivity(intentChatRoom);
          DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mDisableReload = true;
        }
      }
    });

    ((CardView) view.findViewById(R.id.btnDinner_parent)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (al.size() > 0) {
          // Sends the invite for the top card's member, with null passed as the second argument.
          DatingEventHelper.SharedHelper(getContext()).invite(al.get(0),null);
        }
      }
    });

    swipeRefreshLayout = view.findViewById(R.id.sl);

    //設定下拉更新的背景圓圈顏色
    swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);

    //設定下拉更新圓圈的顏色
    swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Refreshes only when the loader allows it; otherwise the spinner is stopped at once.
        // keepOldDataForErrorUse has to run before refresh(), because refresh() clears the
        // loader's data for this key.
        if (DataLoader.SharedLoader(getContext()).canRefresh(mDataKey)) {
          DataLoader.SharedLoader(getContext()).keepOldDataForErrorUse(mDataKey);
          refresh();
        } else {
          swipeRefreshLayout.setRefreshing(false);
        }
      }
    });
    // Setting this last releases the willBeDisplayed polling started above only after every view
    // and listener exists.
    mIsViewLoaded = true;
    return view;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  private boolean checkIsNotFirstClickYesNo(boolean isYes) {
    getContext().getSharedPreferences("singol", Context.MODE_PRIVATE);
    return true;
  }

  /**
   * Builds the per-member preference key, e.g. "IsFirstClickYes-abc" for a yes by member key
   * "abc", or "IsFirstClickNo-Null" when the member key is null.
   */
  private String getFlagOfIsFirstClick(boolean isYes) {
    String flag = "";
    if (isYes) {
      flag = "IsFirstClickYes";
    } else {
      flag = "IsFirstClickNo";
    }
    if (AppGlobal.mMember().mPkey != null) {
      flag += "-" + AppGlobal.mMember().mPkey;
    } else {
      flag += "-" + "Null";
    }
    return flag;
  }

  public void addYesNo(final Member member, final Boolean isYes, final int pos, final Boolean scheduleToSend) {

    // Status 1 sends the yes/no, status 2 shows the no-right message and keeps the card, and any
    // other value starts a right check and retries this same call after 1000 ms until the status
    // becomes 1 or 2.
    int status = YesNoHelper.getSharedHelper(getContext()).getRightStatus();

    //Check Yes No right.
    if (status == 1) {
      // Position -1 means the top card of the stack, which is removed here; grid positions leave
      // al unchanged and rely on the YesNoHelper delegate callbacks to redraw the cell.
      YesNoHelper.getSharedHelper(getContext()).addYesNo(member, isYes, true, scheduleToSend);

      //swiped card: drop it from the list
      if (pos == -1) {
        // The member is also removed from mDataDict's listing so that rebuilding al from mDataDict
        // does not bring the swiped card back.
        Member memberRemoved = al.remove(0);
        if (mDataDict.mListingData.contains(memberRemoved)) {
          mDataDict.mListingData.remove(memberRemoved);
        }
      }
      // Taking the last card starts a new load, unless mDataDict has mDisableReload set, in which
      // case refresh() returns early.
      if (al.size() == 0) {
        refresh();
      }

      //reload data
      myAppAdapter.notifyDataSetChanged();
      initCurrentLayout();

      //Refresh Unread Count data
      if (member.mIsReplyCase != null && member.mIsReplyCase == true) {
        mUnreadLikeMeCount--;
        if (isYes == false) {
          mTotalUnreadCount--;
        }
      }
      refreshUnreadCountData();

    } else if (status == 2) {
      // The member is still in al, so redrawing the stack brings the swiped card back and the grid
      // cell is rebound to its previous state.
      myAppAdapter.notifyDataSetChanged();
      initCurrentLayout();
      //reload data
      YesNoHelper.getSharedHelper(getContext()).showNoRightMessage();
      if (mAdapter != null) {
        mAdapter.notifyItemChanged(pos);
      }
    } else {
      //request check yesno right
      YesNoHelper.getSharedHelper(getContext()).checkYesNoRight();
      if (mHandle == null) {
        mHandle = new Handler();
      }
      //delay send yesno again
      mHandle.postDelayed(new Runnable() {
        @Override
        public void run() {
          addYesNo(member, isYes, pos, scheduleToSend);
        }
      }, 1000);
    }
  }

  /**
   * Returns null for -1 and also when the item is not currently laid out, because
   * findViewHolderForAdapterPosition only finds attached holders.
   */
  public RecyclerView.ViewHolder getViewHolderWithPosition(int position) {
    if (position == -1) {
      return null;
    }
    return recyclerView.findViewHolderForAdapterPosition(position);
  }

  /**
   * Position -1 targets the top card (swipe or button) and any other value is a grid index; the
   * grid passes false for scheduleToSend and checkFirst. On the dialog path the preference flag is
   * written before the dialog is shown.
   */
  public void right(final int position, final Boolean scheduleToSend, final boolean checkFirst) {
    if (al.size() == 0) {
      return;
    }
    boolean isFirstClickYes = !checkIsNotFirstClickYesNo(true);
    if (isFirstClickYes && checkFirst) {
      SharedPreferences sharedPreferences = getContext().getSharedPreferences("singol", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putBoolean(getFlagOfIsFirstClick(true), true);
      editor.apply();

      new SingolAlertView(this.getActivity())
              .setTitle(R.string.first_click_yes_title)
              .addMessage(getResources().getString(R.string.first_click_yes_content, AppGlobal.mMember().mGender != null && AppGlobal.mMember().mGender.trim().toLowerCase().equals("female") ? getResources().getString(R.string.he) : getResources().getString(R.string.she)))
              .addButton(R.string.Cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  myAppAdapter.notifyDataSetChanged();
                  initCurrentLayout();

                  //reload data
                  if (mAdapter != null) {
                    mAdapter.notifyItemChanged(position);
                  }
                }
              })
              .addButton(R.string.Confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  //reload data
                  addYesNo(position == -1 ? al.get(0) : al.get(position), true, position, scheduleToSend);
                }
              })
              .show(getActivity());

    } else {
      // The member is resolved from al at call time, so position has to be valid for the current
      // list.
      addYesNo(position == -1 ? al.get(0) : al.get(position), true, position, scheduleToSend);
    }
  }

  /**
   * A no always targets the top card, so it sends position -1 and scheduleToSend true.
   */
  public void left(boolean checkFirst) {
    if (al.size() == 0) {
      return;
    }
    boolean isFirstClickNo = !checkIsNotFirstClickYesNo(false);
    if (isFirstClickNo && checkFirst) {
      SharedPreferences sharedPreferences = getContext().getSharedPreferences("singol", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putBoolean(getFlagOfIsFirstClick(false), true);
      editor.apply();

      new SingolAlertView(this.getActivity())
              .setTitle(R.string.first_click_no_title)
              .addMessage(getResources().getString(R.string.first_click_no_content, AppGlobal.mMember().mGender != null && AppGlobal.mMember().mGender.trim().toLowerCase().equals("female") ? getResources().getString(R.string.he) : getResources().getString(R.string.she)))
              .addButton(R.string.Cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  myAppAdapter.notifyDataSetChanged();
                  initCurrentLayout();
                }
              })
              .addButton(R.string.Confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  addYesNo(al.get(0), false, -1, true);
                }
              })
              .show(getActivity());
    } else {
      addYesNo(al.get(0), false, -1, true);
    }
  }

  /**
   * One-shot intro: the "signup" flag is cleared right after the alert is shown, so the intro
   * appears once after sign-up.
   */
  private void tutorialChecking() {
    if (getActivity() != null) {
      SharedPreferences sharedPreferences = getActivity().getSharedPreferences("singol", Context.MODE_PRIVATE);
      if (sharedPreferences != null) {
        if (sharedPreferences.getBoolean("signup", false) == true) {
          SingolAlertView alertView = new SingolAlertView(getActivity());
          alertView.setTitle(R.string.Activity_Msg_Alert_Title);
          alertView.addMessage(getActivity().getResources().getString(R.string.signup_first_intro, AppGlobal.mMember().mGender != null && AppGlobal.mMember().mGender.trim().toLowerCase().equals("female") ? getResources().getString(R.string.male) : getResources().getString(R.string.female)));
          alertView.addButton(R.string.Confirm, null);
          alertView.show(getActivity());

          SharedPreferences.Editor editor = sharedPreferences.edit();
          editor.putBoolean("signup", false);
          editor.apply();
        }
      }
    }
  }

  // DataLoaderDelegate
  @Override
  public void didDataLoadFininsh(String dataKey) {
    // Ignores other keys. Unless a manual refresh is pending, a load that arrives while mDataDict
    // is already loaded is dropped, so background loads don't reshuffle the visible stack.
    if (mDataKey.equalsIgnoreCase(dataKey)) {
      if (!isManualRefresh) {
        if (mDataDict != null && mDataDict.mIsLoaded == true) {
          return;
        }
      }
      isManualRefresh = false;
      mLastGetListDate = new Date();
      showMemberData();
    }
  }

  @Override
  public void didDataLoadRefresh(String dataKey) {
    // View changes are posted with runOnUiThread, while refresh() runs on the calling thread right
    // after.
    if (!isAdded()) {
      return;
    }
    if (dataKey.equalsIgnoreCase(mDataKey)) {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ((ImageView) getActivity().findViewById(R.id.ivYNType)).setEnabled(false);
          view.findViewById(R.id.progress_layout).bringToFront();
          view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
          view.findViewById(R.id.progress_layout).setBackgroundColor(getContext().getResources().getColor(R.color.colorTransparent));

        }
      });

      refresh();
    }
  }

  @Override
  public void didBadgeReloaded(int type) {
    // Only badge type 2 carries the like-me and yes/no unread counts used here.
    if (type == 2) {
      mUnreadLikeMeCount = BadgeReloadHelper.SharedHelper(getContext()).mLikeMeUnreadCount;
      mTotalUnreadCount = BadgeReloadHelper.SharedHelper(getContext()).mYesNoUnreadCount;

      //Refresh View
      refreshUnreadCountData();
    }
  }

  @Override
  public void willBeDisplayed() {
    // Repeats every 100 ms until onCreateView has finished; the early return skips all
    // registration until then.
    if (mIsViewLoaded == false) {
      //如果yesNo還沒載完就會發生nullpoint
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          willBeDisplayed();
        }
      }, 100);
      return;
    }
    super.willBeDisplayed();
    tutorialChecking();
    // Delegates are added each time the fragment is shown and removed in willBeHidden, so
    // callbacks arrive only while it is visible.
    BadgeReloadHelper.SharedHelper(getContext()).addDelegate(this);
    didBadgeReloaded(2);
    DataLoader.SharedLoader(getContext()).addDelegate(this);

    //Check Disable Reload
    boolean disableReload = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mDisableReload;

    DataLoader.SharedLoader(this.getContext()).getOtherData(mDataKey);

    DataObject mCurrentdataDict = DataLoader.SharedLoader(this.getContext()).getDataWithKey(mDataKey);

    // Re-clones when there is no local copy, when the loader already holds loaded data, or when
    // the key changed. In grid mode a changed reload time also scrolls back to the top.
    if (mDataDict == null || mCurrentdataDict.mIsLoaded == true || previousDataKey.equals(mDataKey) == false) {
      if (mDataDict != null && recyclerView != null && mDataDict.mReloadTime != mCurrentdataDict.mReloadTime && mDataKey.equals("MemberListing_ActiveMember")) {
        ((GridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
      }
      mDataDict = (DataObject) mCurrentdataDict.clone();
    }
    mDataDict.mIsUsing = true;

    // Clears the flag on the loader's object so later refreshes are allowed again after returning
    // from profile or chat.
    DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mDisableReload = false;

    // Three cases: a request already in flight just shows progress and waits for
    // didDataLoadFininsh; an unloaded listing that is not on its last page shows progress and
    // issues the request for the current mode; anything else is shown or refreshed right away.
    if (mDataDict.mIsRequesting == true) {
      //Request Yes No list
      view.findViewById(R.id.progress_layout).bringToFront();
      view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
      view.findViewById(R.id.progress_layout).setBackgroundColor(getContext().getResources().getColor(R.color.colorTransparent));
      ((ImageView) getActivity().findViewById(R.id.ivYNType)).setEnabled(false);
      view.findViewById(R.id.yesno_parent).setVisibility(View.GONE);
    } else if (mDataDict.mIsLoaded == false && mDataDict.mIsLastPage == false) {
      //Request Yes No list
      view.findViewById(R.id.progress_layout).bringToFront();
      view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.progress_layout).setBackgroundColor(getContext().getResources().getColor(R.color.colorTransparent));
      ((ImageView) getActivity().findViewById(R.id.ivYNType)).setEnabled(false);
      view.findViewById(R.id.yesno_parent).setVisibility(View.GONE);
      if (mDataKey == "YesNoListing_Default") {
        DataLoader.SharedLoader(getContext()).requestYesNoListingWithKey(mDataKey);
      } else {
        DataLoader.SharedLoader(getContext()).requestMemberListingWithKey(mDataKey);
      }
    } else {
      try {

        // An empty list is refreshed only if the last load was on an earlier calendar day. A load
        // at 23:50 followed by showing again at 00:10 counts as a new day and refreshes; two
        // showings on the same day just redraw.
        if (mDataDict.mListingData.size() == 0 && mLastGetListDate != null && dateFormat.parse(dateFormat.format(new Date())).equals(dateFormat.parse(dateFormat.format(mLastGetListDate))) == false) {
          refresh();
        } else {
          view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
          showMemberData();
        }
      } catch (ParseException e) {
        // If the day comparison fails to parse, the code falls back to showing the current data.
        view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
        showMemberData();
        e.printStackTrace();
      }
    }
  }

  @Override
  public void willBeHidden() {
    super.willBeHidden();
    // Mirrors the registrations made in willBeDisplayed.
    BadgeReloadHelper.SharedHelper(getContext()).removeDelegate(this);
    DataLoader.SharedLoader(getContext()).removeDelegate(this);
  }

  @Override
  public void refresh() {
    // Depends on mDataDict already being set by willBeDisplayed or showMemberData; the flag
    // checked is the local clone's.
    if (mDataDict.mDisableReload) {
      return;
    }
    ((ImageView) getActivity().findViewById(R.id.ivYNType)).setEnabled(false);
    // Refresh
    DataLoader.SharedLoader(getContext()).clearDataWithKey(mDataKey);
    if (mDataKey == "YesNoListing_Default") {
      view.findViewById(R.id.progress_layout).bringToFront();
      view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
      view.findViewById(R.id.progress_layout).setBackgroundColor(getContext().getResources().getColor(R.color.colorTransparent));
      view.findViewById(R.id.yesno_parent).setVisibility(View.GONE);
      DataLoader.SharedLoader(getContext()).requestYesNoListingWithKey(mDataKey);
    } else {
      if (!swipeRefreshLayout.isRefreshing()) {
        swipeRefreshLayout.setRefreshing(true);
        mGridLayoutManager.scrollToPositionWithOffset(0, 0);
      }
    }
    // Makes the next didDataLoadFininsh redraw even though mDataDict is already loaded. The
    // member-listing request below runs in both modes, so card mode issues both requests.
    isManualRefresh = true;
    DataLoader.SharedLoader(getContext()).requestMemberListingWithKey(mDataKey);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == RequestCode_YesNoSearch && resultCode == Activity.RESULT_OK) {
      refresh();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Returning from profile or chat re-enables reloading, undoing the mDisableReload set before
    // those activities were started.
    YesNoHelper.getSharedHelper(getContext()).setCurrentActivity(getActivity());
    DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey).mDisableReload = false;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Holds the views of one card. The bringToFront calls run in order, so the two swipe indicators
   * end above both content levels.
   */
  public static class ViewHolder {
    public View rowView;
    public TextView DataText_Name;
    public TextView DataText_Location;
    public ImageView cardImage;
    public LinearLayout userInfo_parent;
    public RelativeLayout Content_Level1;
    public RelativeLayout Content_Level2;
    public ImageView locationIcon;
    public LinearLayout userInfo_parent_sub;
    public TextView tvImageCount;
    public LinearLayout llImageCount;
    public ImageView ivIgPhoto;
    public RelativeLayout rlIgView;
    public TextView tvIg;
    public RelativeLayout rlIgContent;
    private LinearLayout llMoreBlog2;
    public Context context;

    public ViewHolder(Context context, View rowView) {
      this.rowView = rowView;
      this.context = context;
      rowView.findViewById(R.id.Content_Level1).bringToFront();
      rowView.findViewById(R.id.Content_Level2).bringToFront();
      rowView.findViewById(R.id.item_swipe_right_indicator).bringToFront();
      rowView.findViewById(R.id.item_swipe_left_indicator).bringToFront();
      DataText_Name = (TextView) rowView.findViewById(R.id.bookText_Name);
      DataText_Location = (TextView) rowView.findViewById(R.id.bookText_Location);
      cardImage = (ImageView) rowView.findViewById(R.id.cardImage);
      userInfo_parent = (LinearLayout) rowView.findViewById(R.id.userInfo_parent);
      Content_Level1 = (RelativeLayout) rowView.findViewById(R.id.Content_Level1);
      Content_Level2 = (RelativeLayout) rowView.findViewById(R.id.Content_Level2);
      locationIcon = (ImageView) rowView.findViewById(R.id.locationIcon);
      userInfo_parent_sub = (LinearLayout) rowView.findViewById(R.id.userInfo_parent_sub);
      tvImageCount = rowView.findViewById(R.id.tvImageCount);
      llImageCount = rowView.findViewById(R.id.llImageCount);
      ivIgPhoto = rowView.findViewById(R.id.ivIgPhoto);
      rlIgView = rowView.findViewById(R.id.rlIgView);
      tvIg = rowView.findViewById(R.id.tvIg);
      rlIgContent = rowView.findViewById(R.id.rlIgContent);
      llMoreBlog2 = rowView.findViewById(R.id.llMoreBlog2);
    }

    public void setMemberData(final Member memberData) {
      // The card title reads as name and age joined by a comma, e.g. "Amy, 25".
      DataText_Name.setText(memberData.mName + ", " + memberData.mAge);
      // Location is hidden for null, empty or the literal text "null".
      if (memberData.mLocation == null || memberData.mLocation.equals("null") || memberData.mLocation.isEmpty()) {
        userInfo_parent_sub.setVisibility(View.GONE);
      } else {
        DataText_Location.setText(memberData.mLocation);

        userInfo_parent_sub.setVisibility(View.VISIBLE);
      }

      if (memberData.mIsReplyCase != null && memberData.mIsReplyCase) {
        locationIcon.setColorFilter(Color.WHITE);
      } else {
        locationIcon.setColorFilter(ContextCompat.getColor(rowView.getContext(), R.color.yn_view_text_location));
      }

      //instagram text and hidden blog photos
      tvIg.setText(memberData.mMemberInstagram.instagramText);
      llMoreBlog2.setVisibility(memberData.hasHiddenBlogPhoto ? View.VISIBLE : View.GONE);
      llMoreBlog2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          intentToMoreBlogListing(memberData);
        }
      });

      // Both images use the empty profile photo while loading and on error, and are tagged with
      // the context.
      Picasso.get()
              .load(AppGlobal.getPhotoUrl((memberData.mPhoto)))
              .placeholder(R.drawable.empty_profile_photo)//等待
              .error(R.drawable.empty_profile_photo)
              .fit()
              .tag(context)
              .centerCrop()
              .into(cardImage);

      // The Instagram photo path has "_s1." replaced with "_s2." before it is turned into a URL.
      Picasso.get()
              .load(AppGlobal.getPhotoUrl((memberData.mMemberInstagram.instagramPhoto.replace("_s1.", "_s2."))))
              .placeholder(R.drawable.empty_profile_photo)//等待
              .error(R.drawable.empty_profile_photo)
              .fit()
              .tag(context)
              .centerCrop()
              .into(ivIgPhoto);

      // The photo-count badge shows only when the count text is non-empty.
      if (!TextUtils.isEmpty(memberData.photoCount)) {
        llImageCount.setVisibility(View.VISIBLE);
        tvImageCount.setText(memberData.photoCount);
      } else {
        llImageCount.setVisibility(View.GONE);
      }


      // redirectActionType 1 opens the payment plan screen; otherwise a non-empty message is shown
      // in an alert, and with no message the request popup opens. The casts require the holder's
      // context to be an AppCompatActivity.
      rlIgView.setOnClickListener(v -> {
        if (memberData.mMemberInstagram.redirectActionType == 1) { //VIP
          showVipView("ViewIG", memberData.mName, memberData.mPhoto);
        } else if (!TextUtils.isEmpty(memberData.mMemberInstagram.message)) {
          SingolAlertView alertView = new SingolAlertView(context);
          alertView.setTitle(context.getResources().getString(R.string.Activity_Msg_Alert_Title));
          alertView.addMessage(memberData.mMemberInstagram.message);
          alertView.addButton(context.getResources().getString(R.string.Confirm), null);
          alertView.setCanFocusable(true);
          alertView.show((AppCompatActivity) context);
        } else {
          Intent intentRequest = new Intent(context, RequestIGPopupActivity.class);
          intentRequest.putExtra("memberName", memberData.mName);
          intentRequest.putExtra("memberPhoto", memberData.mPhoto);
          intentRequest.putExtra("memberPkey", memberData.mPkey);
          context.startActivity(intentRequest);
          ((AppCompatActivity) context).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
        }

      });
    }

    private void showVipView(String from, String name, String photo) {
      // Passes the source tag and the member's name and photo to the payment screen, which opens
      // with the vertical slide animation.
      Intent intentVIP = new Intent(context, PaymentPlanActivity.class);
      intentVIP.putExtra("comeFrom", from);
      intentVIP.putExtra("username", name);
      intentVIP.putExtra("userPhoto", photo);
      context.startActivity(intentVIP);
      ((AppCompatActivity) context).overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top);
    }

    private void intentToMoreBlogListing(Member member) {
      // Uses the "my blog" title when the listed member's random key equals the current user's,
      // otherwise a title worded for the member's gender.
      String title = context.getResources().getString(R.string.blog_list_member_all_title, AppGlobal.mMember().isFemale() ? context.getResources().getString(R.string.he) : context.getResources().getString(R.string.she));
      //Check if title is for this member or current user
      title = AppGlobal.mMember().mRandomKey.equals(member.mRandomKey) ? context.getResources().getString(R.string.blog_list_my_title) : title;
      Intent intent = BlogListContainerActivity.newIntent(context, false, true,
              false, false, true, title, member.mRandomKey, false, false);
      context.startActivity(intent);
    }
  }

  /**
   * Card adapter over the same list as al. getItem returns the Integer position rather than the
   * member, and the item click handler reads members from al by position.
   */
  public class MyAppAdapter extends BaseAdapter {

    public List<Member> parkingList;
    public Context context;
    public ArrayList<View> viewHolders;

    private MyAppAdapter(List<Member> apps, Context context) {
      this.parkingList = apps;
      this.context = context;
    }

    @Override
    public int getCount() {
      return parkingList.size();
    }

    @Override
    public Object getItem(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      ViewHolder viewHolder;
      // Views are recycled by storing the ViewHolder as the view tag, so only new views pay for
      // inflation and lookups.
      if (convertView == null) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        convertView = inflater.inflate(R.layout.yes_no_item_v2, parent, false);
        viewHolder = new ViewHolder(getContext(), convertView);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (ViewHolder) convertView.getTag();
      }

      viewHolder.setMemberData(parkingList.get(position));

      return convertView;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }
  }

  /**
   * Removes the trailing null placeholder if present. With 11 entries and null at index 10, the
   * list shrinks to 10 and notifyItemRemoved(10) reports the old index.
   */
  private void dismissLoadMoreProgressBar() {
    //remove load more View
    if (al == null || mAdapter == null || al.size() <= 0) {
      return;
    }
    if (al.get(al.size() - 1) == null) {
      al.remove(al.size() - 1);
      mAdapter.notifyItemRemoved(al.size());
    }
  }

  public void showMemberData() {
    // 把資料取出來
    DataObject dataObject = DataLoader.SharedLoader(getContext()).getDataWithKey(mDataKey);
    // Takes a fresh clone when the key changed, when there is no local copy, or when the loader
    // holds finished, non-requesting data; otherwise the local copy with its removed members is
    // kept.
    if (!previousDataKey.equals(mDataKey) || mDataDict == null || dataObject.mIsLoaded && !dataObject.mIsRequesting) {
      mDataDict = (DataObject) dataObject.clone();
      previousDataKey = mDataKey;
    }

    //check the data list is empty or not
    if (mDataKey == "YesNoListing_Default") {
      if (mDataDict.mListingData.size() > 0) {
        ArrayList originList = mDataDict.mListingData;
        // A reply-case first member clears the stack and its views here; the list is refilled from
        // mDataDict below.
        if (Boolean.TRUE.equals(((Member) originList.get(0)).mIsReplyCase)) {
          al.clear();
          flingContainer.removeAllViewsInLayout();
        } else {
          // Drops members that already received a yes/no in YesNoHelper. The i-- keeps the index
          // correct after a removal: for [A, B, C] with B added, B is removed at i=1, i returns to
          // 0 and the next pass checks C at 1.
          for (int i = 0; i < originList.size(); i++) {
            Member member = (Member) originList.get(i);
            if (YesNoHelper.getSharedHelper(getContext()).mAddedMembers.contains(member.mPkey)) {
              originList.remove(member);
              i--;
            }
          }

          // If filtering emptied the list and there is no server message, progress stays up and a
          // new request is sent after 500 ms with isManualRefresh set, so its result is drawn even
          // though mDataDict is loaded.
          if (originList.size() == 0 && mDataDict.mMessage.length() == 0) {
            //There is some problem with slowly network. It will show no result donot show empty data.
            view.findViewById(R.id.progress_layout).bringToFront();
            view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.progress_layout).setBackgroundColor(getContext().getResources().getColor(R.color.colorTransparent));
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                isManualRefresh = true;
                DataLoader.SharedLoader(getContext()).requestYesNoListingWithKey(mDataKey);
              }
            }, 500);
            return;
          }
        }
      }
    } else {
      //Pass scroll listener value to recyclerViewScrollListener object
      mRecyclerViewScrollListener.firstShowTime = mDataDict.mFirstShowTime;
      mRecyclerViewScrollListener.isLastPage = mDataDict.mIsLastPage;
    }

    al.clear();
    if (al.size() > 0) {
      if (mDataDict.mListingData.get(0) != al.get(0)) {
        flingContainer.removeAllViewsInLayout();
      }
    }
    // al is refilled from mDataDict, so both adapters see the same members.
    al.addAll(mDataDict.mListingData);

    if (mDataKey == "MemberListing_ActiveMember") {
      // Grid mode hides the card stack and shows the grid only when there are members; the adapter
      // is created once and only notified on later calls.
      view.findViewById(R.id.yesno_parent).setVisibility(View.GONE);
      view.findViewById(R.id.gridview_layout).setVisibility(al.size() == 0 ? View.GONE : View.VISIBLE);
      dismissLoadMoreProgressBar();

      //Setup recyclerview
      if (mAdapter == null) {
        mAdapter = new YesNoAdapter(getContext(), al);

        mAdapter.setOnItemClickListener(new YesNoAdapter.OnItemClickListener() {
          @Override
          public void setEmptyViewContent(View emptyView) {
            TextView hintTextView = (TextView) emptyView;
            hintTextView.setText("");
          }

          @Override
          public void onLikeClick(View likeView, int pos) {
            // A like in the grid goes through right() with the grid position, no scheduled send
            // and no first-click check.
            right(pos, false, false);
          }
        });
        recyclerView.setAdapter(mAdapter);
      } else {
        mAdapter.notifyDataSetChanged();
      }

      //Set Current loaded
      if (mRecyclerViewScrollListener != null) {
        // Tells the scroll listener the page has arrived so it can trigger the next load more.
        mRecyclerViewScrollListener.setLoaded();
      }
    } else {

      if (mAdapter != null) {
        mAdapter.notifyDataSetChanged();
      }
      view.findViewById(R.id.gridview_layout).setVisibility(View.GONE);
      view.findViewById(R.id.yesno_parent).setVisibility(al.size() == 0 ? View.GONE : View.VISIBLE);
    }

    // The empty view shows the loader's message, and its search button opens the search screen,
    // whose OK result triggers refresh().
    view.findViewById(R.id.emptyView).setVisibility(al.size() == 0 ? View.VISIBLE : View.GONE);
    ((TextView) view.findViewById(R.id.tvEmpty)).setText(mDataDict.mMessage);
    ((Button) view.findViewById(R.id.btnEmpty)).setVisibility(mDataDict.mShowSearchButton ? View.VISIBLE : View.GONE);
    ((Button) view.findViewById(R.id.btnEmpty)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intentSearch = new Intent(getActivity(), YesNoSearchActivity.class);
        startActivityForResult(intentSearch, RequestCode_YesNoSearch);
      }
    });

    //Refresh Yes No
    flingContainer.removeAllViewsInLayout();
    myAppAdapter.notifyDataSetChanged();
    initCurrentLayout();

    ((ImageView) getActivity().findViewById(R.id.ivYNType)).setEnabled(true);
    // Disable Refresh UI
    swipeRefreshLayout.setRefreshing(false);
    view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
  }

  private void initCurrentLayout() {
    // Reposts every 100 ms until the fragment is attached, since the toggle lives in the host
    // activity.
    if (!isAdded()) {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          initCurrentLayout();
        }
      }, 100);
      return;
    }
    ((ImageView) getActivity().findViewById(R.id.ivYNType))
            .setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // The toggle flips mDataKey, tells YesNoHelper the list type (1 for grid, 0 for
                // cards), and reruns willBeDisplayed, where the key mismatch with previousDataKey
                // forces a fresh clone.
                if (mDataKey == "YesNoListing_Default") {
                  mDataKey = "MemberListing_ActiveMember";

                  YesNoHelper.getSharedHelper(getActivity()).sendListType(1);
                } else {
                  mDataKey = "YesNoListing_Default";

                  YesNoHelper.getSharedHelper(getActivity()).sendListType(0);
                }
                willBeDisplayed();
              }
            });
    if (mDataKey == "YesNoListing_Default") {
      ((ImageView) getActivity().findViewById(R.id.ivYNType)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.change_yn_view_grid));
    } else {
      ((ImageView) getActivity().findViewById(R.id.ivYNType)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.change_yn_view_single));
    }

    if (al.size() > 0) {
      // A reply-case top card gets the pink background and the like-me count line, with the count
      // digits enlarged 1.5 times. For a count of 12 the span covers the first two characters.
      if (al.get(0).mIsReplyCase != null && al.get(0).mIsReplyCase == true) {
        // 淺粉單人
        ((LinearLayout) view.findViewById(R.id.yesno_parent)).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.yesno_single_like_me_bg));
        ((TextView) view.findViewById(R.id.likedMe)).setVisibility(View.VISIBLE);
        SpannableString ss2;
        if (AppGlobal.mMember().mGender != null && AppGlobal.mMember().mGender.toLowerCase().equals("female")) {
           ss2 = new SpannableString(String.valueOf(mUnreadLikeMeCount) + getResources().getString(R.string.num_male_like_u));
        } else {
           ss2 = new SpannableString(String.valueOf(mUnreadLikeMeCount) + getResources().getString(R.string.num_female_like_u));
        }
        ss2.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(mUnreadLikeMeCount).length(), 0);
        ((TextView) view.findViewById(R.id.likedMe)).setText(ss2);

      } else {
        // A regular top card in card mode restores the transparent background and hides the count
        // line.
        if (mDataKey == "YesNoListing_Default") {
          // 透明單人
          ((LinearLayout) view.findViewById(R.id.yesno_parent)).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorTransparent));
          ((TextView) view.findViewById(R.id.likedMe)).setVisibility(View.GONE);

        }
      }
    }
  }

  public void refreshUnreadCountData() {
    // Reposts every 100 ms until attached, and every 1000 ms while the label is missing. The label
    // shows only with a positive count, a non-empty list and a reply-case top card.
    if (!isAdded()) {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          refreshUnreadCountData();
        }
      }, 100);
      return;
    }
    if (mTvUnreadLikeMeCount != null) {
      if (mUnreadLikeMeCount > 0 && al != null && al.size() > 0) {
        if (al.get(0).mIsReplyCase != null && al.get(0).mIsReplyCase == true) {
          SpannableString ss2;
          if (AppGlobal.mMember().mGender != null && AppGlobal.mMember().mGender.toLowerCase().equals("female")) {
            ss2 = new SpannableString(String.valueOf(mUnreadLikeMeCount) + getResources().getString(R.string.num_male_like_u));
          } else {
            ss2 = new SpannableString(String.valueOf(mUnreadLikeMeCount) + getResources().getString(R.string.num_female_like_u));
          }
          ss2.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(mUnreadLikeMeCount).length(), 0);
          mTvUnreadLikeMeCount.setText(ss2);
          mTvUnreadLikeMeCount.setVisibility(View.VISIBLE);
        } else {
          mTvUnreadLikeMeCount.setVisibility(View.GONE);
        }
      } else {
        mTvUnreadLikeMeCount.setVisibility(View.GONE);
      }
    } else {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          refreshUnreadCountData();
        }
      }, 1000);
    }
  }

  @Override
  public void onActionDownPerform() {

  }

  @Override
  public void YesNoHelperAddYesNo(String pkey) {
  }

  @Override
  public void didDataLoadFail(String type) {
  }

  @Override
  public void didReceiveNewMessage(int type) {
  }

  @Override
  public void YesNoHelperAddYesNoFinished(Boolean alreadyReceiveChatBefore, String pkey) {
    // After a successful yes, the member is marked liked unless a chat was already received, then
    // its grid cell is redrawn.
    int position = getPositionWithPkey(pkey);


    if (position > -1) {
      if (alreadyReceiveChatBefore == false) {
        al.get(position).mIsLiked = true;
      }

      if (mAdapter != null) {
        mAdapter.notifyItemChanged(position);
      }
    }
  }

  @Override
  public void YesNoHelperAddYesNoFail(String pkey) {
    // A failed yes/no redraws the grid cell so the like state shown matches the member data again.
    int position = getPositionWithPkey(pkey);

    if (mAdapter != null) {
      mAdapter.notifyItemChanged(position);
    }
  }

  /**
   * Matches member keys without regard to case and returns the index of the first match, or -1
   * when al is null or no member matches.
   */
  public int getPositionWithPkey(String pkey) {
    if (al != null) {
      for (Member member : al) {
        if (member.mPkey.equalsIgnoreCase(pkey)) {
          return al.indexOf(member);
        }
      }
    }
    return -1;
  }
}
