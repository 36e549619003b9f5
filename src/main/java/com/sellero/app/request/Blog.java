/*
 * Holds one blog post parsed from JSON, including its author fields and a list of BlogImage
 * entries. A process-wide static map keyed by pkey lets screens store a Blog with cacheBlog and
 * fetch it again with getBlog; removeBlog and clearAllBlog drop entries. The reply count is kept
 * as text and converted on demand, and the like flag is the string "1" or "0".
 */
package com.sellero.app.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Blog{
	public static class BlogImage implements Parcelable{
		public String pkey;
		public String image;
		public boolean isListing;

		public boolean isHidden;

		// Create the actual parcelable object(BlogImage) from a Parcel
		public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
			public BlogImage createFromParcel(Parcel in) {
				return new BlogImage(in);
			}
			public BlogImage[] newArray(int size) {
				return new BlogImage[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Write information to the Parcel
			dest.writeString(image);
			// Only image and isHidden are written, and the Parcel constructor must read them back
			// in this same order. pkey, isListing and the other fields come back as defaults.
			dest.writeInt(isHidden ? 1 : 0);

		}

		// Constructor which initialises data from JSON object
		public BlogImage(JSONObject jsonBlog) throws JSONException{
			image = jsonBlog.optString("imagePath", "");
			isHidden = jsonBlog.optBoolean("isHidden", false);
		}
		// This constructor initialises data from an existing Parcel
		public BlogImage(Parcel in) {
			this.image = in.readString();
			this.isHidden = in.readInt() == 1;
		}
		public BlogImage() {
		}

		public int result;
		public String message;
		public int redirectActionType;
	}

	
	public String mPkey;
	public String mType;

	public String mBlogContent;
	public String mCreatedDate;
	
	public String mImage1;
	public String mImage2;
	public int mLikeNum;
	public String mUserLiked;
	
	public String mUserPKey;
	public String mApprovalStatus;
	public String mName;
	public String mGender;
	public String mAge;
	public String mPhoto;
	public String mRandomKey;
	public String mReplyNum;
	public ArrayList<BlogImage> images = new ArrayList<Blog.BlogImage>();

	public int selectedImagePosition = -1;

	private Member member;

	/**
	 * Shared by every Blog in the process, with one entry per pkey, so caching a second Blog with
	 * the same pkey replaces the first.
	 */
	private static Map<String, Blog> sBlogDataCache = new HashMap<String, Blog>();
	
	public Blog(){
		
	}
	
	public Blog(JSONObject jsonBlog) throws JSONException {
		// A null object leaves every field at its default, with images empty.
		if (jsonBlog == null) return;
		
		// Missing string fields become null, except mReplyNum, which becomes an empty string so
		// that getBlogReplyNum reads it as 0.
		mPkey = jsonBlog.optString("pkey", null);
		mType = jsonBlog.optString("type", null);
		mBlogContent = jsonBlog.optString("blogContent", null);
		mCreatedDate = jsonBlog.optString("createdDate", null);
		mImage1 = jsonBlog.optString("image1", null);
		mImage2 = jsonBlog.optString("image2", null);
		mLikeNum = jsonBlog.optInt("likeNum", 0);
		mUserLiked = jsonBlog.optString("userLiked", null);
		mUserPKey = jsonBlog.optString("userPkey", null);
		mApprovalStatus = jsonBlog.optString("approvalStatus", null);
		mName = jsonBlog.optString("name", null);
		mGender = jsonBlog.optString("gender", null);
		mAge = jsonBlog.optString("age", null);
		mPhoto = jsonBlog.optString("photo", null);
		mRandomKey = jsonBlog.optString("randomKey", null);
		mReplyNum = jsonBlog.optString("replyNum", "");

		// isNull is also true for a missing key, so a blog without "images" keeps an empty list.
		if (!jsonBlog.isNull("images")) {
			JSONArray imagesJsonArray = jsonBlog.optJSONArray("images");
			for (int i = 0; i < imagesJsonArray.length(); i++) {
				final BlogImage blogImage = new BlogImage(imagesJsonArray.optJSONObject(i));
				blogImage.isListing = jsonBlog.optBoolean("isListing", false); //the flag is read from the blog, not from the image
				images.add(blogImage);
			}
		}
		
	}

	/**
	 * Built once from the author fields and then reused, so later changes to mName or mPhoto,
	 * including those made through addBlog, do not reach the returned Member.
	 */
	public Member getMember(){
		if (member == null){
			member = new Member();
			member.mName = mName;
			member.mPkey = mUserPKey;
			member.mRandomKey = mRandomKey;
			member.mPhoto = mPhoto;
		}
		return member;
	}

	/**
	 * A null mPkey is stored under the null key, which HashMap accepts.
	 */
	public void cacheBlog(){
		if (sBlogDataCache == null){
			sBlogDataCache = new HashMap<>();
		}
		sBlogDataCache.put(mPkey, this);
	}

	public static Blog getBlog(String pkey){
		if (sBlogDataCache == null){
			sBlogDataCache = new HashMap<>();
		}
		return sBlogDataCache.get(pkey);
	}

	/**
	 * Removes and returns whatever Blog is stored under this pkey, which may be a different
	 * instance, or returns null if there is none.
	 */
	public Blog removeBlog(){
		return sBlogDataCache != null? sBlogDataCache.remove(mPkey) : null;
	}

	public static void clearAllBlog(){
		if (sBlogDataCache != null){
			sBlogDataCache.clear();
		}
	}

	/**
	 * Copies every parsed field from blog. The images list is shared rather than copied, and the
	 * cached Member and selectedImagePosition are left unchanged.
	 */
	public void addBlog(Blog blog){
		if (blog == null) return;
		this.mPkey = blog.mPkey;
		this.mType = blog.mType;
		this.mBlogContent = blog.mBlogContent;
		this.mCreatedDate = blog.mCreatedDate;
		this.mImage1 = blog.mImage1;
		this.mImage2 = blog.mImage2;
		this.mLikeNum = blog.mLikeNum;
		this.mUserLiked = blog.mUserLiked;
		this.mUserPKey = blog.mUserPKey;
		this.mApprovalStatus = blog.mApprovalStatus;
		this.mName = blog.mName;
		this.mGender = blog.mGender;
		this.mAge = blog.mAge;
		this.mPhoto = blog.mPhoto;
		this.mRandomKey = blog.mRandomKey;
		this.mReplyNum = blog.mReplyNum;
		this.images = blog.images;
	}

	public int getBlogReplyNum(){
		// Null or empty gives 0; any other non-numeric text throws NumberFormatException.
		return mReplyNum == null || mReplyNum.length() == 0 ? 0 : Integer.parseInt(mReplyNum);
	}

	/**
	 * Adds to the count in place, e.g. "3" with add 2 becomes "5". An empty or null count stays as
	 * it is, and unparsable text is left unchanged.
	 */
	public void addReplyNum(int add){
		if (mReplyNum != null && mReplyNum.length() > 0){
			try{
				mReplyNum = String.valueOf(Integer.parseInt(mReplyNum) + add);
			}catch (Exception e){

			}
		}
	}
	
	/**
	 * Joins name and age with ", ", e.g. "A" and "25" give "A, 25"; an empty name yields just the
	 * age. Both fields must be non-null.
	 */
	public String getNameAndAge()
	{
		String nameAge = "";
		if (mName.length() > 0)
		{
			if (mAge.length() > 0)
			{
				nameAge = mName + ", " + mAge;
			}
			else
				nameAge = mName;
		}
		else
			nameAge = mAge;
		return nameAge;
	}
	
	public boolean isLiked()
	{
		// Only the exact string "1" means liked; null or any other value reads as not liked.
		return mUserLiked != null && mUserLiked.equals("1");
	}
	
	public void setLiked(boolean like)
	{
		if (like)
			mUserLiked = "1";
		else
			mUserLiked = "0";
	}
}
