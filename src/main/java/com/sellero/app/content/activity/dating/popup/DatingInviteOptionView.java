/*
 * Drives one row of the dating invite form, working either as a multi-line free-text box or as a
 * single-line field that shows the chosen option's description and asks the delegate to open a
 * picker when tapped. The option list and current selection live in public fields. setListData
 * stores the list and then looks up the selection by id, and each selection change rewrites the
 * text box. Taps on the action area are throttled and report the list and selection to the
 * delegate. Background colour helpers mark the row as invalid or normal, and the getters give the
 * content card's on-screen position and width.
 */
package com.sellero.app.content.activity.dating.popup;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sellero.app.R;
import com.sellero.app.request.DatingTypeList;
import com.sellero.app.request.GeneralHelper;

import java.util.ArrayList;

public class DatingInviteOptionView {
    public static final int Type_Dating_Time = 0;
    public static final int Type_Dating_Location = 1;
    public static final int Type_Dating_Event = 2;
    public static final int Type_Dating_Restaurant = 3;

    public int type;

    public TextView tvTitle;
    public EditText etContent;
    public CardView cvContentBackground;
    public RelativeLayout rlContentAction;
    public LinearLayout llArrowDown;
    private CardView cvBackground;
    private LinearLayout llBackground;

    public ArrayList<DatingTypeList.ListData> listDataArrayList;
    public DatingTypeList.ListData selectedListData;

    private View mView;
    public DatingInviteOptionViewDelegate delegate;

    /**
     * Binds the child views by id, so the inflated layout must contain every one of them; the
     * click listener is attached to rlContentAction immediately.
     */
    public DatingInviteOptionView(final View v) {
        mView = v;
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        etContent = (EditText) v.findViewById(R.id.tvEditContent);
        llArrowDown = (LinearLayout) v.findViewById(R.id.llArrowDown);
        cvContentBackground = (CardView) v.findViewById(R.id.cvContentBackground);
        rlContentAction = (RelativeLayout) v.findViewById(R.id.rlContentAction);
        cvBackground = (CardView) v.findViewById(R.id.cvBackground);
        llBackground = (LinearLayout) v.findViewById(R.id.llBackground);

        rlContentAction.setOnClickListener(new View.OnClickListener() {
            private static final long CLICK_DELAY = 1000;
            private long lastClickTime = 0;

            @Override
            public void onClick(View v) {
                // Ignore repeated clicks within CLICK_DELAY
                long currentTimeMillis = System.currentTimeMillis();
                // Taps at 0 ms and 600 ms: the second one is dropped (600 is not above 1000); a
                // tap at 1200 ms is accepted.
                if (currentTimeMillis - lastClickTime > CLICK_DELAY) {
                    lastClickTime = currentTimeMillis;
                    if (delegate != null) {
                        // selectedListData may be null when nothing matched; both values are
                        // handed over so the delegate can build and preselect a picker.
                        delegate.didInviteOptionViewPressed(DatingInviteOptionView.this, listDataArrayList, selectedListData);
                    }
                }
            }
        });
    }

    /**
     * true turns the row into a five-line free-text box and hides the tap area and arrow; false
     * gives a one-line field with the picker affordances visible.
     */
    public void setIsEditText(boolean editText) {
        if (editText) {
            etContent.setHint(etContent.getContext().getString(R.string.dating_invite_placeholder_inputbox));
            etContent.setMinLines(5);
            etContent.setMaxLines(5);
            rlContentAction.setVisibility(View.GONE);
            llArrowDown.setVisibility(View.GONE);

            etContent.setGravity(Gravity.TOP);
            // The cast requires etContent to sit directly inside a ConstraintLayout; the 15 dp
            // margins are converted to pixels for the current screen density.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) etContent.getLayoutParams();
            layoutParams.topMargin = GeneralHelper.convertDp2Px(etContent.getContext(), 15);
            layoutParams.bottomMargin = GeneralHelper.convertDp2Px(etContent.getContext(), 15);
            etContent.setLayoutParams(layoutParams);

            // Each call with true registers one more watcher on etContent.
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (delegate != null) {
                        // Fires on every change, including text written by setListData through
                        // setText.
                        delegate.didEditTextChanged(charSequence.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        } else {
            etContent.setHint(etContent.getContext().getString(R.string.dating_invite_placeholder_selection));
            etContent.setMinLines(1);
            etContent.setMaxLines(1);
            rlContentAction.setVisibility(View.VISIBLE);
            llArrowDown.setVisibility(View.VISIBLE);
        }
    }

    public void setMinLine(int line) {
        this.etContent.setMinLines(line);
    }

    public void setMaxLine(int line) {
        this.etContent.setMaxLines(line);
    }

    /**
     * The list is stored first because the id lookup below searches listDataArrayList.
     */
    public void setListData(ArrayList<DatingTypeList.ListData> arrayList, String selectedValue) {
        this.listDataArrayList = arrayList;

        setListDataWithID(selectedValue);
    }

    /**
     * Returns the first item whose id equals the given id ignoring case, or null for a null id or
     * no match; a non-null id requires listDataArrayList to be set.
     */
    public DatingTypeList.ListData findListDataWithID(String id) {
        DatingTypeList.ListData listData = null;
        if (id != null) {
            for (DatingTypeList.ListData l : listDataArrayList) {
                if (l.id.equalsIgnoreCase(id)) {
                    listData = l;
                    break;
                }
            }
        }

        return listData;
    }

    public void setListDataWithID(String id) {
        setListData(findListDataWithID(id));
    }

    /**
     * A null item clears both the selection and the visible text.
     */
    public void setListData(DatingTypeList.ListData listData) {
        this.selectedListData = listData;

        if (listData != null) {
            this.etContent.setText(listData.description);
        } else {
            this.etContent.setText("");
        }
    }

    /**
     * Applies the same error colour to all three backgrounds; resetBgColor below restores the
     * normal colour on the same three.
     */
    public void setErrorBgColor() {
        cvContentBackground.setCardBackgroundColor(Color.parseColor("#CD4E53"));
        cvBackground.setCardBackgroundColor(Color.parseColor("#CD4E53"));
        llBackground.setBackgroundColor(Color.parseColor("#CD4E53"));
    }

    public void resetBgColor() {
        cvContentBackground.setCardBackgroundColor(Color.parseColor("#bf9000"));
        cvBackground.setCardBackgroundColor(Color.parseColor("#bf9000"));
        llBackground.setBackgroundColor(Color.parseColor("#bf9000"));
    }

    /**
     * Screen coordinates in pixels, valid only after the card has been laid out.
     */
    public float getSelectionViewX() {
        int[] location = new int[2];
        cvContentBackground.getLocationOnScreen(location);
        return location[0];
    }

    public int getSelectionViewY() {
        int[] location = new int[2];
        cvContentBackground.getLocationOnScreen(location);
        int y = location[1];

        Rect rect = new Rect();
        cvContentBackground.getGlobalVisibleRect(rect);

        return y;
    }

    public float getSelectionViewWidth() {
        return cvContentBackground.getWidth();
    }

    public View getView() {
        return mView;
    }

    public interface DatingInviteOptionViewDelegate {
        default void didInviteOptionViewPressed(DatingInviteOptionView view, ArrayList<DatingTypeList.ListData> list, DatingTypeList.ListData listData) { };
        default void didEditTextChanged(String text) { };
    }
}
