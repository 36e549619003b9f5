/*
 * Keeps paged listing data in memory, one DataObject per string key, and drives the network
 * requests that fill it. A caller starts a key with reloadDataWithKey or one of the request
 * methods. That method gets or creates the key's DataObject in mData and its request object in
 * mRequest, marks it requesting, raises its page number and sends the call. The request answers
 * through one of the delegate methods here, which finds the key by looking the request up in
 * mRequest, merges the page, notifies every registered DataLoaderDelegate and then lets
 * checkReloadData start the next key named in the appPreLoadPage setting. Errors roll the page
 * back, fall back to a snapshot in mOldData if one was kept, and otherwise schedule delayed
 * retries up to a configured count, after which each listing's handler either shows an alert,
 * reports a failure or stops.
 */
package com.sellero.app.request;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sellero.app.R;
import com.sellero.app.content.MyApplication;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.activity.main.SplashActivity;
import com.sellero.app.content.global.AppBuildInType;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.content.helper.BadgeReloadHelper;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.authorization.TokenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Implements the delegate interface of each request type it creates, plus the badge helper's, so
 * responses for listings come back here; every factory method below sets the new request's
 * mDelegate to this loader.
 */
public class DataLoader implements 
MemberRequest.Delegate,
BookMarkRequest.Delegate,
BlogRequest.Delegate,
NoticeRequest.Delegate,
YesNoRequest.Delegate,
ChatRequest.Delegate,
BadgeReloadHelper.BadgeReloadHelperDelegate,
DatingEventRequest.Delegate{

	/**
	 * Layout values the server uses for a listing; getListingType and updateListingType compare
	 * against and send the same literal strings.
	 */
	public static final String ListingType_Grid = "grid";
	public static final String ListingType_List = "list";
	/**
	 * Each kType_ value is a key into mData and mRequest and is the string listeners receive in
	 * their callbacks; the appPreLoadPage setting must list these values, not the constant names,
	 * for getOtherData and checkReloadData to match them, for example MemberListing_LikedMe for
	 * the liked me listing.
	 */
	public static final String kType_MemberListing_Hotmember = "MemberListing_Hotmember";
	public static final String kType_MemberListing_ActiveMember = "MemberListing_ActiveMember";
	/**
	 * BlogListing_Member, BlogReplyListing_Member and BlogReplyInnerListing_Member also act as
	 * prefixes: the static builders further down append "__" and a pkey, and the request methods
	 * split on "__" to get it back.
	 */
	public static final String kType_BlogListing_Member = "BlogListing_Member";
	public static final String kType_MemberListing_BrowseRecord = "MemberListing_BrowseRecord";
    public static final String kType_MemberListing_Favourite = "MemberListing_Favourite";
	public static final String kType_BlogReplyListing_Member = "BlogReplyListing_Member";
	public static final String kType_BlogReplyInnerListing_Member = "BlogReplyInnerListing_Member";
	public static final String kType_ChatListing_AllMember = "ChatListing_AllMember";
	public static final String kType_ChatListing_MatchedMember = "ChatListing_MatchedMember";
	public static final String kType_ChatListing_FavouriteMember = "ChatListing_FavouriteMember";
	public static final String kType_LikedMeListing_All = "MemberListing_LikedMe";
	public static final String kType_YesNoListing_Default = "YesNoListing_Default";
    public static final String kType_BlogListing_AllMember = "BlogListing_AllMember";
    public static final String kType_BlogListing_MySelf = "BlogListing_MySelf";
    public static final String kType_BlogListing_Notice = "BlogListing_Notice";
    public static final String kType_DatingListing_All = "DatingListing";
	
	// interface
    public interface DataLoaderDelegate
    {
    	/**
    	 * Called with the listing key after a page has been merged into its DataObject, and also
    	 * after an error when a kept snapshot has been put back instead of new data.
    	 */
    	public void didDataLoadFininsh(String requestType);
    	/**
    	 * Called with the key when a request method rejects the key or when an error handler gives
    	 * up retrying.
    	 */
    	public void didDataLoadFail(String requestType);
    	/**
    	 * Called from didReceiveNewMessage right after a listing has been replaced by an empty
    	 * DataObject, so screens can drop what they show.
    	 */
    	public void didDataLoadRefresh(String requestType);
    }
	
	/**
	 * Listeners for load results; left null by the constructor and created on first use by every
	 * method that touches it. Entries stay until removed, so a listener that goes away has to call
	 * removeDelegate.
	 */
	private ArrayList<DataLoaderDelegate> mDelegates;
	/**
	 * The single instance handed out by SharedLoader.
	 */
	private static DataLoader sDataLoader;
	/**
	 * Maps each listing key to the request object serving it. Callbacks find their key by
	 * searching this map for the request, so removing an entry makes later responses from that
	 * request get logged and ignored.
	 */
	private Map<String, Object>mRequest;
	/**
	 * Current state of each listing; callbacks write into whatever object is stored under the key
	 * at the moment the response arrives.
	 */
	private Map<String, DataObject>mData;
	/**
	 * Snapshots set by keepOldDataForErrorUse; an error handler puts the snapshot back into mData,
	 * and any successful response for the key discards it.
	 */
	private Map<String, DataObject>mOldData;
	/**
	 * Context last passed to SharedLoader; used to build requests created on demand, for helper
	 * lookups and for error dialogs.
	 */
	private Context mContext;

	public void init()
	{
		
	}
	
	/**
	 * Starts with automatic preloading on and registers with BadgeReloadHelper so
	 * didReceiveNewMessage gets called. mContext is not set here; SharedLoader assigns it right
	 * after construction.
	 */
	public DataLoader(Context aContext)
	{
		mIsAutoLoad = true;
		mRequest = new HashMap<String, Object>();
		mData = new HashMap<String, DataObject>();
		mOldData = new HashMap<String, DataObject>();
        BadgeReloadHelper.SharedHelper(aContext).addDelegate(this);
	}

	/**
	 * Creates the instance on the first call only but replaces mContext on every call, so requests
	 * and dialogs made later use the most recent caller's context, while the badge helper
	 * registration was made with the first one.
	 */
	public static DataLoader SharedLoader(Context aContext)
	{
		if (sDataLoader ==  null)
		{
			sDataLoader = new DataLoader(aContext);
		}
		sDataLoader.mContext = aContext;
		return sDataLoader;
	}
	
	/**
	 * Removes every listener; the list is created first if it was never made.
	 */
	public void clearAllDelegate()
	{
		if (mDelegates == null)
		{
			mDelegates = new ArrayList<DataLoader.DataLoaderDelegate>();
		}
		mDelegates.clear();
	}
	
	/**
	 * Empties mData only. Requests in mRequest stay registered, so a response arriving afterwards
	 * finds its key but no data and takes the callbacks' "Data was conflict" branch, which stores
	 * a fresh DataObject and asks for the listing again from its first page.
	 */
	public void clearAllData()
	{
		if (mData == null)
		{
			mData = new  HashMap<String, DataObject>();
		}
		mData.clear();
	}
	
	/**
	 * Adding the same listener twice has no effect, so each listener gets one call per event.
	 */
	public void addDelegate(DataLoaderDelegate aDelegate)
	{
		if (mDelegates == null)
		{
			mDelegates = new ArrayList<DataLoaderDelegate>();
		}
		if (!mDelegates.contains(aDelegate))
		{
			mDelegates.add(aDelegate);
		}
	}
	
	/**
	 * Removing a listener that was never added changes nothing.
	 */
	public void removeDelegate(DataLoaderDelegate aDelegate)
	{
		if (mDelegates == null)
		{
			mDelegates = new ArrayList<DataLoaderDelegate>();
		}
		if (mDelegates.contains(aDelegate))
		{
			mDelegates.remove(aDelegate);
		}
	}
	
	public DataObject newListingData()
	{
		DataObject aResult = new DataObject();
		return aResult;
	}
	
	/**
	 * These factories set the request's mDelegate but do not put the request into mRequest; the
	 * caller must store it under a key, or its responses find no key and are dropped.
	 */
	public MemberRequest newMemberRequest(Context aContext)
	{
		MemberRequest aResult = new MemberRequest(aContext);
		aResult.mDelegate = this;
		return aResult;
	}
	
	public BookMarkRequest newBookmarkRequest(Context aContext)
	{
		BookMarkRequest aResult = new BookMarkRequest(aContext);
		aResult.mDelegate = this;
		return aResult;
	}
	
	public BlogRequest newBlogRequest(Context aContext)
	{
		BlogRequest aResult = new BlogRequest(aContext);
		aResult.mDelegate = this;
		return aResult;
	}
	
	public YesNoRequest newYesNoRequest(Context aContext)
	{
		YesNoRequest aResult = new YesNoRequest(aContext);
		aResult.mDelegate = this;
		return aResult;
	}
	
	public ChatRequest newChatRequest(Context aContext)
	{
		ChatRequest aResult = new ChatRequest(aContext);
		aResult.mDelegate = this;
		return aResult;
	}
	
	public NoticeRequest newNoticeRequest(Context aContext)
	{
		NoticeRequest aResult = new NoticeRequest(aContext);
		aResult.mDelegate = this;
		return aResult;
	}

    public DatingEventRequest newDatingRequest(Context aContext)
    {
        DatingEventRequest aResult = new DatingEventRequest(aContext);
        aResult.mDelegate = this;
        return aResult;
    }
	
	/**
	 * Detaches every pending request and empties mRequest; mData is not touched.
	 */
	public void cancelAllConnection()
	{
		Object aRequest;
		// iterate over a copy of the keys, entries are removed inside the loop
		for (String aKey : new ArrayList<String>(mRequest.keySet())) {
			aRequest = mRequest.remove(aKey);
			cancelConnectionWithObject(aRequest);
		}
	}
	
	/**
	 * Stops a request from calling back by clearing its mDelegate, choosing the cast by exact
	 * runtime class. MemberRequest, BlogRequest, YesNoRequest and ChatRequest are handled; for any
	 * other object this method changes nothing, and such a request is cut off only by its removal
	 * from mRequest.
	 */
	public void cancelConnectionWithObject(Object aRequest)
	{
		if (aRequest.getClass().equals(MemberRequest.class))
		{
			((MemberRequest)aRequest).mDelegate = null;
		}
		else if (aRequest.getClass().equals(BlogRequest.class))
		{
			((BlogRequest)aRequest).mDelegate = null;
		}
		else if (aRequest.getClass().equals(YesNoRequest.class))
		{
			((YesNoRequest)aRequest).mDelegate = null;
		}
		else if (aRequest.getClass().equals(ChatRequest.class))
		{
			((ChatRequest)aRequest).mDelegate = null;
		}
	}

	/**
	 * Returns the first key whose stored request equals aRequest, or null when no entry holds it,
	 * which the callbacks treat as a response from a request that is no longer tracked.
	 */
	public String getKeyFromRequest(Object aRequest)
	{
		if (mRequest.containsValue(aRequest))
		{
			for (String key:mRequest.keySet()) {
				if (aRequest.equals(mRequest.get(key)))
				{
					return key;
				}
			}
		}
		return null;
	}
	
	/**
	 * Reverse lookup in mData by equality; null when the object is not stored under any key.
	 */
	public String getKeyFromData(Object aData)
	{
		if (mData.containsValue(aData))
		{
			for (String key:mData.keySet()) {
				if (aData.equals(mData.get(key)))
				{
					return key;
				}
			}
		}
		return null;
	}
	
	/**
	 * Asks the key's DataObject whether the refreshListingDataManually interval, 120 by default,
	 * has passed. getDataWithKey creates an empty entry for a key that has none, so an unknown key
	 * does not yield null here.
	 */
	public boolean canRefresh(String aKey)
	{
		DataObject aData = getDataWithKey(aKey);
		return aData.isExpireWithInterval(AppBuildInType.SharedBuildType().getIntegerValue("refreshListingDataManually", 120));
	}
	
	/**
	 * Drops any pending request for the key and replaces its data with a new DataObject instead of
	 * emptying the old one, so a snapshot held in mOldData keeps its list. The next request method
	 * for the key builds a fresh request with mContext.
	 */
	public void clearDataWithKey(String aKey)
	{
		Object aCanceledRequest;
		// remove old data and create new one (Refresh)
		if (mRequest.containsKey(aKey))
		{
			// remove exist request in queue if is exist
			aCanceledRequest = mRequest.remove(aKey);
			cancelConnectionWithObject(aCanceledRequest);
		}
		
		mData.put(aKey, newListingData());	//clear out old one
	}

	/**
	 * Preloads every listing named in the comma separated appPreLoadPage setting except
	 * aHasDataKey. Each item is first reset if expired, then requested only when it is not
	 * requesting, not loaded and not on its last page. Only the keys in the branches below are
	 * started; other configured keys, such as the hot member or favourite listings, get a
	 * DataObject but no request here.
	 */
	public void getOtherData(String aHasDataKey)
	{
		AppBuildInType appBuildInTypeConf = AppBuildInType.SharedBuildType();
		String appPreLoadPage = appBuildInTypeConf.getStringValue("appPreLoadPage", "");
		// Pattern.quote makes the comma a literal separator; an empty setting yields a single
		// empty item, which matches no branch.
		String[] appPreLoadPageArr =  appPreLoadPage.split(Pattern.quote(","));
		ArrayList<String> dataToLoadArr = new ArrayList<String>();

		for(String toLoadItem:appPreLoadPageArr)
		{
			if(!toLoadItem.equals(aHasDataKey))
			{
				checkAndClearExpriedData(toLoadItem);

				DataObject aData = getDataWithKey(toLoadItem);
				aData.mIsUsing = true;

				// not loaded yet
				if(!aData.mIsRequesting && !aData.mIsLoaded && !aData.mIsLastPage)
				{
					if(toLoadItem.equals(DataLoader.kType_MemberListing_ActiveMember) || toLoadItem.equals(DataLoader.kType_MemberListing_BrowseRecord))
					{
						requestMemberListingWithKey(toLoadItem);
					}
					else if(toLoadItem.equals(DataLoader.kType_YesNoListing_Default))
					{
						requestYesNoListingWithKey(toLoadItem);
					}
					else if(toLoadItem.equals(DataLoader.kType_ChatListing_AllMember))
					{
						requestChatListing(toLoadItem);
					}
					else if(toLoadItem.equalsIgnoreCase(DataLoader.kType_BlogListing_AllMember) || toLoadItem.contains(DataLoader.kType_BlogListing_MySelf))
					{
						requestBlogMemberListingWithKey(toLoadItem);
					}
					else if(toLoadItem.equals(DataLoader.kType_LikedMeListing_All))
					{
						requestLikedMeListing(toLoadItem);
					}
                    else if(toLoadItem.equalsIgnoreCase(DataLoader.kType_DatingListing_All))
                    {
                        requestDatingListing(toLoadItem);
                    }
                    else if(toLoadItem.equalsIgnoreCase(DataLoader.kType_BlogListing_Notice))
                    {
                        requestNoticeMemberListingWithKey(toLoadItem);
                    }
				}
			}

		}



	}

	/**
	 * Replaces the stored object; a response for the key still in flight will write into this new
	 * object.
	 */
	public void setDataWithKey(String aKey,DataObject aData)
	{
		mData.put(aKey, aData);

	}
	
	/**
	 * Creates a DataObject for a key that has neither data nor a snapshot. While mOldData holds a
	 * snapshot for the key, every call puts that snapshot back into mData, so between
	 * keepOldDataForErrorUse and the next successful response readers get the snapshot.
	 */
	public DataObject getDataWithKey(String aKey)
	{
		if (mData == null)
		{
			mData = new HashMap<String, DataObject>();
		}
		if (hasOldData(aKey))
		{
			mData.put(aKey, mOldData.get(aKey));
		}
		else if (!mData.containsKey(aKey))
		{
			mData.put(aKey, new DataObject());
		}
		return mData.get(aKey);
	}

	
	/**
	 * Starts a listing from scratch: any pending request is dropped and the data replaced, then a
	 * new request of the right type is stored under the key before the matching request method
	 * runs, so that method finds and reuses it. Reply keys are matched by prefix and the rest by
	 * case-insensitive equality; a key that matches no branch ends up with empty data, no request
	 * and no callback.
	 */
	public void reloadDataWithKey(Context aContext, String aKey)
	{
		clearDataWithKey(aKey);
		
		// create new one
		mData.put(aKey, newListingData());
		
		// create request for specify key
		if (aKey.equalsIgnoreCase(kType_MemberListing_ActiveMember))
		{
			mRequest.put(aKey,newMemberRequest(aContext));
			requestMemberListingWithKey(aKey);
		}
		else if (aKey.equalsIgnoreCase(kType_MemberListing_Hotmember))
		{
			mRequest.put(aKey,newMemberRequest(aContext));
			requestMemberListingWithKey(aKey);
		}
		else if (aKey.equalsIgnoreCase(kType_MemberListing_BrowseRecord))
		{
			mRequest.put(aKey,newMemberRequest(aContext));
			requestMemberListingWithKey(aKey);
		}
		else if (aKey.equalsIgnoreCase(kType_MemberListing_Favourite))
		{
			mRequest.put(aKey,newBookmarkRequest(aContext));
			requestBookmarkListingWithKey(aKey);
		}
		else if (aKey.equalsIgnoreCase(kType_YesNoListing_Default))
		{
			mRequest.put(aKey,newYesNoRequest(aContext));
			requestYesNoListingWithKey(aKey);
		}
		else if (aKey.equalsIgnoreCase(kType_ChatListing_AllMember))
		{
			mRequest.put(aKey, newChatRequest(aContext));
			requestChatListing(aKey);
		}
		else if (aKey.equalsIgnoreCase(kType_ChatListing_MatchedMember))
		{
			mRequest.put(aKey, newChatRequest(aContext));
			requestChatListing(aKey);
		}
		else if (aKey.equalsIgnoreCase(kType_ChatListing_FavouriteMember))
		{
			mRequest.put(aKey, newChatRequest(aContext));
			requestChatListing(aKey);
		}
		else if (aKey.equalsIgnoreCase(kType_BlogListing_AllMember))
		{
			mRequest.put(aKey, newBlogRequest(aContext));
            requestBlogMemberListingWithKey(aKey);
		}
		else if(aKey.equalsIgnoreCase(kType_BlogListing_MySelf))
		{
			mRequest.put(aKey, newBlogRequest(aContext));
			requestBlogMemberListingWithKey(aKey);
		}
        else if(aKey.equalsIgnoreCase(kType_BlogListing_Notice))
        {
            mRequest.put(aKey,newNoticeRequest(aContext));
            requestNoticeMemberListingWithKey(aKey);
        }
		else if(aKey.equalsIgnoreCase(kType_BlogListing_Member))
		{
			mRequest.put(aKey, newBlogRequest(aContext));
            requestBlogMemberListingWithKey(aKey);
		}
		else if(aKey.startsWith(kType_BlogReplyListing_Member))
		{
			// startsWith lets these keys carry a blog pkey after "__", as built by
			// getBlogReplyListingWithBlogPkey.
			mRequest.put(aKey, newBlogRequest(aContext));
            requestBlogReplyListingWithKey(aKey);
		}
		else if(aKey.startsWith(kType_BlogReplyInnerListing_Member))
		{
			mRequest.put(aKey, newBlogRequest(aContext));
            requestBlogReplyInnerListingWithKey(aKey);
		}
		else if(aKey.equalsIgnoreCase(kType_LikedMeListing_All))
		{
			mRequest.put(aKey, newYesNoRequest(aContext));
			requestLikedMeListing(aKey);
		}
        else if(aKey.equalsIgnoreCase(kType_DatingListing_All))
        {
            mRequest.put(aKey, newDatingRequest(mContext));
            requestDatingListing(aKey);
        }
	}
	
	/**
	 * Checks a fixed set of listings; browse record, favourite, single-member blog and reply
	 * listings are not in the set, so this call never resets them.
	 */
	public void checkAndClearExpiredData()
	{
		String [] keysToCheck = {
				kType_MemberListing_Hotmember, kType_MemberListing_ActiveMember, 
				kType_BlogListing_AllMember, kType_BlogListing_Notice, kType_BlogListing_MySelf, 
				kType_ChatListing_AllMember, kType_ChatListing_MatchedMember, kType_ChatListing_FavouriteMember, 
				kType_YesNoListing_Default, kType_LikedMeListing_All,
                kType_DatingListing_All};
				
		checkAndClearExpriedData(keysToCheck);
	}
	
	public void checkAndClearExpriedData(String aKey)
	{
		String[] keysToCheck = new String[1];
		keysToCheck[0] = aKey;
		checkAndClearExpriedData(keysToCheck);
	}
	
	/**
	 * Only keys already in mData are checked, and a listing with a request in flight is left
	 * alone, because clearing it would detach that request and lose its response. An expired
	 * listing is replaced by an empty DataObject; the age limit is the refreshListingData setting,
	 * 15*60 by default.
	 */
	public void checkAndClearExpriedData(String [] aKeyArray)
	{
		for (String aKey:aKeyArray) 
		{
			if (mData.containsKey(aKey))
			{
				DataObject aDataObject = mData.get(aKey);
				if (!aDataObject.mIsRequesting)
				{
					if (aDataObject.isExpireWithInterval(AppBuildInType.SharedBuildType().getIntegerValue("refreshListingData", 15*60)))
					{
						// is expire, so need to clear out the list
						clearDataWithKey(aKey);
						continue;
						
					}
					
				}
			}
		}
	}

	/**
	 * Each callBack method notifies listeners in the order they were added; the list is created if
	 * needed, so a call before any addDelegate notifies nobody.
	 */
	public void callBackFail(String aKey)
	{
		if (mDelegates == null)
		{
			mDelegates = new ArrayList<DataLoader.DataLoaderDelegate>();
		}
		for (DataLoaderDelegate aDelegate:mDelegates)
		{	
			aDelegate.didDataLoadFail(aKey);
		}
	}
	
	public void callBackFinished(String aKey)
	{
		if (mDelegates == null)
		{
			mDelegates = new ArrayList<DataLoader.DataLoaderDelegate>();
		}
		for (DataLoaderDelegate aDelegate:mDelegates)
		{	
			aDelegate.didDataLoadFininsh(aKey);
		}
	}
	
	public void callBackRefresh(String aKey)
	{
		if (mDelegates == null)
		{
			mDelegates = new ArrayList<DataLoader.DataLoaderDelegate>();
		}
		for (DataLoaderDelegate aDelegate:mDelegates)
		{
			aDelegate.didDataLoadRefresh(aKey);
		}
	}
	
	/**
	 * Stores a reference to the key's current DataObject, or null if it has none, not a copy. It
	 * has to run before reloadDataWithKey: that call stores a new object in mData, leaving the
	 * snapshot holding the old list for the error handlers to put back.
	 */
	public void keepOldDataForErrorUse(String aKey)
	{
		if (mOldData == null)
		{
			mOldData = new HashMap<String, DataObject>();
		}
		mOldData.put(aKey, mData.get(aKey));
	}
	
	/**
	 * Moves the snapshot back into mData and removes it from mOldData, so a snapshot can be
	 * restored only once.
	 */
	public void restoreOldData(String aKey)
	{
		if(mOldData == null)
		{
			mOldData = new HashMap<String, DataObject>();
		}
		if(mOldData.containsKey(aKey))
		{
			mData.put(aKey, mOldData.remove(aKey));
		}
	}
	
	/**
	 * Called at the start of each successful response so a later error no longer rolls the listing
	 * back to the older snapshot.
	 */
	public void clearOldData(String aKey)
	{
		if(mOldData == null)
		{
			mOldData = new HashMap<String, DataObject>();
		}
		if(mOldData.containsKey(aKey))
		{
			mOldData.remove(aKey);
		}
	}
	
	/**
	 * True even when the stored snapshot is null, because only the key is checked.
	 */
	public boolean hasOldData(String aKey)
	{
		if(mOldData == null)
		{
			mOldData = new HashMap<String, DataObject>();
		}
		return mOldData.containsKey(aKey);
	}
	/**
	 * Sends the next page of the hot, active or browse record member listing; any other key is
	 * logged and reported through callBackFail. The DataObject and MemberRequest are created on
	 * first use, the request with mContext, and reused afterwards. Nothing is sent while a page is
	 * in flight or after the last page, so repeated calls while scrolling do not send duplicates.
	 */
	public void requestMemberListingWithKey(String aKey)
	{
		DataObject aData;
		Object aRequest;


		// Member List supports Hotmember, ActiveMember and BrowseRecord only
		if (!Arrays.asList(kType_MemberListing_Hotmember, 
				kType_MemberListing_ActiveMember,
                kType_MemberListing_BrowseRecord).contains(aKey))
		{
			Log.e("DataLoader", "MemberListing Not Support Key:"+aKey);
			callBackFail(aKey);
			return;
		}
		
		if (mData.containsKey(aKey))
		{
			aData = mData.get(aKey);
		}
		else
		{
			aData = newListingData();
			mData.put(aKey, aData);
			aData = mData.get(aKey);
		}
		
		if (mRequest.containsKey(aKey))
		{
			aRequest = mRequest.get(aKey);
		}
		else
		{
			aRequest = newMemberRequest(mContext);
			mRequest.put(aKey, aRequest);
			aRequest = mRequest.get(aKey);
		}
		
		boolean aIsRequest = aData.mIsRequesting;
		boolean isLastPage = aData.mIsLastPage;
		
		// skip if already requesting or on last page
		if (!aIsRequest && !isLastPage)
		{
			Log.e("DataLoader", "requestMemberListingWithKey:"+aKey);
			aData.mIsRequesting = true;
			// The page number is raised before sending and the error handlers lower it again, so a
			// failed page is asked for once more. Only the browse record call passes the page and
			// first show time; the other two pass a fixed search string only.
			aData.mCurrentPage = aData.mCurrentPage + 1;
			if (aKey.contains(kType_MemberListing_Hotmember))
			{
				((MemberRequest)aRequest).getMemberListWithSearch("outstanding");
			}
			else if (aKey.contains(kType_MemberListing_ActiveMember))
			{
				((MemberRequest)aRequest).getMemberListWithSearch("online");
			}
			else if(aKey.contains(kType_MemberListing_BrowseRecord))
			{
				((MemberRequest)aRequest).getBrowseRecordList(aData.mFirstShowTime, Integer.toString(aData.mCurrentPage));
			}
		}
	}

    /**
     * Same flow as the member listing for the favourite key, through a BookMarkRequest that
     * receives the first show time and page.
     */
    public void requestBookmarkListingWithKey(String aKey)
    {
        DataObject aData;
        Object aRequest;


        // Bookmark List supports Favourite only
        if (!Arrays.asList( kType_MemberListing_Favourite).contains(aKey))
        {
            Log.e("DataLoader", "BookMarkListing Not Support Key:"+aKey);
            callBackFail(aKey);
            return;
        }

        if (mData.containsKey(aKey))
        {
            aData = mData.get(aKey);
        }
        else
        {
            aData = newListingData();
            mData.put(aKey, aData);
            aData = mData.get(aKey);
        }

        if (mRequest.containsKey(aKey))
        {
            aRequest = mRequest.get(aKey);
        }
        else
        {
            aRequest = newBookmarkRequest(mContext);
            mRequest.put(aKey, aRequest);
            aRequest = mRequest.get(aKey);
        }

        boolean aIsRequest = aData.mIsRequesting;
        boolean isLastPage = aData.mIsLastPage;

        // skip if already requesting or on last page
        if (!aIsRequest && !isLastPage)
        {
            Log.e("DataLoader", "requestBookMarkListingWithKey:"+aKey);
            aData.mIsRequesting = true;
            aData.mCurrentPage = aData.mCurrentPage + 1;
            if (aKey.contains(kType_MemberListing_Favourite))
            {
                ((BookMarkRequest)aRequest).getBookMarkList(aData.mFirstShowTime, Integer.toString(aData.mCurrentPage));
            }
        }
    }

	/**
	 * Same flow for the default yes/no listing. Its request call takes no page or first show time,
	 * so the page counter here only decides whether the callback empties the list first.
	 */
	public void requestYesNoListingWithKey(String aKey)
	{
		DataObject aData;
		Object aRequest;
		
		// YesNo List supports the default listing only
		if (!Arrays.asList(kType_YesNoListing_Default).contains(aKey))
		{
			Log.e("DataLoader", "YesNoListing Not Support Key:"+aKey);
			callBackFail(aKey);
			return;
		}
		
		if (mData.containsKey(aKey))
		{
			aData = mData.get(aKey);
		}
		else
		{
			aData = newListingData();
			mData.put(aKey, aData);
			aData = mData.get(aKey);
		}
		
		if (mRequest.containsKey(aKey))
		{
			aRequest = mRequest.get(aKey);
		}
		else
		{
			aRequest = newYesNoRequest(mContext);
			mRequest.put(aKey, aRequest);
			aRequest = mRequest.get(aKey);
		}
		
		boolean aIsRequest = aData.mIsRequesting;
		boolean isLastPage = aData.mIsLastPage;
		
		// skip if already requesting or on last page
		if (!aIsRequest && !isLastPage)
		{
			Log.e("DataLoader", "requestYesNoListingWithKey:"+aKey);
			aData.mIsRequesting = true;
			aData.mCurrentPage = aData.mCurrentPage + 1;
			if (aKey.contains(kType_YesNoListing_Default))
			{
				((YesNoRequest)aRequest).GetListWithSearch();
			}
		}
	}
	
	/**
	 * Same flow for the liked me listing, which also uses a YesNoRequest; the request call takes
	 * no paging arguments and nothing is logged when a page is sent.
	 */
	public void requestLikedMeListing(String aKey)
	{
		DataObject aData;
		Object aRequest;
		
		// Liked Me List supports the liked me listing only
		if (!Arrays.asList(kType_LikedMeListing_All).contains(aKey))
		{
			Log.e("DataLoader", "YesNoListing Not Support Key:"+aKey);
			callBackFail(aKey);
			return;
		}
		
		if (mData.containsKey(aKey))
		{
			aData = mData.get(aKey);
		}
		else
		{
			aData = newListingData();
			mData.put(aKey, aData);
			aData = mData.get(aKey);
		}
		
		if (mRequest.containsKey(aKey))
		{
			aRequest = mRequest.get(aKey);
		}
		else
		{
			aRequest = newYesNoRequest(mContext);
			mRequest.put(aKey, aRequest);
			aRequest = mRequest.get(aKey);
		}
		
		boolean aIsRequest = aData.mIsRequesting;
		boolean isLastPage = aData.mIsLastPage;
		
		// skip if already requesting or on last page
		if (!aIsRequest && !isLastPage)
		{
			aData.mIsRequesting = true;
			aData.mCurrentPage = aData.mCurrentPage + 1;
			if (aKey.contains(kType_LikedMeListing_All))
			{
				((YesNoRequest)aRequest).getLikedMeUserList();
			}
		}
	}

    /**
     * Same flow for the dating listing through a DatingEventRequest that receives the first show
     * time and page; both its success and its failure come back to didDatingListingResult.
     */
    public void requestDatingListing(String aKey)
    {
        DataObject aData;
        Object aRequest;

        // Dating List supports the dating listing only
        if (!Arrays.asList(kType_DatingListing_All).contains(aKey))
        {
            Log.e("DataLoader", "YesNoListing Not Support Key:"+aKey);
            callBackFail(aKey);
            return;
        }

        if (mData.containsKey(aKey))
        {
            aData = mData.get(aKey);
        }
        else
        {
            aData = newListingData();
            mData.put(aKey, aData);
            aData = mData.get(aKey);
        }

        if (mRequest.containsKey(aKey))
        {
            aRequest = mRequest.get(aKey);
        }
        else
        {
            aRequest = newDatingRequest(mContext);
            mRequest.put(aKey, aRequest);
            aRequest = mRequest.get(aKey);
        }

        boolean aIsRequest = aData.mIsRequesting;
        boolean isLastPage = aData.mIsLastPage;

        // skip if already requesting or on last page
        if (!aIsRequest && !isLastPage)
        {
            aData.mIsRequesting = true;
            aData.mCurrentPage = aData.mCurrentPage + 1;
            if (aKey.contains(kType_DatingListing_All))
            {
                ((DatingEventRequest)aRequest).requestDatingListing(aData.mFirstShowTime, Integer.toString(aData.mCurrentPage));
            }
        }
    }

	/**
	 * Accepts the all-member and myself keys, the bare single-member key and any key that starts
	 * with BlogListing_Member, such as one built by getBlogMemberListingKeyWithMemberPkey. Each
	 * page sends mKeyList, the comma separated keys gathered from earlier pages by
	 * didBlogRequest_GetListFinished, with a member filter: empty for all members,
	 * AppGlobal.mMember().mRandomKey for myself, and the pkey taken from the key for one member.
	 */
	public void requestBlogMemberListingWithKey(String aKey)
	{
		DataObject aData;
		Object aRequest;
		
		List tempKeyList = Arrays.asList(
															kType_BlogListing_AllMember,
															kType_BlogListing_MySelf, 
															kType_BlogListing_Member); 
		// Blog List supports all members, myself and a single member
		if (!aKey.startsWith(kType_BlogListing_Member) && !tempKeyList.contains(aKey))
		{
			Log.e("DataLoader", "BlogMemberListing Not Support Key:"+aKey);
			callBackFail(aKey);
			return;
		}
		
		if (mData.containsKey(aKey))
		{
			aData = mData.get(aKey);
		}
		else
		{
			aData = newListingData();
			mData.put(aKey, aData);
			aData = mData.get(aKey);
		}
		
		if (mRequest.containsKey(aKey))
		{
			aRequest = mRequest.get(aKey);
		}
		else
		{
			aRequest = newBlogRequest(mContext);
			mRequest.put(aKey, aRequest);
			aRequest = mRequest.get(aKey);
		}
		
		boolean aIsRequest = aData.mIsRequesting;
		boolean isLastPage = aData.mIsLastPage;
		
		// skip if already requesting or on last page
		if (!aIsRequest && !isLastPage)
		{
			Log.e("DataLoader", "requestBlogMemberListingWithKey:"+aKey);
			aData.mIsRequesting = true;
			aData.mCurrentPage = aData.mCurrentPage + 1;
			// The all-member branch is tested first; BlogListing_AllMember does not contain
			// BlogListing_Member as a substring, so the branches do not overlap.
			if (aKey.contains(kType_BlogListing_AllMember))
			{
				((BlogRequest)aRequest).getList(aData.mFirstShowTime, Integer.toString(aData.mCurrentPage), "", aData.mKeyList);
			}
			else if (aKey.contains(kType_BlogListing_MySelf))
			{
				((BlogRequest)aRequest).getList(aData.mFirstShowTime, Integer.toString(aData.mCurrentPage), AppGlobal.mMember().mRandomKey, aData.mKeyList);
			}
			else if (aKey.contains(kType_BlogListing_Member))
			{
				// For example, BlogListing_Member__abc splits into BlogListing_Member and abc, and
				// abc is sent; any further "__" parts are ignored.
				String [] keyList = aKey.split("__");
				if (keyList.length > 1)
				{
					((BlogRequest)aRequest).getList(aData.mFirstShowTime, Integer.toString(aData.mCurrentPage), keyList[1], aData.mKeyList);
				}
				else
				{
					// error
					Log.e("DataLoader", "requestBlogMemberListingWithKey:Pkey Not Found)");
				}
			}
		}
	}

    /**
     * Same flow for the notice listing through a NoticeRequest that receives the first show time
     * and page.
     */
    public void requestNoticeMemberListingWithKey(String aKey)
    {
        DataObject aData;
        Object aRequest;

        List tempKeyList = Arrays.asList(kType_BlogListing_Notice);
        // Notice List supports the notice listing only
        if (!tempKeyList.contains(aKey))
        {
            Log.e("DataLoader", "NoticeMemberListing Not Support Key:"+aKey);
            callBackFail(aKey);
            return;
        }

        if (mData.containsKey(aKey))
        {
            aData = mData.get(aKey);
        }
        else
        {
            aData = newListingData();
            mData.put(aKey, aData);
            aData = mData.get(aKey);
        }

        if (mRequest.containsKey(aKey))
        {
            aRequest = mRequest.get(aKey);
        }
        else
        {
            aRequest = newNoticeRequest(mContext);
            mRequest.put(aKey, aRequest);
            aRequest = mRequest.get(aKey);
        }

        boolean aIsRequest = aData.mIsRequesting;
        boolean isLastPage = aData.mIsLastPage;

        // skip if already requesting or on last page
        if (!aIsRequest && !isLastPage)
        {
            Log.e("DataLoader", "requestNoticeMemberListingWithKey:"+aKey);
            aData.mIsRequesting = true;
            aData.mCurrentPage = aData.mCurrentPage + 1;
            if (aKey.contains(kType_BlogListing_Notice))
            {
                ((NoticeRequest)aRequest).getList(aData.mFirstShowTime, Integer.toString(aData.mCurrentPage));
            }
        }
    }

	/**
	 * Builds the per-member blog key, for example abc gives BlogListing_Member__abc;
	 * requestBlogMemberListingWithKey reads the pkey back from the second part.
	 */
	public static String getBlogMemberListingKeyWithMemberPkey(String aMemberPkey)
	{
		String aResult = kType_BlogListing_Member + "__" + aMemberPkey;
		return aResult;
	}
	
	/**
	 * Sends the next page of replies for one blog. The key must start with the reply prefix and
	 * split on "__" into exactly two parts: BlogReplyListing_Member__42 gives 42, while a pkey
	 * such as a__b gives three parts and is rejected with callBackFail, as is a key ending right
	 * after the separator, since split drops a trailing empty part.
	 */
	public void requestBlogReplyListingWithKey(String aKey)
	{
		DataObject aData;
		Object aRequest;		
		
		// key must start with the blog reply listing prefix
		if (!aKey.startsWith(kType_BlogReplyListing_Member))
		{
			Log.e("DataLoader", "BlogReplyListing Not Support Key:"+aKey);
			callBackFail(aKey);
			return;
		}
		String [] keyList = aKey.split("__");
		if (keyList.length != 2)
		{
			// error
			Log.e("DataLoader", "BlogReplyListing Not Support Without Blog Pkey:"+aKey);
			callBackFail(aKey);
			return;
		}
		
		if (mData.containsKey(aKey))
		{
			aData = mData.get(aKey);
		}
		else
		{
			aData = newListingData();
			mData.put(aKey, aData);
			aData = mData.get(aKey);
		}
		
		if (mRequest.containsKey(aKey))
		{
			aRequest = mRequest.get(aKey);
		}
		else
		{
			aRequest = newBlogRequest(mContext);
			mRequest.put(aKey, aRequest);
			aRequest = mRequest.get(aKey);
		}
		
		boolean aIsRequest = aData.mIsRequesting;
		boolean isLastPage = aData.mIsLastPage;
		
		// skip if already requesting or on last page
		if (!aIsRequest && !isLastPage)
		{
			Log.e("DataLoader", "requestBlogReplyListingWithKey:"+aKey);
			aData.mIsRequesting = true;
			aData.mCurrentPage = aData.mCurrentPage + 1;
			if (aKey.contains(kType_BlogReplyListing_Member))
			{
				// aKey = BlogReplyListing_Member__aBlogPkey;
				keyList = aKey.split("__");
				((BlogRequest)aRequest).getBlogReplyList(aData.mFirstShowTime, Integer.toString(aData.mCurrentPage), keyList[1]);
			}
		}		

	}
	
	/**
	 * Builds a reply key, for example 42 gives BlogReplyListing_Member__42, which
	 * requestBlogReplyListingWithKey splits back into the prefix and 42.
	 */
	public static String getBlogReplyListingWithBlogPkey(String aBlogPkey)
	{
		String aResult;
		
		
		aResult = kType_BlogReplyListing_Member+ "__" + aBlogPkey;
		return aResult;
	}

	/**
	 * Same checks and flow as the reply listing, using the inner reply prefix and
	 * getBlogReplyInnerList.
	 */
	public void requestBlogReplyInnerListingWithKey(String aKey)
	{
		DataObject aData;
		Object aRequest;		
		
		// key must start with the blog inner reply listing prefix
		if (!aKey.startsWith(kType_BlogReplyInnerListing_Member))
		{
			Log.e("DataLoader", "BlogReplyInnerListing Not Support Key:"+aKey);
			callBackFail(aKey);
			return;
		}		
		
		String [] keyList = aKey.split("__");
		if (keyList.length != 2)
		{
			// error
			Log.e("DataLoader", "BlogReplyInnerListing Not Support Without Blog Pkey:"+aKey);
			callBackFail(aKey);
			return;
		}
		
		
		if (mData.containsKey(aKey))
		{
			aData = mData.get(aKey);
		}
		else
		{
			aData = newListingData();
			mData.put(aKey, aData);
			aData = mData.get(aKey);
		}
		

		if (mRequest.containsKey(aKey))
		{
			aRequest = mRequest.get(aKey);
		}
		else
		{
			aRequest = newBlogRequest(mContext);
			mRequest.put(aKey, aRequest);
			aRequest = mRequest.get(aKey);
		}
		
		boolean aIsRequest = aData.mIsRequesting;
		boolean isLastPage = aData.mIsLastPage;
		
		// skip if already requesting or on last page
		if (!aIsRequest && !isLastPage)
		{
			Log.e("DataLoader", "requestBlogReplyListingWithKey:"+aKey);
			aData.mIsRequesting = true;
			aData.mCurrentPage = aData.mCurrentPage + 1;
			if (aKey.contains(kType_BlogReplyInnerListing_Member))
			{
				// aKey = BlogReplyInnerListing_Member__aBlogPkey;
				keyList = aKey.split("__");
				((BlogRequest)aRequest).getBlogReplyInnerList(aData.mFirstShowTime, Integer.toString(aData.mCurrentPage), keyList[1]);
			}
		}		

	}
	
	/**
	 * Counterpart of getBlogReplyListingWithBlogPkey for inner reply keys.
	 */
	public static String getBlogReplyInnerListingWithBlogPkey(String aBlogPkey)
	{
		String aResult;
		
		aResult = kType_BlogReplyInnerListing_Member + "__" + aBlogPkey;
		return aResult;
	}
	
	/**
	 * Sends the next page for one of the three chat listings; each key passes its own fixed code
	 * string to getChatList along with the first show time and page.
	 */
	public void requestChatListing(String aKey)
	{
		DataObject aData;
		Object aRequest;

		// Chat List supports All, Matched and Favourite only
		if (!Arrays.asList(kType_ChatListing_AllMember, kType_ChatListing_MatchedMember, kType_ChatListing_FavouriteMember).contains(aKey))
		{
			Log.e("DataLoader", "ChatListing Not Support Key:"+aKey);
			callBackFail(aKey);
			return;
		}
		
		if (mData.containsKey(aKey))
		{
			aData = mData.get(aKey);
		}
		else
		{
			aData = newListingData();
			mData.put(aKey, aData);
			aData = mData.get(aKey);
		}
		
		if (mRequest.containsKey(aKey))
		{
			aRequest = mRequest.get(aKey);
		}
		else
		{
			aRequest = newChatRequest(mContext);
			mRequest.put(aKey, aRequest);
			aRequest = mRequest.get(aKey);
		}
		
		boolean aIsRequest = aData.mIsRequesting;
		boolean isLastPage = aData.mIsLastPage;
		
		// skip if already requesting or on last page
		if (!aIsRequest && !isLastPage)
		{
			Log.e("DataLoader", "requestChatListingWithKey:"+aKey);
			aData.mIsRequesting = true;
			aData.mCurrentPage = aData.mCurrentPage + 1;
			if (aKey.contains(kType_ChatListing_AllMember))
			{
				((ChatRequest)aRequest).getChatList("3", aData.mFirstShowTime, Integer.toString(aData.mCurrentPage));
			}
			else if (aKey.contains(kType_ChatListing_MatchedMember))
			{
				((ChatRequest)aRequest).getChatList("4", aData.mFirstShowTime, Integer.toString(aData.mCurrentPage));
			}
			else if (aKey.contains(kType_ChatListing_FavouriteMember))
			{
				((ChatRequest)aRequest).getChatList("5", aData.mFirstShowTime, Integer.toString(aData.mCurrentPage));
			}
		}			
	}
	
	//////////////////////////////////////////////////////////
	////////// Handle callback from request delegates
	//////////////////////////////////////////////////////////
	// MemberRequest.Delegate
	@Override
	public void didMemberRequest_GetMemberListFinished(MemberRequest aRequest,ArrayList<Member> aMemberList,
			String aFirstShowTime,String aTotal,boolean lastPage,String message, String resultCode, String listingType, boolean isEmptyMemberList, boolean showSearchButton, String hiddenPhoto) 
	{
		// Merges a member page into the key's DataObject. A request not found in mRequest is no
		// longer tracked, so its result is dropped. If the key's data was removed meanwhile, a
		// fresh DataObject is stored and the first page is asked for again instead of using this
		// result. On page 1 the list is emptied and mFirstLoadDate set; later pages are appended.
		// mAction = 1 marks the listing as loaded for checkReloadData.
		DataObject aData;
		String aKey;

		// find out which key of this request
		aKey = getKeyFromRequest(aRequest);
		if (aKey == null)
		{
			// error
			Log.e("DataLoader", "didMemberRequest_GetMemberListFinished: No Key Find");
			return;
		}
		
		// *** clear out old data for error restore use
		clearOldData(aKey);
		
		if(mData.containsKey(aKey))
		{
			aData = mData.get(aKey);
		}
		else
		{
			aData = null;
		}
		
		if (aData == null)
		{
			// reinit data
			mData.put(aKey, new DataObject());
			requestMemberListingWithKey(aKey);
			Log.e("DataLoader", "Data was conflict:"+aKey+" (Reload the request)");
			return;
		}
		
		
		aData.mAction = 1;
		aData.mIsRequesting = false;
		aData.mIsLoaded = true;
		
		if (aData.mCurrentPage == 1)
		{
			aData.mListingData.clear();	// Reset the data
			aData.mFirstLoadDate = System.currentTimeMillis();
		}
		
		// The server's first show time is stored and sent back with the next page request for
		// listings that page by it.
		aData.mFirstShowTime = aFirstShowTime;
		aData.mIsLastPage = lastPage;
		aData.mTotal = aTotal;
        aData.mBrowseRecordResultCode = resultCode;
        aData.mMessage = message;
        aData.mListingType = listingType;
        aData.mIsEmptyList = isEmptyMemberList;
        aData.mShowSearchButton = showSearchButton;
		aData.mListingData.addAll(aMemberList);
		aData.mReloadTime = System.currentTimeMillis();
        aData.mHiddenPhoto = hiddenPhoto;
		// call back to the ViewController for refresh the data
		callBackFinished(aKey);
        // Runs after listeners have the new data, so the next preload starts only once this
        // listing has been delivered.
        checkReloadData();
	}
	
	@Override
	public void didMemberRequest_Error(MemberRequest aRequest,
			int actionType, String message,
			ETConnection.ConnectionErrorType errorType, int responseCode) 
	{
		// Handles a failed member page. The request flag is cleared and the page lowered so the
		// same page is asked for next, and automatic preloading is turned off; within this class
		// mIsAutoLoad is set back to true only in the constructor. Then, in order: a kept snapshot
		// is restored and reported as finished; with no selected token the app restarts at
		// SplashActivity; otherwise the page is retried or an alert is shown.
		String fKey;
		DataObject aData;
		
		// find out which key of this request
		fKey = getKeyFromRequest(aRequest);
		if (fKey == null) {
			// error
			Log.e("DataLoader", "didMemberRequest_Error: No Key Find");
			return;
		}

		if(mData.containsKey(fKey))
		{
			aData = mData.get(fKey);
		}
		else
		{
			aData = null;
		}
		
		// If the key's data was removed while the request was out, the error itself is not
		// handled; a fresh DataObject is stored and the listing is requested again.
		if (aData == null)
		{
			// reinit data
			mData.put(fKey, new DataObject());
			requestMemberListingWithKey(fKey);
			Log.e("DataLoader", "Data was conflict:"+fKey+" (Reload the request)");
			return;
		}
		
		
		aData.mIsRequesting = false;
		mIsAutoLoad = false;	// temporary stop for auto load
		aData.mCurrentPage -= 1;	// reset for request again
		
		if (hasOldData(fKey))
		{
			//restore old one
			restoreOldData(fKey);
    		
    		// notify delegates with the restored data
    		callBackFinished(fKey);
		}
		else if(TokenHelper.Selected_TokenInfo == null) // no selected token, restart from splash
    	{
    		// The restart happens only when a current activity is known, and no listener callback
    		// is made on this path. CLEAR_TASK together with NEW_TASK starts the splash screen in
    		// a new task that replaces the existing one.
    		if (MyApplication.getApplication().mCurrentActivity != null)
    		{
		        Intent aIntent = new Intent(MyApplication.getApplication(),SplashActivity.class);
		        aIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		        aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        aIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		        MyApplication.getApplication().startActivity(aIntent);
    		}
    	}
		else
		{
			// With the default maxRetryCount of 1: the first failure finds mRetryCount 0, raises
			// it to 1 and requests the page again after getDataFailRetryInterval seconds, 3 by
			// default, so 3000 ms; a second failure finds 1 < 1 false and shows the alert instead.
			// Within this class only the alert's retry button sets the count back to 0.
			if (aData.mRetryCount < AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))
			{
				aData.mRetryCount ++;
				// A Handler made without a Looper posts to the looper of the calling thread, so
				// this code has to run on a thread that has one, such as the main thread.
				Handler handler = new Handler();
				Runnable runnableCode= new Runnable() {
				     public void run() {
				    	 requestMemberListingWithKey(fKey);
				     }
				};
				int interval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval",3) * 1000;
				handler.postDelayed(runnableCode, interval);
				
			}else
			{
				String asDesc;
				// The helper's text is used unless the error is NoNetwork, in which case the
				// NoNetwork_Error string from the current activity's resources replaces it.
				asDesc = AppGlobal.showErrorMeesageWithType(mContext, message, errorType, this, aRequest, actionType, responseCode);
				if (errorType == ETConnection.ConnectionErrorType.NoNetwork)	{
					asDesc = MyApplication.getApplication().mCurrentActivity.getResources().getString(R.string.NoNetwork_Error);
				}
				
				final DataObject finalData = aData;
				// The first listener sends the user to the home screen and reports failure, also
				// when starting the home intent throws; the second clears mRetryCount and asks for
				// the page again after retryGetDataFailRetryInterval seconds, 5 by default.
				AppGlobal.showAlertConfirmAndRetry(mContext, asDesc, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// go back to the home screen
						try {
                            Intent intent2Home = new Intent();
                            intent2Home.setAction(Intent.ACTION_MAIN);
                            intent2Home.addCategory(Intent.CATEGORY_HOME);
                            MyApplication.getApplication().mCurrentActivity.startActivity(intent2Home);
                            callBackFail(fKey);
                        } catch (Exception e) {
                            callBackFail(fKey);
						}
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finalData.mRetryCount = 0;	// enable retry request
						Handler handler = new Handler();
						Runnable runnableCode= new Runnable() {
						     public void run() {
						    	 requestMemberListingWithKey(fKey);
						     }
						};
						int interval = AppBuildInType.SharedBuildType().getIntegerValue("retryGetDataFailRetryInterval",5) * 1000;
						handler.postDelayed(runnableCode, interval);
						
					}
				});
			
			}
		
		}
		
	}
	
	// BookMarkRequest.Delegate
	@Override
	public void didBookMarkRequest_GetListFinished(BookMarkRequest aRequest,
			ArrayList<Member> aMemberList, String aFirstShowTime,
			boolean lastPage,String listingType) 
	{
		// Same merge as the member listing for favourites, storing the listing type, first show
		// time and last page flag.
		DataObject aData;
		String fKey;
		
		// find out which key of this request
		fKey = getKeyFromRequest(aRequest);
		if (fKey == null) 
		{
			// error
			Log.e("DataLoader", "didBookMarkRequest_GetListFinished: No Key Find");
			return;
		}

		// *** clear out old data for error restore use
		clearOldData(fKey);
		
		if(mData.containsKey(fKey))
		{
			aData = mData.get(fKey);
		}
		else
		{
			aData = null;
		}
		
		if (aData == null)
		{
			// reinit data
			mData.put(fKey, new DataObject());
			requestBookmarkListingWithKey(fKey);
			Log.e("DataLoader", "Data was conflict:"+fKey+" (Reload the request)");
			return;
		}
		
		aData.mAction = 1;
		aData.mListingType = listingType;
		aData.mIsRequesting = false;
		aData.mIsLoaded = true;
		
		if (aData.mCurrentPage == 1)
		{
			aData.mListingData.clear();	// Reset the data
			aData.mFirstLoadDate = System.currentTimeMillis();
		}
		
		aData.mFirstShowTime = aFirstShowTime;
		aData.mIsLastPage = lastPage;
		aData.mListingData.addAll(aMemberList);
		aData.mReloadTime = System.currentTimeMillis();
		
		// call back to the ViewController for refresh the data
		callBackFinished(fKey);
        checkReloadData();
	}

	@Override
	public void didBookMarkRequest_Error(BookMarkRequest aRequest,
			int actionType, String message,
			ETConnection.ConnectionErrorType errorType, int responseCode) 
	{
		// Same error steps as the member listing without the token check or alert: a kept snapshot
		// is restored, otherwise a delayed retry is made while mRetryCount is below maxRetryCount,
		// and once retries are used up the method ends without notifying listeners.
		String fKey;
		DataObject aData;

		// find out which key of this request
		fKey = getKeyFromRequest(aRequest);
		if (fKey == null) {
			// error
			Log.e("DataLoader", "didBookMarkRequest_Error: No Key Find");
			return;
		}

		if(mData.containsKey(fKey))
		{
			aData = mData.get(fKey);
		}
		else
		{
			aData = null;
		}

		if (aData == null)
		{
			// reinit data
			mData.put(fKey, new DataObject());
			requestBookmarkListingWithKey(fKey);
			Log.e("DataLoader", "Data was conflict:"+fKey+" (Reload the request)");
			return;
		}


		aData.mIsRequesting = false;
		mIsAutoLoad = false;	// temporary stop for auto load
		aData.mCurrentPage -= 1;	// reset for request again

		if (hasOldData(fKey))
		{
			//restore old one
			restoreOldData(fKey);

			// notify delegates with the restored data
			callBackFinished(fKey);
		}
		else
		{
			if (aData.mRetryCount < AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))
			{
				aData.mRetryCount ++;
				Handler handler = new Handler();
				Runnable runnableCode= new Runnable() {
					public void run() {
						requestBookmarkListingWithKey(fKey);
					}
				};
				int interval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval",3) * 1000;
				handler.postDelayed(runnableCode, interval);

			}
		}

	}
	
	// BlogRequest.Delegate
	@Override
	public void didBlogRequest_GetListFinished(BlogRequest aRequest,
			ArrayList<Blog> aBlogList, String aFirstShowTime,
			boolean lastPage, String aKeyList)
	{
		// Merges a page of blogs for a member blog listing and extends mKeyList with the keys the
		// server returned, which the next page request sends back.
		DataObject aData;
		String fKey;

		// find out which key of this request
		fKey = getKeyFromRequest(aRequest);
		if (fKey == null)
		{
			// error
			Log.e("DataLoader", "didBlogRequest_GetListFinished: No Key Find");
			return;
		}

		// *** clear out old data for error restore use
		clearOldData(fKey);

		if(mData.containsKey(fKey))
		{
			aData = mData.get(fKey);
		}
		else
		{
			aData = null;
		}

		if (aData == null)
		{
			// reinit data
			mData.put(fKey, new DataObject());
			requestBlogMemberListingWithKey(fKey);
			Log.e("DataLoader", "Data was conflict:"+fKey+" (Reload the request)");
			return;
		}

		aData.mAction = 1;
		aData.mIsRequesting = false;
		aData.mIsLoaded = true;

		if (aData.mCurrentPage == 1)
		{
			aData.mListingData.clear();	// Reset the data
			aData.mFirstLoadDate = System.currentTimeMillis();
		}

		aData.mFirstShowTime = aFirstShowTime;
		aData.mIsLastPage = lastPage;

		// append the returned keys to the comma separated key list
		if (!TextUtils.isEmpty(aData.mKeyList))
		{
			if (!aData.mKeyList.substring(aData.mKeyList.length() - 1).equals(","))
			{
				aData.mKeyList = aData.mKeyList + ",";
			}
			aData.mKeyList = aData.mKeyList + aKeyList;
		}
		else
		{
			aData.mKeyList = aKeyList;
		}

		aData.mListingData.addAll(aBlogList);
		aData.mReloadTime = System.currentTimeMillis();

		// call back to the ViewController for refresh the data
		callBackFinished(fKey);
        checkReloadData();
	}

	@Override
	public void didBlogRequest_GetBlogReplyList(BlogRequest aRequest,
			String message, int total,
			ArrayList<BlogReply> blogReplyDatas, String firstShowTime,
			boolean lastPage, boolean blnCanPost) 
	{
		// Merges a page of replies for one blog, also storing whether replying is allowed and the
		// server's total as a string.
		DataObject aData;
		String fKey;
		
		// find out which key of this request
		fKey = getKeyFromRequest(aRequest);
		if (fKey == null) 
		{
			// error
			Log.e("DataLoader", "didBlogRequest_GetListFinished: No Key Find");
			return;
		}

		// *** clear out old data for error restore use
		clearOldData(fKey);
		
		if(mData.containsKey(fKey))
		{
			aData = mData.get(fKey);
		}
		else
		{
			aData = null;
		}
		
		if (aData == null)
		{
			// reinit data
			mData.put(fKey, new DataObject());
			requestBlogReplyListingWithKey(fKey);
			Log.e("DataLoader", "Data was conflict:"+fKey+" (Reload the request)");
			return;
		}
		
		aData.mAction = 1;
		aData.mIsRequesting = false;
		aData.mIsLoaded = true;
		
		if (aData.mCurrentPage == 1)
		{
			aData.mListingData.clear();	// Reset the data
			aData.mFirstLoadDate = System.currentTimeMillis();
		}
		
		aData.mFirstShowTime = firstShowTime;
		aData.mIsLastPage = lastPage;
		aData.mListingData.addAll(blogReplyDatas);
		aData.mCanReply = blnCanPost;
		aData.mTotal = String.valueOf(total);
		aData.mReloadTime = System.currentTimeMillis();
		
		// call back to the ViewController for refresh the data
		callBackFinished(fKey);
        checkReloadData();
	}

	@Override
	public void didBlogRequest_getBlogReplyInnerList(BlogRequest aRequest,
			String message, int total,
			ArrayList<BlogReply> outerBlogReplyDatas,
			ArrayList<BlogReply> innerBlogReplyDatas, String firstShowTime,
			boolean lastPage, boolean blnCanPost) 
	{
		// Merges a page of inner replies: the outer replies are appended before the inner ones,
		// and the first outer reply is flagged as not inner.
		DataObject aData;
		String fKey;
		
		// find out which key of this request
		fKey = getKeyFromRequest(aRequest);
		if (fKey == null) 
		{
			// error
			Log.e("DataLoader", "didBlogRequest_GetListFinished: No Key Find");
			return;
		}

		// *** clear out old data for error restore use
		clearOldData(fKey);
		
		if(mData.containsKey(fKey))
		{
			aData = mData.get(fKey);
		}
		else
		{
			aData = null;
		}
		
		if (aData == null)
		{
			// reinit data
			mData.put(fKey, new DataObject());
			requestBlogReplyInnerListingWithKey(fKey);
			Log.e("DataLoader", "Data was conflict:"+fKey+" (Reload the request)");
			return;
		}
		
		aData.mAction = 1;
		aData.mIsRequesting = false;
		aData.mIsLoaded = true;
		
		if (aData.mCurrentPage == 1)
		{
			aData.mListingData.clear();	// Reset the data
			aData.mFirstLoadDate = System.currentTimeMillis();
		}
		
		aData.mFirstShowTime = firstShowTime;
		aData.mIsLastPage = lastPage;
		if (outerBlogReplyDatas.size() > 0)
		{
			outerBlogReplyDatas.get(0).mIsInnerReply = false;
		}
		aData.mListingData.addAll(outerBlogReplyDatas);
		aData.mListingData.addAll(innerBlogReplyDatas);
		aData.mCanReply = true;
		aData.mTotal = String.valueOf(total);
		aData.mReloadTime = System.currentTimeMillis();
		
		// call back to the ViewController for refresh the data
		callBackFinished(fKey);
        checkReloadData();
	}

	/**
	 * The loader only caches listings, so the single-item blog callbacks below are left empty.
	 */
	public void didBlogRequest_GetLatestBlogFinished(final Blog blogData) {

	}

	public void didBlogRequest_AddBlogReply(final String message) {
	}

	public void didBlogRequest_AddBlogInnerReply(final String message) {
	}

	public void didBlogRequest_AddBlogFinished(final String message) {
	}

	public void didBlogRequest_AddPhotoFinished(final String message,final String actionType) {

	}

	public void didBlogRequest_LikeBlogFinished(final String message) {

	}

	public void didBlogRequest_RemoveBlogFinished(final String message, final String blogPkey) {

	}

	@Override
	public void didBlogRequest_Error(BlogRequest aRequest, int actionType, String message, int redirectActionType, final int showPopUpType, ETConnection.ConnectionErrorType errorType, int responseCode, final ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, final String countryNumCode, final String phoneNumber, final String SMSProvider, String invitePhoneNum, final DialogData dialogData, final boolean hasFreeCredit) {
		// Same error steps as the notice listing. One BlogRequest delegate serves member, reply
		// and inner reply keys, so re-requests go through requestBlogListingByKey, which picks the
		// request method from the key's prefix. Once retries are used up listeners get
		// didDataLoadFail.
		String fKey;
		DataObject aData;
		
		// find out which key of this request
		fKey = getKeyFromRequest(aRequest);
		if (fKey == null) {
			// error
			Log.e("DataLoader", "didBlogRequest_Error: No Key Find");
			return;
		}

		if(mData.containsKey(fKey))
		{
			aData = mData.get(fKey);
		}
		else
		{
			aData = null;
		}
		
		if (aData == null)
		{
			// reinit data
			mData.put(fKey, new DataObject());
			requestBlogListingByKey(fKey);
			Log.e("DataLoader", "Data was conflict:"+fKey+" (Reload the request)");
			return;
		}
		
		
		aData.mIsRequesting = false;
		mIsAutoLoad = false;	// temporary stop for auto load
		aData.mCurrentPage -= 1;	// reset for request again
		
		if (hasOldData(fKey))
		{
			//restore old one
			restoreOldData(fKey);
    		
    		// notify delegates with the restored data
    		callBackFinished(fKey);
		}
		else
		{
			if (aData.mRetryCount < AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))
			{
				aData.mRetryCount ++;
				Handler handler= new Handler();
				Runnable runnableCode= new Runnable() {
				     public void run() {
				    	 requestBlogListingByKey(fKey);
				     }
				};
				int interval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval",3) * 1000;
				handler.postDelayed(runnableCode, interval);		
				
			}
			else
			{
				callBackFail(fKey);
			}
		}
	}
	
	/**
	 * The yes/no and liked-me listings share their error handler; each key goes back to its own
	 * request method.
	 */
	private void requestYesNoOrLikedMeListing(String aKey)
	{
		if (kType_LikedMeListing_All.equals(aKey))
		{
			requestLikedMeListing(aKey);
		}
		else
		{
			// Any other key, including an unsupported one, goes to the yes/no method, which
			// reports keys it does not serve through callBackFail.
			requestYesNoListingWithKey(aKey);
		}
	}

	/**
	 * Reply and inner reply prefixes are tested first; every other key goes to the member blog
	 * method, which reports unsupported keys through callBackFail.
	 */
	private void requestBlogListingByKey(String aKey)
	{
		if (aKey.startsWith(kType_BlogReplyListing_Member))
		{
			requestBlogReplyListingWithKey(aKey);
		}
		else if (aKey.startsWith(kType_BlogReplyInnerListing_Member))
		{
			requestBlogReplyInnerListingWithKey(aKey);
		}
		else
		{
			requestBlogMemberListingWithKey(aKey);
		}
	}

	// NoticeRequest.Delegate
	@Override
	public void didNoticeRequest_GetListFinished(NoticeRequest aRequest,
			ArrayList<Notice> aBlogList, String aFirstShowTime,
			boolean lastPage) 
	{
		// Same merge as the other listings, for notices.
		DataObject aData;
		String fKey;
		
		// find out which key of this request
		fKey = getKeyFromRequest(aRequest);
		if (fKey == null) 
		{
			// error
			Log.e("DataLoader", "didNoticeRequest_GetListFinished: No Key Find");
			return;
		}

		// *** clear out old data for error restore use
		clearOldData(fKey);
		
		if(mData.containsKey(fKey))
		{
			aData = mData.get(fKey);
		}
		else
		{
			aData = null;
		}
		
		if (aData == null)
		{
			// reinit data
			mData.put(fKey, new DataObject());
			requestNoticeMemberListingWithKey(fKey);
			Log.e("DataLoader", "Data was conflict:"+fKey+" (Reload the request)");
			return;
		}
		
		aData.mAction = 1;
		aData.mIsRequesting = false;
		aData.mIsLoaded = true;
		
		if (aData.mCurrentPage == 1)
		{
			aData.mListingData.clear();	// Reset the data
			aData.mFirstLoadDate = System.currentTimeMillis();
		}
		
		aData.mFirstShowTime = aFirstShowTime;
		aData.mIsLastPage = lastPage;
		aData.mListingData.addAll(aBlogList);
		aData.mReloadTime = System.currentTimeMillis();
		
		// call back to the ViewController for refresh the data
		callBackFinished(fKey);
        checkReloadData();
	}
	
	@Override
	public void didNoticeRequest_Error(NoticeRequest aRequest, int actionType,
			String message, ETConnection.ConnectionErrorType errorType, int responseCode) {
		// Same error steps as the chat listing: snapshot first, then delayed retries up to
		// maxRetryCount, then didDataLoadFail.
		String fKey;
		DataObject aData;
		
		// find out which key of this request
		fKey = getKeyFromRequest(aRequest);
		if (fKey == null) {
			// error
			Log.e("DataLoader", "didNoticeRequest_Error: No Key Find");
			return;
		}

		if(mData.containsKey(fKey))
		{
			aData = mData.get(fKey);
		}
		else
		{
			aData = null;
		}
		
		if (aData == null)
		{
			// reinit data
			mData.put(fKey, new DataObject());
			requestNoticeMemberListingWithKey(fKey);
			Log.e("DataLoader", "Data was conflict:"+fKey+" (Reload the request)");
			return;
		}
		
		
		aData.mIsRequesting = false;
		mIsAutoLoad = false;	// temporary stop for auto load
		aData.mCurrentPage -= 1;	// reset for request again
		
		if (hasOldData(fKey))
		{
			//restore old one
			restoreOldData(fKey);
    		
    		// notify delegates with the restored data
    		callBackFinished(fKey);
		}
		else
		{
			if (aData.mRetryCount < AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))
			{
				aData.mRetryCount ++;
				Handler handler= new Handler();
				Runnable runnableCode= new Runnable() {
				     public void run() {
				    	 requestNoticeMemberListingWithKey(fKey);
				     }
				};
				int interval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval",3) * 1000;
				handler.postDelayed(runnableCode, interval);
				
				
			}
			else
			{
				callBackFail(fKey);
			}
		}
	}
	
	/**
	 * Reply rights and single blogs are not listings, so these callbacks are left empty.
	 */
	@Override
	public void didBlogRequest_checkBlogReplyRight(BlogRequest aRequest,
			int available, final int redirectActionType, final String message, final int showPopUpType, final ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, final String countryNumCode, final String phoneNumber, final DialogData dialogData) 
	{

	}

    @Override
    public void didBlogRequest_getSingleBlog(final String blogPkey, final Blog blogData)
    {

    }

	@Override
	public void didYesNoRequest_GetListFinished(YesNoRequest aRequest,
			ArrayList<Member> aMemberList, String message, boolean showSearchButton)
	{
		// Merges the default yes/no listing, storing the server's message and search button flag
		// before appending the members.
		DataObject aData;
		String fKey;
		
		// find out which key of this request
		fKey = getKeyFromRequest(aRequest);
		if (fKey == null) 
		{
			// error
			Log.e("DataLoader", "didYesNoRequest_GetListFinished: No Key Find");
			return;
		}

		// *** clear out old data for error restore use
		clearOldData(fKey);
		
		if(mData.containsKey(fKey))
		{
			aData = mData.get(fKey);
		}
		else
		{
			aData = null;
		}
		
		if (aData == null)
		{
			// reinit data
			mData.put(fKey, new DataObject());
			requestYesNoListingWithKey(fKey);
			Log.e("DataLoader", "Data was conflict:"+fKey+" (Reload the request)");
			return;
		}
		
		
		aData.mAction = 1;
		aData.mIsRequesting = false;
		aData.mIsLoaded = true;
		aData.mShowSearchButton = showSearchButton;
        aData.mMessage = message;
		if (aData.mCurrentPage == 1)
		{
			aData.mListingData.clear();	// Reset the data
			aData.mFirstLoadDate = System.currentTimeMillis();
		}
        aData.mListingData.addAll(aMemberList);

        ArrayList<Member> needRemoveMemberList = new ArrayList<Member>();
        ArrayList<String> addedPkeyList = YesNoHelper.getSharedHelper(mContext).getAddedMemberPkeys();

        for (Member aMember : aMemberList)
        {
            if(addedPkeyList.contains(aMember.mPkey))
            {
                needRemoveMemberList.add(aMember);
            }
        }

        for (Member aMember : needRemoveMemberList)
        {
            aMemberList.remove(aMember);
        }

		aData.mReloadTime = System.currentTimeMillis();
		
		// call back to the ViewController for refresh the data
		callBackFinished(fKey);
        checkReloadData();
	}

	@Override
	public void didYesNoRequest_GetLikedMeUserListFinished(YesNoRequest aRequest,
			final ArrayList<Member> aMemberList, String message, boolean lastPage)
	{
		// Merges the liked me listing after dropping members whose pkey is in YesNoHelper's added
		// pkeys. For example, members A, B and C with B's pkey in that list append only A and C.
		// Removals are collected first and done in a second loop, because removing from
		// aMemberList while iterating it would throw ConcurrentModificationException.
		DataObject aData;
		String fKey;
		
		
		// find out which key of this request
		fKey = getKeyFromRequest(aRequest);
		if (fKey == null) 
		{
			// error
			Log.e("DataLoader", "didYesNoRequest_GetListFinished: No Key Find");
			return;
		}

		// *** clear out old data for error restore use
		clearOldData(fKey);
		
		if(mData.containsKey(fKey))
		{
			aData = mData.get(fKey);
		}
		else
		{
			aData = null;
		}
		
		if (aData == null)
		{
			// reinit data
			mData.put(fKey, new DataObject());
			requestLikedMeListing(fKey);
			Log.e("DataLoader", "Data was conflict:"+fKey+" (Reload the request)");
			return;
		}
		
		aData.mAction = 1;
		aData.mIsRequesting = false;
		aData.mIsLoaded = true;

        aData.mMessage = message;
		if (aData.mCurrentPage == 1)
		{
			aData.mListingData.clear();	// Reset the data
			aData.mFirstLoadDate = System.currentTimeMillis();
		}

        ArrayList<Member> needRemoveMemberList = new ArrayList<Member>();
        ArrayList<String> addedPkeyList = YesNoHelper.getSharedHelper(mContext).getAddedMemberPkeys();

        for (Member aMember : aMemberList)
        {
            if(addedPkeyList.contains(aMember.mPkey))
            {
                needRemoveMemberList.add(aMember);
            }
        }

        for (Member aMember : needRemoveMemberList)
        {
            aMemberList.remove(aMember);
        }
		aData.mListingData.addAll(aMemberList);

		aData.mReloadTime = System.currentTimeMillis();
		
		// call back to the ViewController for refresh the data
		callBackFinished(fKey);
        checkReloadData();
	}

	@Override
	public void didYesNoRequest_Error(YesNoRequest aRequest, int actionType,
			String message, final int redirectActionType,
			final int showPopUpType, ETConnection.ConnectionErrorType errorType,
			int responseCode, final DialogData dialogData) {
		// Error handler shared by the yes/no and liked me listings; the key decides which request
		// method retries. The server message is kept in mMessage. Once retries are used up only
		// the liked me key shows an alert; the yes/no key ends without notifying listeners.
		String fKey;
		DataObject aData;
		
		// find out which key of this request
		fKey = getKeyFromRequest(aRequest);
		if (fKey == null) {
			// error
			Log.e("DataLoader", "didYesNoRequest_Error: No Key Find");
			return;
		}

		if(mData.containsKey(fKey))
		{
			aData = mData.get(fKey);
		}
		else
		{
			aData = null;
		}
		
		if (aData == null)
		{
			// reinit data
			mData.put(fKey, new DataObject());
			requestYesNoOrLikedMeListing(fKey);
			Log.e("DataLoader", "Data was conflict:"+fKey+" (Reload the request)");
			return;
		}
		
		
		aData.mIsRequesting = false;
		aData.mMessage = message;
		mIsAutoLoad = false;	// temporary stop for auto load
		aData.mCurrentPage -= 1;	// reset for request again
		
		if (hasOldData(fKey))
		{
			//restore old one
			restoreOldData(fKey);
    		
    		// notify delegates with the restored data
    		callBackFinished(fKey);
		}
		else
		{
			if (aData.mRetryCount < AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))
			{
				aData.mRetryCount ++;
				Handler handler= new Handler();
				Runnable runnableCode= new Runnable() {
				     public void run() {
				    	 requestYesNoOrLikedMeListing(fKey);
				     }
				};
				int interval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval",3) * 1000;
				handler.postDelayed(runnableCode, interval);
				
			}else	// can't try again
			{
				if (fKey.equalsIgnoreCase(kType_LikedMeListing_All))
					{
						String asDesc;
						
						asDesc = message;
						// An empty or null message falls back to the unknown error string, the
						// helper may then replace it, and NoNetwork replaces it last.
						if (asDesc == null || asDesc.length() == 0)
							asDesc = MyApplication.getApplication().mCurrentActivity.getResources().getString(R.string.LandingActivity_UnkownError);
						
						asDesc = AppGlobal.showErrorMeesageWithType(mContext, asDesc, errorType, this, aRequest, actionType, responseCode);
						if (errorType == ETConnection.ConnectionErrorType.NoNetwork)
							asDesc = MyApplication.getApplication().mCurrentActivity.getResources().getString(R.string.NoNetwork_Error);
						
						final String asFKey = fKey;
						
						final DataObject finalData = aData;
						// Confirm reports failure to listeners; retry clears mRetryCount and asks
						// for the liked me listing again after retryGetDataFailRetryInterval
						// seconds, 5 by default.
						AppGlobal.showAlertConfirmAndRetry(mContext, asDesc, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								callBackFail(asFKey);
							}
						}, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								finalData.mRetryCount = 0;	// enable retry request
								Handler handler= new Handler();
								Runnable runnableCode= new Runnable() {
								     public void run() {
								    	
								    	 requestLikedMeListing(asFKey);
								    	 
								     }
								};
								int interval = AppBuildInType.SharedBuildType().getIntegerValue("retryGetDataFailRetryInterval",5) * 1000;
								handler.postDelayed(runnableCode, interval);
								
							}	
						});
						
						
					}
			}
		}
	}

    @Override
    public void didDatingListingResult(DatingEventRequest aRequest, DatingEvent.DatingEventListingResult result, int myDatingStatus)
    {
        // Dating requests report success and failure through this one callback: a null
        // result.errorType means success and the page is merged like the other listings; otherwise
        // the same error steps as the chat listing run, ending in didDataLoadFail once retries are
        // used up.
        DataObject aData;
        String fKey;

        // find out which key of this request
        fKey = getKeyFromRequest(aRequest);
        if (fKey == null)
        {
            // error
            Log.e("DataLoader", "didChatRequest_GetMemberListFinished: No Key Find");
            return;
        }

        // *** clear out old data for error restore use
        clearOldData(fKey);

        if(mData.containsKey(fKey))
        {
            aData = mData.get(fKey);
        }
        else
        {
            aData = null;
        }

        if (aData == null)
        {
            // reinit data
            mData.put(fKey, new DataObject());
            requestDatingListing(fKey);
            Log.e("DataLoader", "Data was conflict:"+fKey+" (Reload the request)");
            return;
        }

        aData.mIsRequesting = false;
        if(result.errorType == null)
        {
            aData.mAction = 1;
            aData.mIsLoaded = true;
            if (aData.mCurrentPage == 1)
            {
                aData.mListingData.clear();	// Reset the data
                aData.mFirstLoadDate = System.currentTimeMillis();
            }

            aData.mFirstShowTime = result.firstShowTime;
            aData.mIsLastPage = result.lastPage;
            aData.mIsEmptyList = result.isEmptyMemberList;
            aData.mShowSearchButton = result.showSearchButton;
            aData.mTotal = String.valueOf(result.total);
            aData.emptyMsg = result.emptyMsg;
            aData.myDatingStatus = myDatingStatus;
            aData.mListingData.addAll(result.datingData);

            aData.mReloadTime = System.currentTimeMillis();

            // call back to the ViewController for refresh the data
            callBackFinished(fKey);
            checkReloadData();
        }
        else
        {
            mIsAutoLoad = false;	// temporary stop for auto load
            aData.mCurrentPage -= 1;	// reset for request again

            if (hasOldData(fKey))
            {
                //restore old one
                restoreOldData(fKey);

                // notify delegates with the restored data
                callBackFinished(fKey);
            }
            else
            {
                if (aData.mRetryCount < AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))
                {
                    aData.mRetryCount ++;
                    Handler handler= new Handler();
                    Runnable runnableCode= new Runnable() {
                        public void run() {
                            requestDatingListing(fKey);
                        }
                    };
                    int interval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval",3) * 1000;
                    handler.postDelayed(runnableCode, interval);

                }
                else
                {
                    callBackFail(fKey);
                }
            }
        }
    }

	
	// ChatRequest.Delegate
	@Override
	public void didChatRequest_GetMemberListFinished(ChatRequest aRequest,
			ArrayList<Member> aMemberList, String aFirstShowTime,
			boolean lastPage,String message, boolean isEmptyMemberList, String tipsIcon, String tipsContent, int hiddenMember, String hiddenPhoto, DataObject.LikedMeList likedMeList)
	{
		// Merges a chat page. When the response carries a liked me header with content, it is kept
		// as the single entry at index 0: an existing header there is removed before the new one
		// is inserted, and members are appended after it. On page 1 the list was just emptied, so
		// the header simply becomes the first item.
		DataObject aData;
		String fKey;
		
		// find out which key of this request
		fKey = getKeyFromRequest(aRequest);
		if (fKey == null) 
		{
			// error
			Log.e("DataLoader", "didChatRequest_GetMemberListFinished: No Key Find");
			return;
		}

		// *** clear out old data for error restore use
		clearOldData(fKey);
		
		if(mData.containsKey(fKey))
		{
			aData = mData.get(fKey);
		}
		else
		{
			aData = null;
		}
		
		if (aData == null)
		{
			// reinit data
			mData.put(fKey, new DataObject());
			requestChatListing(fKey);
			Log.e("DataLoader", "Data was conflict:"+fKey+" (Reload the request)");
			return;
		}

		aData.mTipsIcon = tipsIcon;
		aData.mTipsContent = tipsContent;
		aData.mAction = 1;
		aData.mIsRequesting = false;
		aData.mIsLoaded = true;
		
		if (aData.mCurrentPage == 1)
		{
			aData.mListingData.clear();	// Reset the data
			aData.mFirstLoadDate = System.currentTimeMillis();
		}
		
		aData.mFirstShowTime = aFirstShowTime;
		aData.mIsLastPage = lastPage;
		aData.mIsEmptyList = isEmptyMemberList;

        if(likedMeList != null && likedMeList.objLikedMe != null)
        {
            if(aData.mListingData.size() > 0)
            {
                if(aData.mListingData.get(0) instanceof  DataObject.LikedMeList)
                {
                    aData.mListingData.remove(0);
                }
            }
            aData.mListingData.add(0 , likedMeList);
        }

        aData.mListingData.addAll(aMemberList);
		aData.mReloadTime = System.currentTimeMillis();
        aData.mHiddenMember = hiddenMember;
        aData.mHiddenPhoto = hiddenPhoto;
		// call back to the ViewController for refresh the data
		callBackFinished(fKey);
        checkReloadData();
	}
	
	/**
	 * Chat, member, yes/no and notice callbacks that are not about listings are left empty from
	 * here on.
	 */
	@Override
	public void didChatRequest_AddMsgFinished(final String message, final boolean showVIPAlert,
			final boolean isRichMsg, final String msgArg) {
		
	}

	@Override
	public void didChatRequest_UnreadCountFinished(final int totalUnreadMsgCount) {
		
	}

	@Override
	public void didChatRequest_Error(ChatRequest aRequest, final ETConnection conn, int actionType,
			String message, final int redirectActionType, int showPopUpType,
			final DialogData dialogData, ETConnection.ConnectionErrorType errorType,
			int responseCode, final ArrayList<PhoneCountryCode> phoneCountryCodeList, 
			final String countryNumCode, final String phoneNumber, final String smsProvider, final boolean hasFreeCredit) {
		// Same error steps as the notice listing, with retries through requestChatListing.
		String fKey;
		DataObject aData;
		
		// find out which key of this request
		fKey = getKeyFromRequest(aRequest);
		if (fKey == null) {
			// error
			Log.e("DataLoader", "didChatRequest_Error: No Key Find");
			return;
		}

		if(mData.containsKey(fKey))
		{
			aData = mData.get(fKey);
		}
		else
		{
			aData = null;
		}
		
		if (aData == null)
		{
			// reinit data
			mData.put(fKey, new DataObject());
			requestChatListing(fKey);
			Log.e("DataLoader", "Data was conflict:"+fKey+" (Reload the request)");
			return;
		}
		
		
		aData.mIsRequesting = false;
		mIsAutoLoad = false;	// temporary stop for auto load
		aData.mCurrentPage -= 1;	// reset for request again
		
		if (hasOldData(fKey))
		{
			//restore old one
			restoreOldData(fKey);
    		
    		// notify delegates with the restored data
    		callBackFinished(fKey);
		}
		else
		{
			if (aData.mRetryCount < AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))
			{
				aData.mRetryCount ++;
				Handler handler= new Handler();
				Runnable runnableCode= new Runnable() {
				     public void run() {
				    	 requestChatListing(fKey);
				     }
				};
				int interval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval",3) * 1000;
				handler.postDelayed(runnableCode, interval);
				
			}
			else
			{
				callBackFail(fKey);
			}
		}
	}

	@Override
	public void didChatRequest_CheckUploadRight(ChatRequest aRequest, 
			int checkUploadRightCnt, final int actionStatus, final String message,
			final int showPopUpType,
			final ArrayList<PhoneCountryCode> phoneCountryCodeList,
			final String countryNumCode, final String phoneNumber, final String smsProvider, 
			final DialogData dialogData, final boolean hasFreeCredit) {
		
	}

	@Override
	public void didChatRequest_GetDetailConversationFinished(
			ArrayList<Chat> aChatList, boolean lastPage, final String tips, final boolean blockCanUse, final boolean showHeartSymbol,
			boolean hasRight) {
		
	}

	@Override
	public void didMemberRequest_GetMemberDetailFinished(final Member aMemberData, int canVisit) 
	{
		
	}

	@Override
	public void didMemberRequest_ShowDailyPromoteFinished(ArrayList<DialogData> aDialogDataList) 
	{
		
	}

	@Override
	public void didChatRequest_GetPreviousConversationFinished(
			ArrayList<Chat> aChatList, boolean lastPage) {
		
	}

	@Override
	public void didChatRequest_RemoveConversationFinished(final String message) {
		
	}

	@Override
	public void didYesNoRequest_CheckYesNoRight(int adjustedUsedCount,
			int remainCount, String message, int actionStatus,
			DialogData dialogData) {
		
	}

	@Override
	public void didYesNoRequest_ClickYesNoListFinished(
			boolean isClickMoreThanMaxFreeLimit, int actionStatus,
			int totalUnreadMatchedRecord, ArrayList<Member> likeBackMemberList,
			boolean hasRight, boolean canSentMsg) {
		
	}
	

	@Override
	public void didYesNoRequest_ClickYesNoFinished(
			boolean isClickMoreThanMaxFreeLimit, int actionStatus,
			int totalUnreadMatchedRecord, ArrayList<Member> memberList,
			boolean hasRight, boolean canSentMsg) {
		
	}

	@Override
	public void didYesNoRequest_CheckYesNoSearchRight(boolean hasRight) {
		
	}

	@Override
	public void didYesNoRequest_UnreadCountFinished(
			int totalUnreadMatchedCount, int totalNotSeenLikedMeCount,
			int totalUnreadMatchedMemberCount, int totalUnreadCount) {
		
	}

    @Override
    public void didChatRequest_AddPhotoFinished(final String message, final String aLocalKey)
    {

    }

	@Override
	public void didMemberRequest_UpdateListingTypeFinished( MemberRequest aRequest) 
	{
		
	}
	
	@Override
	public void didMemberRequest_BrowseRecordUnreadCountFinished(int aUnreadCount) 
	{
		
	}
	
	@Override
	public void didMemberRequest_BrowseRecordUpdateUnreadFinished(final String message) 
	{
		
	}

	
	@Override
	public void didYesNoRequest_GetUnreadMatchedUserListFinished(
			int totalMatchedCount, ArrayList<Member> likeBackMemberList,
			boolean hasRight, boolean canSentMsg) {
		
	}
	
	@Override
	public void didNoticeRequest_UpdateBlogInnerReplyUnreadFinished(String message) {
		
	}

	@Override
	public void didNoticeRequest_UpdateBlogLikeUnreadFinished(String message) {
		
	}

	@Override
	public void didNoticeRequest_UpdateBlogReplyUnreadFinished(String message) {
		
	}

    /**
     * While true, each successful response calls checkReloadData to start the next preload. It is
     * set true in the constructor and false by the error handlers and when nothing is left to
     * preload.
     */
    private boolean mIsAutoLoad ;

    /**
     * Preloads the appPreLoadPage listings one at a time. If any has a request in flight it waits,
     * since the next successful response calls this again. Otherwise it reloads the first one in
     * setting order that is not on its last page and has not been loaded since its DataObject was
     * created (mAction not 1), or turns auto loading off when none is left. Example: with A,B,C
     * where A is loaded and B is requesting, nothing happens; after B finishes, C is reloaded.
     */
    public void checkReloadData()
    {
        if(!mIsAutoLoad) return;

        AppBuildInType appBuildInTypeConf = AppBuildInType.SharedBuildType();
        String appPreLoadPage = appBuildInTypeConf.getStringValue("appPreLoadPage", "");
        String[] appPreLoadPageArr =  appPreLoadPage.split(Pattern.quote(","));
        boolean needWait = false;
        String needDoKey = null;

        for(String toLoadItem:appPreLoadPageArr)
        {
            // getDataWithKey creates an empty entry for a configured key that has none and puts
            // back a kept snapshot if one exists.
            DataObject toLoadData = getDataWithKey(toLoadItem);

            if(toLoadData.mIsRequesting)
            {
                 needWait = true;
            }
            else if(!toLoadData.mIsLastPage && toLoadData.mAction != 1 && needDoKey == null)
            {
                needDoKey = toLoadItem;
            }
        }

        if(!needWait)
        {
            if(needDoKey != null)
            {
                // reloadDataWithKey drops the key's current data and pending request before asking
                // for it again.
                reloadDataWithKey(mContext,needDoKey);
            }
            else
            {
                mIsAutoLoad = false;
            }
        }

    }

    // static method for listing
    public static int sOverrideListingType = -1;

    public static void clearListingType()
    {
        sOverrideListingType = -1;
    }
    /**
     * Returns 0 for "list" in any letter case and 1 for anything else, including null and empty,
     * unless updateListingType set an override. Examples: LIST gives 0, grid gives 1, null gives
     * 1.
     */
    public static int getListingType(String aListingType)
    {
        return (sOverrideListingType == -1)?((aListingType != null && "list".equalsIgnoreCase(aListingType))?0:1): sOverrideListingType;
    }

    /**
     * A null DataObject is treated as an empty listing type, which gives 1 unless an override is
     * set.
     */
    public static int getListingType(DataObject aData)
    {
        if(aData != null)
        {
            return getListingType(aData.mListingType);
        }
        else
        {
            return getListingType("");
        }
    }

    /**
     * Applies the layout at once through the override and tells the server: 1 is sent as grid and
     * any other value as list. The request is not stored in mRequest, so a listing error callback
     * it triggers finds no key and is ignored, and its own finish callback here is empty.
     */
    public void updateListingType(int aListingType)
    {
        sOverrideListingType = aListingType;
        MemberRequest aMemberRequest = new MemberRequest(mContext);
        aMemberRequest.mDelegate = this;

        String apiListingType = (aListingType == 1)?"grid":"list";
        aMemberRequest.updateListingType(apiListingType);
    }

    /**
     * Removes the first chat entry whose pkey matches, ignoring case. If that leaves the list
     * empty, or holding only the liked me header, the whole all-chat listing is replaced by an
     * empty DataObject so it is loaded again from its first page when next requested.
     */
    public void removeChatListing(Member aChatWithWho)
    {
        DataObject aDataObject = getDataWithKey(kType_ChatListing_AllMember);

        if(aDataObject != null)
        {
            if(aDataObject.mListingData != null && aDataObject.mListingData.size() > 0)
            {
                for(int i=0;i<aDataObject.mListingData.size();i++)
                {
                    Member aMemberData = (Member)aDataObject.mListingData.get(i);
                    if(aMemberData.mPkey.equalsIgnoreCase(aChatWithWho.mPkey))
                    {
                        aDataObject.mListingData.remove(i);
                        break;
                    }
                }
            }
        }

        if(aDataObject.mListingData.size() == 0)
        {
            clearDataWithKey(kType_ChatListing_AllMember);
        }
        else if(aDataObject.mListingData.size() == 1)
        {
            if(aDataObject.mListingData.get(0) instanceof  DataObject.LikedMeList)
            {
                clearDataWithKey(kType_ChatListing_AllMember);
            }
        }
    }

    /**
     * Refreshes one conversation in the all-chat listing after a message: its unread count is
     * zeroed, and if the stored preview differs from both forms of the new message, the preview
     * fields are copied and the entry moves to the top. Image messages show the imageMessage
     * string; otherwise chatMemberListMessage is used when not empty, else mMessage.
     */
    public void updateChatListing(Context aContext,Member aChatWithWho,Chat aChat)
    {
        DataObject aDataObject = getDataWithKey(kType_ChatListing_AllMember);

        if(aDataObject != null)
        {
            if(aDataObject.mListingData != null && aDataObject.mListingData.size() > 0)
            {
                for(int i=0;i<aDataObject.mListingData.size();i++)
                {
                    Member aMemberData = (Member)aDataObject.mListingData.get(i);
                    if(aMemberData.mPkey.equalsIgnoreCase(aChatWithWho.mPkey))
                    {

                        aMemberData.unreadEmailNum = 0;
                        if(!aMemberData.latestMessage.equalsIgnoreCase(aChat.mMessage) && !aMemberData.latestMessage.equalsIgnoreCase(aChat.chatMemberListMessage))
                        {
                            aMemberData.msgDateText = aChat.msgDateText;
                            aMemberData.msgTimeText = aChat.msgTimeText;
                            aMemberData.mChatMessageType = aChat.mType;
                            aMemberData.mMsgFunction = aChat.msgFunction;
                            aMemberData.datingInfo = aChat.datingInfo;

                            if(aChat.mType.equalsIgnoreCase("image"))
                            {
                                aMemberData.latestMessage = aContext.getString(R.string.imageMessage);
                            }
                            else if(aChat.chatMemberListMessage != null && !aChat.chatMemberListMessage.isEmpty())
                            {
                                aMemberData.latestMessage = aChat.chatMemberListMessage;
                            }
                            else
                            {
                                aMemberData.latestMessage = aChat.mMessage;
                            }

                            // move the updated conversation to the top, below the liked me header if present
                            if(aDataObject.mListingData.get(0) instanceof  DataObject.LikedMeList)
                            {
                                // remove(i) runs before add, so the entry moves up. Example:
                                // header, M1, M2, M3 with M3 updated gives header, M3, M1, M2;
                                // without a header the entry goes to index 0.
                                aDataObject.mListingData.add(1, aDataObject.mListingData.remove(i));
                            }
                            else
                            {
                                aDataObject.mListingData.add(0, aDataObject.mListingData.remove(i));
                            }
                            // Only the first matching entry is moved, and returning here avoids
                            // iterating a list whose order just changed.
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes a reported user from listings held in memory. A reason of "0" affects only the
     * yes/no listing; any other reason also covers the dating and active member listings. In each
     * listing the first DatingEvent with a matching userPkey or Member with a matching pkey,
     * ignoring case, is removed. Listings not loaded yet get an empty entry through
     * getDataWithKey.
     */
    public void setReportedMember(String aUserPkey,String aReason)
    {
        ArrayList<String> targetKeyList = new ArrayList<String>();
        targetKeyList.add(kType_YesNoListing_Default);
        if (!aReason.equalsIgnoreCase("0")) {
            targetKeyList.add(kType_DatingListing_All);
            targetKeyList.add(kType_MemberListing_ActiveMember);
        }

        for(String aTargetKey:targetKeyList)
        {
            DataObject aDataObject = getDataWithKey(aTargetKey);

            if(aDataObject != null)
            {
                if(aDataObject.mListingData != null && aDataObject.mListingData.size() > 0)
                {
                    for(int i=0;i<aDataObject.mListingData.size();i++)
                    {
                        Object aListData = aDataObject.mListingData.get(i);
                        if(aListData instanceof DatingEvent)
                        {
                            DatingEvent datingEvent = (DatingEvent) aListData;
                            if(datingEvent.userPkey.equalsIgnoreCase(aUserPkey))
                            {
                                aDataObject.mListingData.remove(i);
                                break;
                            }
                        }
                        else if(aListData instanceof Member)
                        {
                            Member aMemberData = (Member)aListData;
                            if(aMemberData.mPkey.equalsIgnoreCase(aUserPkey))
                            {
                                aDataObject.mListingData.remove(i);
                                break;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Badge reloads do not change cached listings.
     */
    @Override
    public void didBadgeReloaded(int type)
    {

    }

    /**
     * Resets listings when the badge helper calls this. Type 3 clears the matched and all chat
     * listings, notifies listeners and reloads only the all chat listing; 2 clears the yes/no
     * listing and 4 the notice listing, notifying without reloading; 1 clears, notifies and
     * reloads the browse record listing. Other types are ignored. Clearing detaches any request in
     * flight for these keys.
     */
    @Override
    public void didReceiveNewMessage(int type)
    {
        if(type == 3)
        {
            clearDataWithKey(kType_ChatListing_MatchedMember);
            clearDataWithKey(kType_ChatListing_AllMember);
            callBackRefresh(kType_ChatListing_MatchedMember);
            callBackRefresh(kType_ChatListing_AllMember);
            requestChatListing(kType_ChatListing_AllMember);
        }
        else if(type == 2)
        {
            clearDataWithKey(kType_YesNoListing_Default);
            callBackRefresh(kType_YesNoListing_Default);
        }
        else if(type == 1)
        {
            clearDataWithKey(kType_MemberListing_BrowseRecord);
            callBackRefresh(kType_MemberListing_BrowseRecord);
            requestMemberListingWithKey(kType_MemberListing_BrowseRecord);
        }
        else if(type == 4)
        {
            clearDataWithKey(kType_BlogListing_Notice);
            callBackRefresh(kType_BlogListing_Notice);
        }
    }

}
