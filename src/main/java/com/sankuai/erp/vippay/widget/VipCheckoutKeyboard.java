/*
 * Checkout keypad as a FrameLayout around an inflated layout with a key grid and a row of
 * quick-amount buttons. Each grid child forwards its click to one KeyboardListener: an ImageView
 * means delete, the text "清空" means clear, and any other text is sent as typed input.
 * setQuickNumber fills up to four quick buttons, each reporting its own string to a
 * QuickNumberListener. The dot and "00" keys are found by their text at startup, so they can later
 * be blanked and disabled together.
 */
package com.sankuai.erp.vippay.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.sankuai.erp.module.vippay.R;

import java.util.List;

/**
 * 会员键盘
 * <p/>
 * 数字 + 清空键 + 删除键
 */

public class VipCheckoutKeyboard extends FrameLayout implements View.OnClickListener {
    /**
     * The quick row must hold at least this many children, since setQuickNumber reads children 0
     * to 3 by index.
     */
    private static final int QUICK_NUMBER_LIMIT = 4;
    private static final String DOT_TEXT = ".";
    private static final String DOUBLE_ZERO_TEXT = "00";

    View rootLayout;
    TextView dotKey;
    TextView doubleZeroKey;
    @BindView(R.id.grid_layout)
    GridLayout mGridLayout;
    @BindView(R.id.quick_layout)
    LinearLayout mQuickLayout;

    /**
     * 键盘数据监听
     */
    private KeyboardListener keyboardListener;

    /**
     * 快捷金额监听
     */
    private QuickNumberListener quickNumberListener;

    public VipCheckoutKeyboard(@NonNull Context context) {
        super(context);
        initView(context);
    }


    public VipCheckoutKeyboard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VipCheckoutKeyboard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VipCheckoutKeyboard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * An overload taking KeyboardListener, separate from View.setOnClickListener; only this one
     * feeds onClick below.
     */
    public void setOnClickListener(KeyboardListener onClickListener) {
        this.keyboardListener = onClickListener;
    }


    public void setOnQuickNumberClickListener(QuickNumberListener quickNumberListener) {
        this.quickNumberListener = quickNumberListener;
    }

    public View getRootLayout() {
        return rootLayout;
    }

    private void initView(Context context) {
        // Inflated against this view without attaching, so it gets this FrameLayout's layout
        // params and is then added explicitly.
        rootLayout = LayoutInflater.from(context).inflate(R.layout.vippay_checkout_keyboard, this, false);
        addView(rootLayout);
        ButterKnife.bind(this, rootLayout);

        // Every grid child gets this click handler; the dot and "00" keys are picked out by their
        // initial text, so setDotAndDoubleZeroVisibility needs both to be present in the layout.
        int childCount = mGridLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mGridLayout.getChildAt(i);
            childAt.setOnClickListener(this);
            if (childAt instanceof TextView) {
                TextView key = (TextView) childAt;
                String text = key.getText().toString();
                if (DOT_TEXT.equals(text)) {
                    dotKey = key;
                } else if (DOUBLE_ZERO_TEXT.equals(text)) {
                    doubleZeroKey = key;
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Without a listener, key presses are ignored.
        if (keyboardListener == null) {
            return;
        }

        // The ImageView test comes first, so an image key always means delete.
        if (view instanceof ImageView) {
            keyboardListener.onDelete();
        } else if (view instanceof TextView) {
            TextView key = (TextView) view;
            if ("清空".equals(key.getText())) {
                keyboardListener.onClear();
            } else {
                // Disabled keys, such as a blanked dot or "00", do not reach here, because
                // disabled views do not fire click events.
                keyboardListener.onNumberClick(key.getText());
            }
        }
    }

    /**
     * 设置快捷数字
     */
    public void setQuickNumber(List<String> number) {
        // Null or empty input hides the whole quick row.
        if (number == null || number.size() == 0) {
            mQuickLayout.setVisibility(View.GONE);
            return;
        }

        mQuickLayout.setVisibility(View.VISIBLE);
        // Hide every slot first so leftovers from an earlier call do not stay visible.
        for (int i = 0; i < QUICK_NUMBER_LIMIT; i++) {
            mQuickLayout.getChildAt(i).setVisibility(View.GONE);
        }
        int quickSize = QUICK_NUMBER_LIMIT;
        // Example: a list of 6 shows only the first 4; a list of 2 shows slots 0 and 1, and slots
        // 2 and 3 stay hidden.
        if (number.size() <= QUICK_NUMBER_LIMIT) {
            quickSize = number.size();
        }
        for (int i = 0; i < quickSize; i++) {
            final String quickNumber = number.get(i);
            TextView childAt = (TextView) mQuickLayout.getChildAt(i);
            // Empty strings keep their slot hidden, so ["10", "", "50"] shows slots 0 and 2 only.
            if (!TextUtils.isEmpty(quickNumber)) {
                childAt.setText(quickNumber);
                childAt.setVisibility(VISIBLE);
            }

            // Each call replaces the slot's click handler; quickNumber is captured per slot, so a
            // click reports that slot's string.
            childAt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(quickNumberListener!=null){
                        quickNumberListener.onQuickNumberClick(quickNumber);
                    }
                }
            });
        }
    }


    /**
     * 设置弹窗模式
     */
    public void setDialogMode() {
        // Only hides the row; a later setQuickNumber with a non-empty list shows it again.
        mQuickLayout.setVisibility(GONE);
    }

    public void setDotAndDoubleZeroVisibility(int visible) {
        // Any value other than VISIBLE, such as GONE or INVISIBLE, takes the blank branch; the
        // keys keep their grid cells, so the layout does not shift.
        if (visible == VISIBLE) {
            dotKey.setText(DOT_TEXT);
            doubleZeroKey.setText(DOUBLE_ZERO_TEXT);
            dotKey.setEnabled(true);
            doubleZeroKey.setEnabled(true);
        } else {
            dotKey.setText("");
            doubleZeroKey.setText("");
            dotKey.setEnabled(false);
            doubleZeroKey.setEnabled(false);
        }
    }


    public interface KeyboardListener {
        void onNumberClick(CharSequence key);

        void onClear();

        void onDelete();
    }


    public interface QuickNumberListener {
        void onQuickNumberClick(CharSequence number);
    }
}
