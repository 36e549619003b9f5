/*
 * Sends the app's blog-related server calls and turns their JSON replies into callbacks on one
 * delegate. The calls cover listing, fetching, posting, removing, liking, photo upload, replies
 * and permission checks. Each public request method puts form fields into an ETKeyValuePairList,
 * appends an endpoint path to AppGlobal.Server_Api, and posts it through the inherited
 * postRequestWithAuth or postRequestWithAuthAndNoRetry, tagged with a BlogRequestType constant.
 * When a reply arrives, didConnectionFinished reads that tag back from
 * ETUrlConnection.connectionType to choose how to parse "resultDict", and didConnectionFailed
 * handles transport failures. Every callback is guarded by a null check, so mDelegate must be set
 * by the time a reply arrives or the result is dropped.
 */
package com.sellero.app.request;

import android.content.Context;

import com.sellero.app.R;
import com.sellero.app.content.activity.Dialog.DialogData;
import com.sellero.app.content.global.AppGlobal;
import com.sellero.app.framework.connection.ConnectionBase;
import com.sellero.app.framework.connection.ETConnection;
import com.sellero.app.framework.connection.ETKeyValuePairList;
import com.sellero.app.framework.connection.ETUrlConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlogRequest extends ConnectionBase implements ETConnection.ETConnectionListener {
    /**
     * Status values for didBlogRequest_checkBlogReplyRight. A server reply maps result "1" to
     * HasRight and anything else to NoRight. On connection failure, didConnectionFailed passes
     * NoRight as the status and -1 in the redirectActionType argument.
     */
    public static final int BlogReplyStatus_NoRightStatus_IsRequesting = -1;
    public static final int BlogReplyStatus_HasRight = 1;
    public static final int BlogReplyStatus_NoRight = 0;

    /**
     * Request tags stored as each connection's connectionType and read back in both connection
     * callbacks to route the reply. They must stay distinct because the success switch and the
     * CheckBlogReplyRight test compare against them.
     */
    public static final int BlogRequestType_GetList = 1;
    public static final int BlogRequestType_GetLatest = 2;
    public static final int BlogRequestType_Add = 3;
    public static final int BlogRequestType_Remove = 4;
    public static final int BlogRequestType_CheckRight = 5;
    public static final int BlogRequestType_AddPhoto = 6;
    public static final int BlogRequestType_LikeBlog = 7;
    public static final int BlogRequestType_AddBlogReply = 8;
    public static final int BlogRequestType_GetBlogReplyList = 9;
    public static final int BlogRequestType_GetBlogReplyInnerList = 10;
    public static final int BlogRequestType_GetSingleBlog = 11;
    public static final int BlogRequestType_CheckBlogReplyRight = 12;
    public static final int BlogRequestType_AddBlogInnerReply = 13;

    public static final String NoticeTpye_blogLike = "blogLike";
    public static final String NoticeType_blogReply = "blogReply";
    public static final String NoticeType_blogInnerReply = "blogInnerReply";

    /**
     * Receiver of all results. If it is null, replies are still parsed but no callback is made.
     */
    public Delegate mDelegate;

    /**
     * Used only to load the localized connection-failure text in didConnectionFailed, so it must
     * not be null when a request can fail.
     */
    private Context mContext;
    public BlogRequest(Context _context){
        mContext = _context;
    }

    /**
     * didBlogRequest_CheckRight is the only method with an empty default body, so implementers
     * must supply every other method. CheckRight is only ever called with true; a refused create
     * right arrives through didBlogRequest_Error instead.
     */
    public interface Delegate {
        default void didBlogRequest_CheckRight(boolean isHasRight, String message){};
        /**
         * Called from both failure paths. For a server-side refusal, the country-code list, user
         * country, phone number, SMS provider, dialog data and showHaveCodeBtn are filled from
         * resultDict. For a transport failure, the list, strings and dialog data are null and
         * showHaveCodeBtn is false.
         */
        void didBlogRequest_Error(BlogRequest sender, int requestType, String message, int redirectActionType, int messageDialogType, ETConnection.ConnectionErrorType errorType, int errorResponseCode, ArrayList<PhoneCountryCode> phoneCountryCodeList, String userCountry, String blockedPhoneNumber, String smsProvider, String blogPkey, DialogData messageDialogData, boolean showHaveCodeBtn);
        void didBlogRequest_GetListFinished(BlogRequest sender, final ArrayList<Blog> _list, String _firstShowTime, boolean _isLastPage, String _keyList);
        void didBlogRequest_GetLatestBlogFinished(final Blog _blog);
        void didBlogRequest_AddBlogFinished(String message);
        void didBlogRequest_RemoveBlogFinished(String message, String blogPkey);
        void didBlogRequest_AddPhotoFinished(String strDomainURL, String blogImage1Pkey);
        void didBlogRequest_LikeBlogFinished(String message);
        void didBlogRequest_AddBlogReply(String message);
        void didBlogRequest_getSingleBlog(String message, Blog blog);
        void didBlogRequest_getBlogReplyInnerList(BlogRequest sender, String message, int blogReplyCount, ArrayList<BlogReply> blogReplies, ArrayList<BlogReply> blogInnerReplies, String firstShowTime, boolean isLastPage, boolean canReply);
        void didBlogRequest_GetBlogReplyList(BlogRequest sender, String message, int blogReplyCount, ArrayList<BlogReply> blogReplies, String firstShowTime, boolean isLastPage, boolean canReply);
        void didBlogRequest_AddBlogInnerReply(String message);
        void didBlogRequest_checkBlogReplyRight(BlogRequest sender, int showReplyStatus, int redirectActionType, String message, int auditPlanNum, ArrayList<PhoneCountryCode> countryCodeList, String userCountry, String userPhone, DialogData dialogData);
    }

    /**
     * The image object goes in the form field "type", and the rotation travels in the query
     * string, e.g. 90 gives ".../UploadPhoto?rotateDegree=90". On success, the first argument of
     * didBlogRequest_AddPhotoFinished receives the server's message text and the second receives
     * "blogImagePkey" from the reply.
     */
    public void addPhoto(Object _image, int _rotateDegree){
        ETKeyValuePairList tmpValues = new ETKeyValuePairList();
        tmpValues.add("type", _image);

        String tmpRequestURL = AppGlobal.Server_Api + "/api/Blog/UploadPhoto?rotateDegree=" + _rotateDegree;
        postRequestWithAuth(tmpRequestURL, tmpValues, BlogRequestType_AddPhoto);
    }

    /**
     * Because blogPkey is a request field, an error reply for this call reports that key back to
     * the delegate.
     */
    public void likeBlog(String _pKey){
        ETKeyValuePairList tmpValues = new ETKeyValuePairList();
        tmpValues.add("blogPkey", _pKey);

        String tmpRequestURL = AppGlobal.Server_Api + "/api/BlogLike/Add";
        postRequestWithAuth(tmpRequestURL, tmpValues, BlogRequestType_LikeBlog);
    }

    /**
     * Shortcut for the first page with an empty random key.
     */
    public void getList(){
        getList("");
    }
    /**
     * Empty firstShowTime and page request the first page. keyList is empty, so it is left out of
     * the form.
     */
    public void getList(String _randomKey) {
        getList("", "", _randomKey, "");
    }
    /**
     * The reply's firstShowTime and keyList are returned through didBlogRequest_GetListFinished,
     * and the delegate can pass them back here with the next page. keyList is sent only when
     * non-null and non-empty; the other three fields are always sent, even if empty. This is the
     * only request here that uses the no-retry post.
     */
    public void getList(String _firstShowTime, String _page, String _randomKey, String _keyList) {
        ETKeyValuePairList tmpValues = new ETKeyValuePairList();
        tmpValues.add("firstShowTime", _firstShowTime);
        tmpValues.add("page", _page);
        tmpValues.add("randomKey", _randomKey);

        if(_keyList != null && _keyList.length() > 0)
        {
            tmpValues.add("keyList", _keyList);
        }

        String tmpRequestURL = AppGlobal.Server_Api + "/api/Blog/Listing";
        postRequestWithAuthAndNoRetry(tmpRequestURL, tmpValues, BlogRequestType_GetList);
    }

    /**
     * On success, the reply's "blogData" is parsed into a single Blog for
     * didBlogRequest_GetLatestBlogFinished.
     */
    public void getLatestBlog(String _randomKey) {
        ETKeyValuePairList tmpValues = new ETKeyValuePairList();
        tmpValues.add("randomKey", _randomKey);
        String tmpRequestURL = AppGlobal.Server_Api + "/api/Blog/getLatestBlog";
        postRequestWithAuth(tmpRequestURL, tmpValues, BlogRequestType_GetLatest);
    }

    /**
     * Text-only post; the empty image keys make the three-argument overload leave both image
     * fields out.
     */
    public void addBlog(String _blogContent) {
        addBlog(_blogContent, "", "");
    }

    /**
     * Both image keys must be non-null because length() is called on them; an empty string means
     * the field is left out. The keys come from earlier addPhoto results.
     */
    public void addBlog(String _blogContent, String _blogImagePkey, String _hiddenBlogImagePkey) {
        ETKeyValuePairList tmpValues = new ETKeyValuePairList();
        tmpValues.add("BlogContent", _blogContent);
        if(_blogImagePkey.length() > 0)
        {
            tmpValues.add("blogImagePkey", _blogImagePkey);
        }
        if(_hiddenBlogImagePkey.length() > 0)
        {
            tmpValues.add("hiddenBlogImagePkey", _hiddenBlogImagePkey);
        }

        String tmpRequestURL = AppGlobal.Server_Api + "/api/Blog/Add";
        postRequestWithAuth(tmpRequestURL, tmpValues, BlogRequestType_Add);
    }

    /**
     * The success callback gets this same blogPkey back, because didConnectionFinished reads it
     * from the request's own fields rather than from the reply.
     */
    public void removeBlog(String _blogPkey) {
        ETKeyValuePairList tmpValues = new ETKeyValuePairList();
        tmpValues.add("blogPkey", _blogPkey);

        String tmpRequestURL = AppGlobal.Server_Api + "/api/Blog/Remove";
        postRequestWithAuth(tmpRequestURL, tmpValues, BlogRequestType_Remove);
    }

    /**
     * Sends no fields. Success gives didBlogRequest_CheckRight(true, message), and any non-"1"
     * result gives didBlogRequest_Error with type CheckRight.
     */
    public void checkRight() {
        ETKeyValuePairList tmpValues = new ETKeyValuePairList();
        String tmpRequestURL = AppGlobal.Server_Api + "/api/Blog/CheckBlogCreateRight";
        postRequestWithAuth(tmpRequestURL, tmpValues, BlogRequestType_CheckRight);
    }

    public void addBlogReply(String blogPkey, String ReplyContent) {
        ETKeyValuePairList tmpValues = new ETKeyValuePairList();
        tmpValues.add("blogPkey", blogPkey);
        tmpValues.add("ReplyContent", ReplyContent);

        String tmpRequestURL = AppGlobal.Server_Api + "/api/BlogReply/Add";
        postRequestWithAuth(tmpRequestURL, tmpValues, BlogRequestType_AddBlogReply);
    }

    /**
     * firstShowTime and page work like the blog listing's paging. The reply's total, lastPage and
     * canReply flags go to didBlogRequest_GetBlogReplyList.
     */
    public void getBlogReplyList(String firstShowTime, String page, String blogPkey) {
        ETKeyValuePairList tmpValues = new ETKeyValuePairList();
        tmpValues.add("blogPkey", blogPkey);
        tmpValues.add("firstShowTime", firstShowTime);
        tmpValues.add("page", page);

        String tmpRequestURL = AppGlobal.Server_Api + "/api/BlogReply/Listing";
        postRequestWithAuth(tmpRequestURL, tmpValues, BlogRequestType_GetBlogReplyList);
    }

    /**
     * Keyed by a reply's key instead of a blog's. The reply carries both an outer reply array and
     * an inner reply array.
     */
    public void getBlogReplyInnerList(String firstShowTime, String page, String blogReplyPkey) {
        ETKeyValuePairList tmpValues = new ETKeyValuePairList();
        tmpValues.add("blogReplyPkey", blogReplyPkey);
        tmpValues.add("firstShowTime", firstShowTime);
        tmpValues.add("page", page);
        String tmpRequestURL = AppGlobal.Server_Api + "/api/BlogReply/InnerListing";
        postRequestWithAuth(tmpRequestURL, tmpValues, BlogRequestType_GetBlogReplyInnerList);
    }

    /**
     * The reply's "blogData" must be a JSON object. Unlike getLatestBlog, there is no array
     * fallback here, and a missing object ends in the error callback.
     */
    public void getSingleBlog(String blogPkey, String randomKey) {
        ETKeyValuePairList tmpValues = new ETKeyValuePairList();
        tmpValues.add("blogPkey", blogPkey);
        tmpValues.add("randomKey", randomKey);

        String tmpRequestURL = AppGlobal.Server_Api + "/api/Blog/Get";
        postRequestWithAuth(tmpRequestURL, tmpValues, BlogRequestType_GetSingleBlog);
    }

    /**
     * Sends exactly one of the two keys: "blogPkey" when isBlog is true, otherwise
     * "blogReplyPkey". The result always goes to didBlogRequest_checkBlogReplyRight, never to
     * didBlogRequest_Error.
     */
    public void checkBlogReplyRight(String pKey, boolean isBlog) {
        ETKeyValuePairList tmpValues = new ETKeyValuePairList();
        if(isBlog)
        {
            tmpValues.add("blogPkey", pKey);
        }
        else
        {
            tmpValues.add("blogReplyPkey", pKey);
        }
        String tmpRequestURL = AppGlobal.Server_Api + "/api/BlogReply/CheckBlogReplyRight";
        postRequestWithAuth(tmpRequestURL, tmpValues, BlogRequestType_CheckBlogReplyRight);
    }

    public void addBlogInnerReply(String blogReplyPkey, String replyContent) {
        ETKeyValuePairList tmpValues = new ETKeyValuePairList();
        tmpValues.add("blogReplyPkey", blogReplyPkey);
        tmpValues.add("ReplyContent", replyContent);

        String tmpRequestURL = AppGlobal.Server_Api + "/api/BlogReply/InnerAdd";
        postRequestWithAuth(tmpRequestURL, tmpValues, BlogRequestType_AddBlogInnerReply);
    }

    @Override
    public void didConnectionFinished(ETConnection _connection, JSONObject _jsonObject) {

        // The cast assumes every connection reporting here is an ETUrlConnection, which carries
        // the tag set when the request was posted.
        int tmpRequestType = ((ETUrlConnection)_connection).connectionType;

        // These defaults reach the error callback unchanged when the reply has no "resultDict".
        // tmpBlogPkey stays "-1" when the request had no blogPkey field.
        int tmpRedirectActionType = 0;
        int tmpMessageDialogType = 0;
        String tmpMessage = "";
        String tmpBlogPkey = "-1";

        String tmpUserCountry = "";
        String tmpBlockedPhoneNumber = "";
        String tmpSmsProvider = "";
        DialogData tmpMessageDialogData = null;
        ArrayList<PhoneCountryCode> tmpPhoneCountryCodeList = new ArrayList<PhoneCountryCode>();
        boolean showHaveCodeBtn = false;
        try{
            // A reply without "resultDict" skips all parsing and falls through to the
            // DataReturnZero error callback.
            if(_jsonObject.has("resultDict")){
                JSONObject tmpJsonObject = _jsonObject.getJSONObject("resultDict");
                String tmpResult = tmpJsonObject.optString("result", "");
                tmpMessage = tmpJsonObject.optString("message", "");
                tmpRedirectActionType = tmpJsonObject.optInt("redirectActionType", 0);
                tmpMessageDialogType = tmpJsonObject.optInt("showPopUpType", 0);
                // Read before the result is checked, so refusals also carry their dialog data.
                tmpMessageDialogData = DialogData.toDialogData(tmpJsonObject);

                //Block
                JSONArray countryCodeArray = tmpJsonObject.optJSONArray("countryCodeList");
                // Each element must be a JSON object. Otherwise getJSONObject throws, and the
                // error callback gets the codes collected so far.
                if(countryCodeArray != null) {
                    for (int i = 0; i < countryCodeArray.length(); i++) {
                        JSONObject tmpCountryCodeFeedback = countryCodeArray.getJSONObject(i);
                        tmpPhoneCountryCodeList.add(new PhoneCountryCode(tmpCountryCodeFeedback));
                    }
                }
                showHaveCodeBtn = tmpJsonObject.optBoolean("showHaveCodeBtn", false);
                tmpUserCountry = tmpJsonObject.optString("userCountry", "");
                tmpBlockedPhoneNumber = tmpJsonObject.optString("content", "");
                tmpSmsProvider = tmpJsonObject.optString("smsProvider", "");


                // The key comes from the values this connection sent, not from the reply. For
                // example, removeBlog("abc") reports "abc" on success or error, while checkRight
                // reports "-1".
                if(((ETUrlConnection) _connection).keyPairValues.contains("blogPkey")) {
                    tmpBlogPkey = ((ETUrlConnection) _connection).keyPairValues.get("blogPkey").value.toString();
                }

                // Handled before the success test and followed by return, so both "1" and refusals
                // reach the same callback. For example, result "0" gives status NoRight (0) along
                // with the reply's redirect type, message and "defaultPlanNum" (default 0). The
                // user phone argument receives the reply's "content" field.
                if(tmpRequestType == BlogRequestType_CheckBlogReplyRight){
                    int defaultPlanNum = tmpJsonObject.optInt("defaultPlanNum", 0);
                    if(mDelegate != null)
                        mDelegate.didBlogRequest_checkBlogReplyRight(BlogRequest.this, tmpResult.equals("1")? BlogReplyStatus_HasRight : BlogReplyStatus_NoRight, tmpRedirectActionType, tmpMessage, defaultPlanNum, tmpPhoneCountryCodeList, tmpUserCountry, tmpBlockedPhoneNumber, tmpMessageDialogData);
                    return;
                }

                // Only the exact string "1" counts as success. A missing result defaults to "", so
                // it goes to the error callback together with any message and redirect data
                // already read.
                if(tmpResult.equals("1")) {
                    switch (tmpRequestType) {
                        case BlogRequestType_GetList:
                            // "blogDatas" is required, and getJSONArray throws if it is absent,
                            // which sends this request to the error callback.
                            JSONArray blogArray = tmpJsonObject.getJSONArray("blogDatas");
                            String mFirstShowTime = tmpJsonObject.optString("firstShowTime", "");
                            boolean isLastPage = tmpJsonObject.optBoolean("lastPage", false);
                            String keyList = tmpJsonObject.optString("keyList", "");
                            ArrayList<Blog> blogList = new ArrayList<Blog>();
                            for(int i = 0; i < blogArray.length(); i++) {
                                JSONObject tempJO = blogArray.getJSONObject(i);
                                // Marks every item as coming from a listing before the Blog
                                // constructor reads it. The single-blog case does the same.
                                tempJO.put("isListing", true);
                                Blog blog = new Blog(tempJO);
                                // Items whose parsed name or age is null are left out of the
                                // delivered list. The image loop below still runs for them.
                                if(blog.mName != null && blog.mAge != null) {
                                    blogList.add(blog);
                                }

                                if(blog.images != null) {
                                    // One rights object from the top level of the reply is copied
                                    // onto every image of every blog. For example, a rights result
                                    // of 0 with redirectActionType 2 sets 0 and 2 on each image.
                                    // If the object is absent, the images keep their parsed
                                    // values.
                                    JSONObject objRightJO = tmpJsonObject.optJSONObject("objViewBlogHiddenPhotoRight");
                                    if(objRightJO != null) {
                                        for(int j = 0; j < blog.images.size(); j++) {
                                            blog.images.get(j).message = objRightJO.optString("message", "");
                                            blog.images.get(j).result = objRightJO.optInt("result", 0);
                                            blog.images.get(j).redirectActionType = objRightJO.optInt("redirectActionType", 0);
                                        }
                                    }
                                }
                            }
                            if(mDelegate != null)
                                mDelegate.didBlogRequest_GetListFinished(BlogRequest.this, blogList, mFirstShowTime, isLastPage, keyList);
                            break;
                        case BlogRequestType_GetLatest:
                            // "blogData" is accepted either as an object or as an array whose
                            // first element is used. If neither is present, blogJO stays null and
                            // is passed to Blog as is.
                            JSONObject blogJO = tmpJsonObject.optJSONObject("blogData");
                            if(blogJO == null) {
                                JSONArray jsonArray = tmpJsonObject.optJSONArray("blogData");
                                if(jsonArray != null) {
                                    blogJO = jsonArray.optJSONObject(0);
                                }
                            }

                            Blog blog = new Blog(blogJO);
                            if(mDelegate != null)
                                mDelegate.didBlogRequest_GetLatestBlogFinished(blog);
                            break;
                        // The add, remove, like and both reply-adding cases pass only the server
                        // message. Remove also passes the key taken from the request.
                        case BlogRequestType_Add:
                            if (mDelegate != null)
                                mDelegate.didBlogRequest_AddBlogFinished(tmpMessage);
                            break;
                        case BlogRequestType_Remove:
                            if (mDelegate != null)
                                mDelegate.didBlogRequest_RemoveBlogFinished(tmpMessage, tmpBlogPkey);
                            break;
                        case BlogRequestType_CheckRight:
                            if(mDelegate != null)
                                mDelegate.didBlogRequest_CheckRight(true, tmpMessage);
                            break;
                        case BlogRequestType_AddPhoto:
                            if(mDelegate != null)
                                mDelegate.didBlogRequest_AddPhotoFinished(tmpMessage, tmpJsonObject.optString("blogImagePkey"));
                            break;
                        case BlogRequestType_LikeBlog:
                            if(mDelegate != null)
                                mDelegate.didBlogRequest_LikeBlogFinished(tmpMessage);
                            break;
                        case BlogRequestType_AddBlogReply:
                            if (mDelegate != null)
                                mDelegate.didBlogRequest_AddBlogReply(tmpMessage);
                            break;
                        case BlogRequestType_GetSingleBlog:
                            JSONObject singleBlogJO = tmpJsonObject.getJSONObject("blogData");
                            singleBlogJO.put("isListing", true);
                            Blog singleBlog = new Blog(singleBlogJO);

                            // The same per-image rights stamping as in the listing case, applied
                            // to this single blog.
                            if(singleBlog.images != null) {
                                JSONObject objRightJO = tmpJsonObject.optJSONObject("objViewBlogHiddenPhotoRight");
                                if(objRightJO != null) {
                                    for(int j = 0; j < singleBlog.images.size(); j++) {
                                        singleBlog.images.get(j).message = objRightJO.optString("message", "");
                                        singleBlog.images.get(j).result = objRightJO.optInt("result", 0);
                                        singleBlog.images.get(j).redirectActionType = objRightJO.optInt("redirectActionType", 0);
                                    }
                                }
                            }


                            if(mDelegate != null)
                                mDelegate.didBlogRequest_getSingleBlog(tmpMessage, singleBlog);
                            break;
                        case BlogRequestType_GetBlogReplyInnerList:
                            String firstShowTime = tmpJsonObject.optString("firstShowTime", "");
                            boolean isInnerLastPage = tmpJsonObject.optBoolean("lastPage", false);
                            boolean canReply = tmpJsonObject.optBoolean("canReply", false);
                            // optInt without a default gives 0 when "total" is missing. The
                            // reply-list case does the same.
                            int replyCount = tmpJsonObject.optInt("total");

                            ArrayList<BlogReply> outterReplyList = new ArrayList<BlogReply>();
                            ArrayList<BlogReply> innerReplyList = new ArrayList<BlogReply>();

                            // Both "outerReplyDatas" and "innerReplyDatas" are required. If the
                            // inner array is missing, the outer replies already parsed are
                            // discarded and the error callback fires instead.
                            JSONArray outterReplyArray = tmpJsonObject.getJSONArray("outerReplyDatas");
                            for(int i = 0; i < outterReplyArray.length(); i++) {
                                JSONObject outterJO = outterReplyArray.getJSONObject(i);
                                BlogReply replyItem = new BlogReply(outterJO);
                                outterReplyList.add(replyItem);
                            }
                            JSONArray innerReplyArray = tmpJsonObject.getJSONArray("innerReplyDatas");

                            for(int i = 0; i < innerReplyArray.length(); i++) {
                                JSONObject innerJO = innerReplyArray.getJSONObject(i);
                                BlogReply replyItem = new BlogReply(innerJO);
                                innerReplyList.add(replyItem);
                            }

                            if(mDelegate != null)
                                mDelegate.didBlogRequest_getBlogReplyInnerList(BlogRequest.this, tmpMessage, replyCount, outterReplyList, innerReplyList, firstShowTime, isInnerLastPage, canReply);
                            break;
                        case BlogRequestType_GetBlogReplyList:
                            JSONArray blogReplyArray = tmpJsonObject.getJSONArray("replyDatas");
                            String firstShowTime1 = tmpJsonObject.optString("firstShowTime", "");
                            boolean isLastPage1 = tmpJsonObject.optBoolean("lastPage", false);
                            boolean canReply1 = tmpJsonObject.optBoolean("canReply", false);
                            int replyCount2 = tmpJsonObject.optInt("total");
                            ArrayList<BlogReply> blogReplyList = new ArrayList<BlogReply>();
                            for(int i = 0; i < blogReplyArray.length(); i++) {
                                JSONObject tempJO = blogReplyArray.getJSONObject(i);
                                BlogReply tempReply = new BlogReply(tempJO);
                                blogReplyList.add(tempReply);
                            }

                            if(mDelegate != null)
                                mDelegate.didBlogRequest_GetBlogReplyList(BlogRequest.this, tmpMessage, replyCount2, blogReplyList, firstShowTime1, isLastPage1, canReply1);
                            break;
                        case BlogRequestType_AddBlogInnerReply:
                            if (mDelegate != null)
                                mDelegate.didBlogRequest_AddBlogInnerReply(tmpMessage);
                            break;
                    }
                    // Leaving here keeps a handled success from also reaching the error callback
                    // below. A request type with no matching case also ends here, with no callback
                    // at all.
                    return;
                }
            }
        }catch(Exception e){
            // A parse failure is only logged. Control then falls through to the error callback
            // with whatever was read before the throw, e.g. a message and redirect type without
            // the country codes.
            e.printStackTrace();
        }
        // Every server-side failure is reported as DataReturnZero along with the HTTP response
        // code. Before this point, only CheckBlogReplyRight bypasses it.
        if (mDelegate != null)
            mDelegate.didBlogRequest_Error(BlogRequest.this, tmpRequestType, tmpMessage, tmpRedirectActionType, tmpMessageDialogType, ETConnection.ConnectionErrorType.DataReturnZero, _connection.connectionResponseCode, tmpPhoneCountryCodeList, tmpUserCountry, tmpBlockedPhoneNumber, tmpSmsProvider, tmpBlogPkey, tmpMessageDialogData, showHaveCodeBtn);
    }

    @Override
    public void didConnectionFailed(ETConnection _connection, ETConnection.ConnectionErrorType _errorType) {
        // Transport-level failure, reached without any reply JSON to parse, so only the request's
        // own data and a localized message are available.
        ETUrlConnection urlConnection = (ETUrlConnection) _connection;
        int tmpRequestType = urlConnection.connectionType;
        String tmpMessage = mContext.getResources().getString(R.string.Connection_Fail_Message);
        if(mDelegate != null) {
            if(mDelegate != null){
                // A failed CheckBlogReplyRight still goes to its own callback, with status
                // NoRight, -1 as redirectActionType, plan 0, an empty code list, an empty country
                // and null phone and dialog data. All other request types go to
                // didBlogRequest_Error.
                if(urlConnection.connectionType == BlogRequestType_CheckBlogReplyRight){
                    mDelegate.didBlogRequest_checkBlogReplyRight(BlogRequest.this, BlogReplyStatus_NoRight, BlogReplyStatus_NoRightStatus_IsRequesting, tmpMessage, 0, new ArrayList<PhoneCountryCode>(), "", null, null);
                }else{
                    // Here a request without blogPkey reports "" as its key, while
                    // didConnectionFinished reports "-1" for the same case. Delegates that test
                    // the key need to handle both values.
                    String pkey = urlConnection.keyPairValues.contains("blogPkey")? urlConnection.keyPairValues.get("blogPkey").value.toString() : "";
                    mDelegate.didBlogRequest_Error(BlogRequest.this, tmpRequestType, tmpMessage, 0, 0, _errorType, _connection.connectionResponseCode, null, null, null, null, pkey, null, false);
                }
            }
        }
    }

}
