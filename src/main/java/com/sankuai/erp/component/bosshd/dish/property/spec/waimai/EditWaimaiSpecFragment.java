/*
 * Runs the waimai spec editing dialog, which holds a horizontal, snapping list of spec rows plus
 * back and save buttons. Save hands the adapter's live list to EditWaimaiSpecPresenter. The
 * presenter answers through showResult: on success or an invalid item the fragment reports to its
 * DishModifyCallback and closes, and on a missing field it shows a toast naming the row. setSpecs
 * must be called before the view is created, because initViews reads specs only once. The dialog
 * also hides the soft keyboard whenever a touch starts outside every edit text.
 */
package com.sankuai.erp.component.bosshd.dish.property.spec.waimai;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.MaxLinearLayout;
import com.sankuai.erp.component.bosshd.common.widget.recyclerview.FocusLinearLayoutManager;
import com.sankuai.erp.component.bosshd.common.widget.recyclerview.snaphelper.GravitySnapHelper;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;
import com.sankuai.erp.component.bosshd.dish.modifydish.DishModifyCallback;
import com.sankuai.erp.component.bosshd.dish.property.DialogWindowHelper;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

import java.util.ArrayList;
import java.util.List;

public class EditWaimaiSpecFragment extends BaseMvpDialogFragment implements SpecContract.ResultView {

    @BindView(R.id.mll_spec)
    MaxLinearLayout mLayout;
    @BindView(R.id.iv_back)
    ImageView mBackImageView;
    @BindView(R.id.tv_title)
    TextView mTitleTextView;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.bt_save)
    TextView mSaveButton;

    /**
     * These codes are shared with the presenter. Codes 2 to 4 name the missing field, and
     * showResult receives the one-based row index alongside them.
     */
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_EMPTY_PRICE = 2;
    public static final int RESULT_EMPTY_BOX_PRICE = 3;
    public static final int RESULT_EMPTY_BOX_NUM = 4;
    public static final int RESULT_INVALID_ITEM = 5;

    /**
     * Handed to the adapter without copying, so row edits change these same objects.
     */
    private List<DishSkuV2> specs;
    private EditWaimaiSpecAdapter adapter;
    private DishModifyCallback callback;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_fragment_base_dish_property;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    protected void applyWindowStyle(@NonNull Window window) {
        super.applyWindowStyle(window);
        setStyle(STYLE_NO_TITLE, 0);
        DialogWindowHelper.apply(window, mLayout, getDialogWidth(), getDialogHeight());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            // Hide the soft keyboard when a touch starts outside every edit text
            @Override
            public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
                // Only ACTION_DOWN is checked, so the keyboard hides once at the start of a
                // gesture. The event is still passed to super so taps keep working.
                if (ev.getAction() == MotionEvent.ACTION_DOWN &&
                        !isTouchInsideEditText((int) ev.getRawX(), (int) ev.getRawY())) {
                    KeyboardUtils.hideKeyboard(getWindow());
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        // With both cancel paths off, the dialog closes only through dismiss, called from the back
        // button or from showResult.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // The keyboard starts hidden, and when it does open the window pans instead of
            // resizing.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return dialog;
    }

    /**
     * Compares raw screen coordinates with each EditText's on-screen bounds. For example, a 300x60
     * field at (100, 200) matches x from 100 to 399 and y from 200 to 259, because Rect.contains
     * excludes the right and bottom edges.
     */
    private boolean isTouchInsideEditText(int x, int y) {
        // Before the views are bound, every touch counts as outside, so the keyboard is hidden.
        if (mLayout == null) {
            return false;
        }
        ArrayList<View> touchables = mLayout.getTouchables();
        int[] location = new int[2];
        Rect rect = new Rect();
        for (View v : touchables) {
            if (v instanceof EditText) {
                v.getLocationOnScreen(location);
                rect.left = location[0];
                rect.top = location[1];
                rect.right = location[0] + v.getWidth();
                rect.bottom = location[1] + v.getHeight();

                if (rect.contains(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initViews() {
        mTitleTextView.setText(this.getString(R.string.bosshd_dish_waimai_spec_title));

        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Saving does not close the dialog by itself. Whether it closes depends on the result the
        // presenter reports.
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EditWaimaiSpecPresenter) presenter).submitSpecs(adapter.getItems());
            }
        });

        adapter = new EditWaimaiSpecAdapter();

        mRecyclerView.setLayoutManager(new FocusLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);

        // Snaps the horizontal list so the nearest row aligns with its start edge.
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(mRecyclerView);

        // A missing spec list becomes an empty one, so the adapter and the save path always get a
        // non-null list.
        if (specs == null) {
            adapter.setItems(new ArrayList<DishSkuV2>());
        } else {
            adapter.setItems(specs);
        }
    }

    protected EditWaimaiSpecPresenter buildPresenter() {
        return new EditWaimaiSpecPresenter(this);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public int getDialogWidth() {
        return (int) getContext().getResources().getDimension(R.dimen.xn800);
    }

    @Override
    public int getDialogHeight() {
        return (int) getContext().getResources().getDimension(R.dimen.yn574);
    }

    @Override
    public void showResult(int result, int index) {

        switch (result) {
            // Reports 7 with the edited list, then closes.
            case RESULT_SUCCESS:
                notifyResult(7);
                dismiss();
                break;
            // For the three missing-field codes the dialog stays open and the toast is formatted
            // with the row index, e.g. 2 for the second spec.
            case RESULT_EMPTY_PRICE:
                ToastUtils.showShortFormat(getString(R.string.bosshd_dish_waimai_spec_toast_failed_empty_price), index);
                break;
            case RESULT_EMPTY_BOX_PRICE:
                ToastUtils.showShortFormat(getString(R.string.bosshd_dish_waimai_spec_toast_failed_empty_box_price), index);
                break;
            case RESULT_EMPTY_BOX_NUM:
                ToastUtils.showShortFormat(getString(R.string.bosshd_dish_waimai_spec_toast_failed_empty_box_num), index);
                break;
            // Reports 2, which notifyResult pairs with a new empty list, then closes.
            case RESULT_INVALID_ITEM:
                notifyResult(2);
                dismiss();
                break;
            // Any other code closes without reporting.
            default:
                dismiss();
                break;
        }
    }

    /**
     * Does nothing without a callback. Result 2 sends a new empty list, and every other result
     * sends the adapter's live list.
     */
    private void notifyResult(int result) {
        if (callback != null) {
            if (2 == result) {
                callback.onResult(result, new ArrayList<DishSkuV2>());
            } else {
                callback.onResult(result, adapter.getItems());
            }
        }
    }

    public void setSpecs(List<DishSkuV2> specs) {
        this.specs = specs;
    }

    public void setCallback(DishModifyCallback callback) {
        this.callback = callback;
    }
}
