package com.sellero.app.content.activity.memberprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.sellero.app.R;
import com.sellero.app.content.activity.blog.list.BlogListingViewHolder;
import com.sellero.app.content.activity.memberprofile.viewholder.MemberProfileButtonAndIGViewHolder;
import com.sellero.app.content.activity.memberprofile.viewholder.MemberProfileDatingViewHolder;
import com.sellero.app.content.activity.memberprofile.viewholder.MemberProfileHashTagViewHolder;
import com.sellero.app.content.activity.memberprofile.viewholder.MemberProfileHeaderViewHolder;
import com.sellero.app.content.activity.memberprofile.viewholder.MemberProfileInfoViewHolder;
import com.sellero.app.content.activity.memberprofile.viewholder.MemberProfilePhotoViewHolder;
import com.sellero.app.content.activity.memberprofile.viewholder.MemberProfileQuestionnaireViewHolder;
import com.sellero.app.databinding.ItemProfileButtonAndIgBinding;
import com.sellero.app.databinding.ItemProfileDatingBinding;
import com.sellero.app.databinding.ItemProfileHashtagBinding;
import com.sellero.app.databinding.ItemProfileHeaderBinding;
import com.sellero.app.databinding.ItemProfileInfoBinding;
import com.sellero.app.databinding.ItemProfilePhotoBinding;
import com.sellero.app.databinding.LayoutItemBlogListBinding;
import com.sellero.app.request.MemberProfileData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows of a member's profile, one view type per MemberProfileData.type. A null entry is the
 * loading row shown while the rest of the profile is on its way. The context must be the
 * profile activity: the photo row needs its fragment manager.
 */
public class MemberProfileItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_LOAD = 0;
    private final int VIEW_PHOTO = 1;
    private final int VIEW_BUTTON_AND_IG = 2;
    private final int VIEW_HEADER = 3;
    private final int VIEW_DATING = 4;
    private final int VIEW_HASHTAG = 5;
    private final int VIEW_PERSONAL_INFO = 6;
    private final int VIEW_QUESTIONNAIRE = 7;
    private final int VIEW_BLOG = 8;

    private Context mContext;
    private ArrayList<MemberProfileData> mDataset;

    public BlogListingViewHolder.BlogListViewHolderClickListener blogListViewHolderClickListener;
    public MemberProfileDatingViewHolder.Delegate datingViewHolderDelegate;

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.pbLoadMore);
        }
    }

    public MemberProfileItemAdapter(Context context, ArrayList<MemberProfileData> dataset) {
        mContext = context;
        mDataset = dataset;
    }

    @Override
    public int getItemViewType(int position) {
        MemberProfileData data = mDataset.get(position);
        if (data == null) {
            return VIEW_LOAD;
        }

        switch (data.type) {
            case MemberProfileData.kMemberDataType_Photo:
                return VIEW_PHOTO;
            case MemberProfileData.kMemberDataType_Button_And_IG:
                return VIEW_BUTTON_AND_IG;
            case MemberProfileData.kMemberDataType_Header:
                return VIEW_HEADER;
            case MemberProfileData.kMemberDataType_Dating:
                return VIEW_DATING;
            case MemberProfileData.kMemberDataType_HashTag:
                return VIEW_HASHTAG;
            case MemberProfileData.kMemberDataType_Personal_Info:
                return VIEW_PERSONAL_INFO;
            case MemberProfileData.kMemberDataType_Questionnaire:
                return VIEW_QUESTIONNAIRE;
            case MemberProfileData.kMemberDataType_Blog:
                return VIEW_BLOG;
            default:
                return VIEW_LOAD;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        switch (viewType) {
            case VIEW_PHOTO:
                return new MemberProfilePhotoViewHolder(ItemProfilePhotoBinding.inflate(inflater, parent, false).getRoot());
            case VIEW_BUTTON_AND_IG:
                return new MemberProfileButtonAndIGViewHolder(ItemProfileButtonAndIgBinding.inflate(inflater, parent, false).getRoot());
            case VIEW_HEADER:
                return new MemberProfileHeaderViewHolder(ItemProfileHeaderBinding.inflate(inflater, parent, false).getRoot());
            case VIEW_DATING:
                return new MemberProfileDatingViewHolder(ItemProfileDatingBinding.inflate(inflater, parent, false).getRoot());
            case VIEW_HASHTAG:
                return new MemberProfileHashTagViewHolder(ItemProfileHashtagBinding.inflate(inflater, parent, false).getRoot());
            case VIEW_PERSONAL_INFO:
                return new MemberProfileInfoViewHolder(ItemProfileInfoBinding.inflate(inflater, parent, false).getRoot());
            case VIEW_QUESTIONNAIRE:
                return new MemberProfileQuestionnaireViewHolder(inflater.inflate(R.layout.item_profile_questionnaire, parent, false));
            case VIEW_BLOG:
                return new BlogListingViewHolder(LayoutItemBlogListBinding.inflate(inflater, parent, false).getRoot());
            default:
                return new ProgressViewHolder(inflater.inflate(R.layout.progressbar_on_load_more, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberProfileData data = mDataset.get(position);

        if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        } else if (holder instanceof MemberProfilePhotoViewHolder) {
            MemberProfileData.MemberProfilePhotoData photoData = (MemberProfileData.MemberProfilePhotoData) data;
            ((MemberProfilePhotoViewHolder) holder).updateData(photoData.mPhotos, photoData.mMember);
        } else if (holder instanceof MemberProfileButtonAndIGViewHolder) {
            ((MemberProfileButtonAndIGViewHolder) holder).updateData(((MemberProfileData.MemberProfileButtonAndIGData) data).mMember);
        } else if (holder instanceof MemberProfileHeaderViewHolder) {
            MemberProfileData.MemberProfileHeaderData headerData = (MemberProfileData.MemberProfileHeaderData) data;
            ((MemberProfileHeaderViewHolder) holder).setTitle(headerData.title, headerData.isQuestionnaire);
        } else if (holder instanceof MemberProfileDatingViewHolder) {
            MemberProfileDatingViewHolder datingViewHolder = (MemberProfileDatingViewHolder) holder;
            datingViewHolder.delegate = datingViewHolderDelegate;
            datingViewHolder.setDatingEvent(((MemberProfileData.MemberProfileDatingData) data).mDatingEvent);
        } else if (holder instanceof MemberProfileHashTagViewHolder) {
            ((MemberProfileHashTagViewHolder) holder).setHashTags(((MemberProfileData.MemberProfileHashTagData) data).mMember);
        } else if (holder instanceof MemberProfileInfoViewHolder) {
            ((MemberProfileInfoViewHolder) holder).setInfo(((MemberProfileData.MemberProfilePersonalInfoData) data).mPersonalInfo);
        } else if (holder instanceof MemberProfileQuestionnaireViewHolder) {
            ((MemberProfileQuestionnaireViewHolder) holder).setQuestionnaireData((MemberProfileData.MemberProfileQuestionnaireData) data);
        } else if (holder instanceof BlogListingViewHolder) {
            BlogListingViewHolder blogListingViewHolder = (BlogListingViewHolder) holder;
            blogListingViewHolder.blogListViewHolderClickListener = blogListViewHolderClickListener;
            blogListingViewHolder.setBlog(((MemberProfileData.MemberProfileBlogData) data).mBlog, BlogListingViewHolder.LIST_TYPE_MEMBER);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof BlogListingViewHolder) {
            Picasso.get().cancelTag(holder);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
