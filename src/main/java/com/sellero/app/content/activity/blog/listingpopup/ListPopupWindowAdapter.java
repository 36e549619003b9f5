package com.sellero.app.content.activity.blog.listingpopup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import com.sellero.app.databinding.ItemPopupmenuRowBinding;
import com.sellero.app.request.GeneralHelper;

import java.util.List;

/**
 * Rows of the small option list shown under a blog or profile "more" button. Each row is one
 * item_popupmenu_row; a tap closes the list and reports the row's position.
 */
public class ListPopupWindowAdapter extends BaseAdapter {

    public interface OnClickDeleteButtonListener {
        void onClickDeleteButton(int position);
    }

    private Context mContext;
    private List<String> mDataset;
    private OnClickDeleteButtonListener mListener;
    private ListPopupWindow mPopupWindow;

    public ListPopupWindowAdapter(Context context, List<String> dataset, OnClickDeleteButtonListener listener) {
        mContext = context;
        mDataset = dataset;
        mListener = listener;
    }

    public static void showListPopupWindow(Activity activity, View anchorView, List<String> dataset, OnClickDeleteButtonListener listener) {
        ListPopupWindow popupWindow = new ListPopupWindow(activity);
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(activity, dataset, listener);
        adapter.mPopupWindow = popupWindow;

        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(anchorView);
        popupWindow.setContentWidth(GeneralHelper.convertDp2Px(activity, 180));
        popupWindow.setModal(true);
        popupWindow.show();
    }

    @Override
    public int getCount() {
        return mDataset.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataset.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemPopupmenuRowBinding binding = convertView == null
                ? ItemPopupmenuRowBinding.inflate(LayoutInflater.from(mContext), parent, false)
                : ItemPopupmenuRowBinding.bind(convertView);

        binding.textTitle.setText(mDataset.get(position));
        binding.mainLayout.setOnClickListener(v -> {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
            if (mListener != null) {
                mListener.onClickDeleteButton(position);
            }
        });

        return binding.getRoot();
    }
}
