/*
 * Numeric keypad for checkout entry that forwards grid presses to a KeyListener and quick-amount
 * presses to a QuickNumberListener. Grid keys are told apart by type and label: an image key
 * deletes, the "清空" label clears, and any other label is sent as typed. The dot and 00 keys are
 * found by label while the view is built, so they can later be blanked and disabled together. Both
 * listeners are read at click time, so they may be set at any point.
 */
package com.sankuai.erp.module.onlineorder.client.widget;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.R2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ObjectUtils;

import java.util.List;

public class CheckoutKeyboard extends FrameLayout implements View.OnClickListener {

    /**
     * setQuickNumber fetches this many quick-row children by index, so the quick layout must hold
     * at least four TextViews.
     */
    private static final int MAX_QUICK_NUMBER = 4;

    private static final String DOT_TEXT = ".";

    private static final String DOUBLE_ZERO_TEXT = "00";

    private View rootView;

    @BindView(R2.id.grid_layout)
    GridLayout mGridLayout; // 键盘部分

    @BindView(R2.id.quick_layout)
    LinearLayout mQuickLayout; // 快速输入部分

    /**
     * Set by label in initView, not by binding; setDotAndDoubleZeroVisibility needs a grid key
     * reading '.' to exist.
     */
    TextView dotView; // 小数点按钮

    TextView doubleZeroView; // 00按钮

    private KeyListener keyListener;

    private QuickNumberListener quickNumberListener;

    /**
     * An overload taking a KeyListener, not View.setOnClickListener; the grid keys keep this
     * widget as their click handler.
     */
    public void setOnClickListener(KeyListener listener) {
        this.keyListener = listener;
    }

    public void setOnQuickNumberClickListener(QuickNumberListener listener) {
        this.quickNumberListener = listener;
    }

    public View getRootLayout() {
        return rootView;
    }

    public CheckoutKeyboard(Context context) {
        super(context);
        initView(context);
    }

    public CheckoutKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without attaching, then added by hand, so rootView is the layout's own root
        // rather than this frame.
        rootView = LayoutInflater.from(context).inflate(R.layout.onlineorder_checkout_keyboard, this, false);

        addView(rootView);
        // Must follow addView so the grid and quick row are found inside the added layout.
        ButterKnife.bind(this, this);

        // 为键盘按键设置点击监听，并记下小数点和00按钮
        int count = mGridLayout.getChildCount();
        for (int index = 0; index < count; index ++) {
            View view = mGridLayout.getChildAt(index);
            view.setOnClickListener(this);

            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                String text = textView.getText().toString();
                // Exact label match; if several keys match, the last one found is kept.
                if (ObjectUtils.equalsNullSafe(text, DOT_TEXT)) {
                    dotView = textView;
                } else if (ObjectUtils.equalsNullSafe(text, DOUBLE_ZERO_TEXT)) {
                    doubleZeroView = textView;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (keyListener == null) return;

        // Type is checked first, so any ImageView key means delete.
        if (v instanceof ImageView) {
            keyListener.onDeleteClick();
        } else if (v instanceof TextView) {
            TextView textView = (TextView) v;

            if (ObjectUtils.equalsNullSafe(textView.getText(), "清空")) {
                keyListener.onCleanClick();
            } else {
                // Digits, '.' and '00' all arrive here as their label; a blanked dot key is
                // disabled and sends nothing.
                keyListener.onNumberClick(textView.getText());
            }
        }
    }

    /**
     * 设置快速按钮
     * @param list
     */
    public void setQuickNumber(final List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            mQuickLayout.setVisibility(GONE);
            return;
        } else {
            mQuickLayout.setVisibility(VISIBLE);
        }

        // Hide every slot first so a shorter list leaves no stale buttons; going from four amounts
        // to two keeps slots 2 and 3 hidden.
        for (int i = 0; i < MAX_QUICK_NUMBER; i++) {
            mQuickLayout.getChildAt(i).setVisibility(GONE);
        }

        // A list of six amounts fills four slots and ignores the last two.
        int quickSize = list.size() <= MAX_QUICK_NUMBER ? list.size() : MAX_QUICK_NUMBER;

        for (int i = 0; i < quickSize; i++) {
            final String quickNumber = list.get(i);
            TextView textView = (TextView) mQuickLayout.getChildAt(i);
            // An empty string leaves its slot hidden, yet the click listener below is still
            // attached.
            if (!TextUtils.isEmpty(quickNumber)) {
                textView.setText(quickNumber);
                textView.setVisibility(VISIBLE);
            }
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (quickNumberListener != null) {
                        quickNumberListener.onQuickNumberClick(quickNumber);
                    }
                }
            });
        }
    }

    /**
     * 设置弹窗模式：收起快速输入
     */
    public void setDialogMode() {
        mQuickLayout.setVisibility(GONE);
    }

    /**
     * 设置弹窗键盘小数点00按钮显隐模式
     * @param visible
     */
    public void setDotAndDoubleZeroVisibility(int visible) {
        // Any value other than View.VISIBLE, including INVISIBLE, blanks and disables both keys;
        // they stay in the grid, keeping its shape.
        if (visible == View.VISIBLE) {
            dotView.setText(DOT_TEXT);
            doubleZeroView.setText(DOUBLE_ZERO_TEXT);
            dotView.setEnabled(true);
            doubleZeroView.setEnabled(true);
        } else {
            dotView.setText("");
            doubleZeroView.setText("");
            dotView.setEnabled(false);
            doubleZeroView.setEnabled(false);
        }
    }

    public interface QuickNumberListener {
        void onQuickNumberClick(CharSequence charSequence);
    }

    public interface KeyListener {

        void onNumberClick(CharSequence charSequence);

        void onDeleteClick();

        void onCleanClick();
    }
}
