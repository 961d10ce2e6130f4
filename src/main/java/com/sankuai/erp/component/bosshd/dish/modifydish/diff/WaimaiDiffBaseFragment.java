/*
 * Base for a full-screen dialog that cannot be cancelled and shows two vertical lists with a
 * description line, a back button and an optional jump link. Subclasses supply the description
 * text, the jump listener and the list contents. Once the view exists, initViews wires the shared
 * widgets, the layout managers and a divider, and only then does the subclass's initData attach
 * adapters. A custom Dialog hides the soft keyboard whenever a touch begins outside every EditText
 * in the root layout.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish.diff;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.R2;
import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils;
import com.sankuai.erp.component.bosshd.common.widget.MaxLinearLayout;
import com.sankuai.erp.component.bosshd.dish.property.DialogWindowHelper;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

import java.util.ArrayList;

public abstract class WaimaiDiffBaseFragment extends BaseMvpDialogFragment {

    /**
     * Root layout; it is also given to the window helper for sizing and searched for EditTexts on
     * each touch.
     */
    @BindView(R2.id.mll_base_diff)
    protected MaxLinearLayout mLayout;

    @BindView(R2.id.iv_diff_back)
    protected ImageView mBackImageView;

    @BindView(R2.id.ll_base_diff_table)
    protected LinearLayout mTableLinearLayout;

    @BindView(R2.id.rv_base_diff_erp)
    protected RecyclerView mErpRecyclerView;

    @BindView(R2.id.rv_base_diff_waimai)
    protected RecyclerView mWaimaiRecyclerView;

    @BindView(R2.id.tv_desc)
    protected TextView mDescTextView;

    @BindView(R2.id.tv_jump)
    protected TextView mJumpTextView;

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_fragment_base_waimai_diff;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first: it sets the layout managers and the divider the subclass's
        // adapters rely on, and it calls getDescText and getJumpListener.
        initViews();
        initData();
    }

    protected abstract void initData();

    @Override
    protected void applyWindowStyle(@NonNull Window window) {
        super.applyWindowStyle(window);
        // After the default style, hands the root layout and the sizes from getDialogWidth and
        // getDialogHeight to the helper.
        DialogWindowHelper.apply(window, mLayout, getDialogWidth(), getDialogHeight());
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            /**
             * 获取屏幕点击事件，判断点击区域,达到编辑框有焦点时不键盘不消失.
             */
            @Override
            public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
                // Only the start of a gesture is checked. Raw coordinates are screen-based,
                // matching getLocationOnScreen in isTouchInEditText; a tap on an EditText keeps
                // the keyboard up, and a tap elsewhere hides it.
                if (ev.getAction() == MotionEvent.ACTION_DOWN && !isTouchInEditText((int) ev.getRawX(), (int) ev.getRawY())) {
                    KeyboardUtils.hideKeyboard(this.getWindow());
                }
                // The event is always forwarded, so hiding the keyboard never swallows the touch.
                return super.dispatchTouchEvent(ev);
            }

        };
        // Neither the back key nor a touch outside dismisses the dialog; the back image closes it
        // by calling dismiss.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // The keyboard starts hidden and, once shown, the window pans rather than resizing.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return dialog;
    }

    @Override
    protected Presenter createPresenter() {
        // Returning null means this dialog runs with no presenter.
        return null;
    }

    /**
     * 判断位置,避免编辑框有焦点情况下键盘隐藏
     */
    private boolean isTouchInEditText(int x, int y) {
        // Before the views are bound there is nothing to test, so the touch counts as outside and
        // the keyboard is hidden.
        if (mLayout == null) {
            return false;
        }
        // Each EditText among the layout's touchable views is tested against its screen rectangle,
        // e.g. at (100, 300) with size 200x48 it contains x 100 to 299 and y 300 to 347.
        ArrayList<View> touchables = mLayout.getTouchables();
        int[] location = new int[2];
        Rect rect = new Rect();
        for (View touchable : touchables) {
            if (touchable instanceof EditText) {
                touchable.getLocationOnScreen(location);
                rect.left = location[0];
                rect.top = location[1];
                rect.right = rect.left + touchable.getWidth();
                rect.bottom = rect.top + touchable.getHeight();
                if (rect.contains(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initViews() {
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDescTextView.setText(getDescText());
        // getJumpListener is called twice, so the listener attached is the one returned by the
        // second call. INVISIBLE rather than GONE keeps the link's space in the layout.
        if (getJumpListener() != null) {
            mJumpTextView.setVisibility(View.VISIBLE);
            mJumpTextView.setOnClickListener(getJumpListener());
        } else {
            mJumpTextView.setVisibility(View.INVISIBLE);
        }
        mErpRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mWaimaiRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // One decoration instance serves both lists; it hides the divider under each list's last
        // item and draws the diff divider drawable.
        DividerItemDecoration2 dividerDecoration = new DividerItemDecoration2(getContext(), DividerItemDecoration2.VERTICAL);
        dividerDecoration.setShowLastDivider(false);
        dividerDecoration.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.bosshd_bg_item_diff_divider));
        mErpRecyclerView.addItemDecoration(dividerDecoration);
        mWaimaiRecyclerView.addItemDecoration(dividerDecoration);
        mErpRecyclerView.setFocusable(false);
        mWaimaiRecyclerView.setFocusable(false);
    }

    @Override
    public int getDialogWidth() {
        // Width comes from a dimension resource, truncated to whole pixels.
        return (int) getContext().getResources().getDimension(R.dimen.xn800);
    }

    @Override
    public int getDialogHeight() {
        // Height follows the content.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Text shown in the description line.
     */
    protected abstract String getDescText();

    /**
     * Returning null hides the jump link.
     */
    protected abstract View.OnClickListener getJumpListener();
}
