/*
 * Header bar for the call list that filters by business type and searches by text, and reports
 * both through a HeaderListener. The constructor inflates the layout into this view and wires the
 * clicks. Tapping the type label opens a spinner popup over the business types, and the search
 * button passes the current input to onSearch. The reset button restores the ALL type and an empty
 * input, then calls onClearSearch. The chosen type is kept in mSelectedType, and the arrow icon
 * turns when the popup opens and closes.
 */
package com.sankuai.erp.component.callformeal.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.component.callformeal.R;
import com.sankuai.erp.component.callformeal.constant.CallForMealBusinessType;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.view.SpinnerItemAdapter;
import com.sankuai.erp.widget.view.SpinnerPopup;

import java.util.List;

/**
 * 叫号列表页初始UI
 */

public class CallForMealHeader extends LinearLayout {
    private static final String TAG = "CFM_MainHeader";

    /**
     * Setting a listener is optional; without one, clicks still update the header's own state but
     * nothing is reported.
     */
    public interface HeaderListener {
        void onBusinessTypeSelected(CallForMealBusinessType selectType);
        void onSearch(String searchText);
        void onClearSearch();
    }

    private Context mContext;
    private TextView mTypeText;
    private EditText mSearchInput;
    private Button mSearchButton;
    private Button mResetButton;

    private ImageView mSpinnerArrow;
    private View mSpinnerRoot;

    /**
     * Starts at ALL and changes only through a popup item click or a reset.
     */
    private CallForMealBusinessType mSelectedType = CallForMealBusinessType.ALL;
    /**
     * Popup rows and click positions both index into this list, so its order decides which type
     * each row stands for.
     */
    private List<CallForMealBusinessType> mBusinessTypes = CallForMealBusinessType.toList();
    private HeaderListener mClickListener;

    private SpinnerPopup mSpinnerPopup;

    public CallForMealHeader(Context context) {
        this(context, null);
    }

    public CallForMealHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallForMealHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout's views directly to the header, so
        // findViewById on root finds them.
        View root = LayoutInflater.from(context).inflate(R.layout.callformeal_layout_main_header, this);

        mTypeText = root.findViewById(R.id.callformeal_tv_business_type);
        mSearchInput = root.findViewById(R.id.callformeal_et_search_input);
        mSearchButton = root.findViewById(R.id.callformeal_btn_search);
        mResetButton = root.findViewById(R.id.callformeal_btn_reset_search);
        mSpinnerArrow = root.findViewById(R.id.callformeal_iv_header_spinner_arrow);
        mSpinnerRoot = root.findViewById(R.id.callformeal_iv_header_spinner_root);
        bindListeners();
    }

    private void bindListeners() {
        mTypeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showBusinessTypePopup();
            }
        });

        mSearchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    Logger2.debug(TAG, "onClickSearch");
                    // Sends the raw input text, which is not trimmed and may be empty. The
                    // selected business type is not included and must be read with
                    // getCurSelectedBusinessType.
                    mClickListener.onSearch(getSearchText());
                }
            }
        });

        mResetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local state is cleared before the listener runs, so a listener that reads
                // getSearchText or the selected type sees the reset values.
                resetSearch();
                if (mClickListener != null) {
                    Logger2.debug(TAG, "onClickClear");
                    mClickListener.onClearSearch();
                }
            }
        });
    }

    public CallForMealBusinessType getCurSelectedBusinessType() {
        return mSelectedType;
    }

    public String getSearchText() {
        return mSearchInput.getText().toString();
    }

    public void setHeaderClickListener(HeaderListener listener) {
        mClickListener = listener;
    }

    private void resetSearch() {
        if (mContext != null) {
            mTypeText.setText(CallForMealBusinessType.ALL.description());
            mSelectedType = CallForMealBusinessType.ALL;
            mSearchInput.setText("");
        }
    }

    private void showBusinessTypePopup() {
        if (mContext == null) {
            return;
        }

        // The arrow turns as soon as the popup is requested, and the dismiss listener below turns
        // it back.
        rotateArrow(true);

        // A new popup is built on each tap and stored in mSpinnerPopup so that the item click
        // handler can dismiss it.
        mSpinnerPopup = new SpinnerPopup.SpinnerPopupBuilder<CallForMealBusinessType>()
                .setAnchorView(mSpinnerRoot)
                .setWidth((int) mContext.getResources().getDimension(R.dimen.xn160))
                .setSelectedItem(mSelectedType)
                .setAdapter(new SpinnerItemAdapter<CallForMealBusinessType>(getContext(), mBusinessTypes) {
                    @Override
                    public String getItemText(CallForMealBusinessType item) {
                        return item.description();
                    }

                    @Override
                    public boolean isSameItem(CallForMealBusinessType itemValue1, CallForMealBusinessType itemValue2) {
                        // Items match by description text, so the current selection is found even
                        // when it is a different object with the same description. Two nulls also
                        // match.
                        return (itemValue2 == null && itemValue1 == null) || (itemValue2 != null && itemValue1 != null && itemValue2.description().equals(itemValue1.description()));
                    }
                })
                .setOnItemClickListener(new ItemAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View v, RecyclerView.ViewHolder holder, int pos) {
                        try {
                            // Positions outside the list are ignored, so a stale position cannot
                            // make get throw.
                            if (pos < 0 || pos >= mBusinessTypes.size()) {
                                return;
                            }
                            CallForMealBusinessType selectedType = mBusinessTypes.get(pos);
                            Logger2.debug(TAG, "onClickItem : " + pos);
                            mSelectedType = selectedType;
                            // The label and field are updated before the popup closes and before
                            // the listener hears of the change.
                            mTypeText.setText(mSelectedType.description());
                            mSpinnerPopup.dismiss();

                            if (mClickListener != null) {
                                Logger2.debug(TAG, "onClickBusinessTypeFilter");
                                mClickListener.onBusinessTypeSelected(mSelectedType);
                            }
                        } catch (NumberFormatException e) {
                            Logger2.error(TAG, e);
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int pos) {
                        return false;
                    }
                })
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rotateArrow(false);
                    }
                })
                .build();
    }

    private void rotateArrow(boolean isDown) {
        // With isDown true the arrow animates from 0 to -180 degrees, and with false from -180
        // back to 0, over 100 ms. setFillAfter keeps the final angle after the animation ends.
        float fromDegrees = -90f;
        float toDegrees = 0f;

        if (!isDown) {
            if ("mt".equals("mt")) {
                fromDegrees = 0f;
                toDegrees = -180f;
            } else {
                fromDegrees = 0f;
                toDegrees = -90f;
            }
        } else {
            if ("mt".equals("mt")) {
                fromDegrees = -180f;
            }
        }

        // The pivot uses the arrow's current size, so the turn is centred only after the view has
        // been laid out.
        float pivotX = mSpinnerArrow.getWidth() / 2f;
        float pivotY = mSpinnerArrow.getHeight() / 2f;

        RotateAnimation rotateAnimation = new RotateAnimation(toDegrees, fromDegrees, pivotX, pivotY);
        rotateAnimation.setDuration(100);
        rotateAnimation.setFillAfter(true);
        mSpinnerArrow.startAnimation(rotateAnimation);
    }
}
