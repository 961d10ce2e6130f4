/*
 * Provides an on-screen numeric keypad that turns key taps into KeyListener calls, plus an
 * optional row of up to four quick-number shortcuts. At construction, the layout from
 * createKeyboardView is added and bound, every grid child gets this view as its click listener,
 * and the "." and "00" keys are remembered by their text. Taps are routed by view type and label:
 * an image key means backspace, a "清空" label means clear, and any other label is passed on as
 * input. Owners then call setDialogMode, setDotAndDoubleZeroVisibility or setQuickNumber to adapt
 * the keypad.
 */
package com.sankuai.erp.checkout.checkout.widget;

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

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ObjectUtils;

import java.util.List;

public class CheckoutKeyboard extends FrameLayout implements View.OnClickListener {
    /**
     * quick_layout must have at least this many children, since setQuickNumber touches the
     * first four.
     */
    protected static final int QUICK_NUMBER_COUNT = 4;
    protected static final String DOT_TEXT = ".";
    protected static final String DOUBLE_ZERO_TEXT = "00";

    /**
     * Keys are this grid's direct children, and only those present at construction get the click
     * listener.
     */
    @BindView(2131493199)
    GridLayout mGridLayout;
    @BindView(R.id.quick_layout)
    LinearLayout mQuickLayout;

    /**
     * Found by their label during initViews. setDotAndDoubleZeroVisibility dereferences them, so
     * the layout needs keys labelled "." and "00".
     */
    protected TextView dotButton;
    protected TextView doubleZeroButton;
    protected KeyListener keyListener;
    protected QuickNumberListener quickNumberListener;
    protected View rootLayout;

    public interface KeyListener {
        void onKeyInput(CharSequence key);

        void onClear();

        void onBackspace();
    }

    public interface QuickNumberListener {
        void onQuickNumberClick(CharSequence quickNumber);
    }

    public CheckoutKeyboard(Context context) {
        super(context);
        initViews(context);
    }

    public CheckoutKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Overloads rather than overrides View.setOnClickListener, and a later call replaces the
     * single stored listener.
     */
    public void setOnClickListener(KeyListener listener) {
        keyListener = listener;
    }

    public void setOnQuickNumberClickListener(QuickNumberListener listener) {
        quickNumberListener = listener;
    }

    public View getRootLayout() {
        return rootLayout;
    }

    /**
     * Runs from the constructor, so a subclass override of createKeyboardView runs before subclass
     * fields are set. The root is added before binding because ButterKnife searches this view's
     * children.
     */
    private void initViews(Context context) {
        rootLayout = createKeyboardView(context);
        addView(rootLayout);

        ButterKnife.bind(this, this);
        int childCount = mGridLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mGridLayout.getChildAt(i);
            childView.setOnClickListener(this);
            if (childView instanceof TextView) {
                TextView textView = (TextView) childView;
                String content = textView.getText().toString();
                if (ObjectUtils.equalsNullSafe(content, DOT_TEXT)) {
                    dotButton = textView;
                } else if (ObjectUtils.equalsNullSafe(content, DOUBLE_ZERO_TEXT)) {
                    doubleZeroButton = textView;
                }
            }
        }
    }

    /**
     * Inflated without attaching so initViews can add it itself. Subclasses return a different
     * layout here.
     */
    protected View createKeyboardView(final Context context) {
        return LayoutInflater.from(context).inflate(R.layout.checkout_keyboard, this, false);
    }

    @Override
    public void onClick(View v) {
        if (keyListener == null) {
            return;
        }

        // Any image key is treated as backspace. The label check uses the key's current text.
        if (v instanceof ImageView) {
            keyListener.onBackspace();
        } else if (v instanceof TextView) {
            TextView textView = (TextView) v;
            if (ObjectUtils.equalsNullSafe(textView.getText(), "清空")) {
                keyListener.onClear();
            } else {
                keyListener.onKeyInput(textView.getText());
            }
        }
    }

    public void setQuickNumber(List<String> quickNumberList) {
        // A null or empty list hides the whole row.
        if (CollectionUtils.isEmpty(quickNumberList)) {
            mQuickLayout.setVisibility(View.GONE);
            return;
        }
        mQuickLayout.setVisibility(View.VISIBLE);
        // All four slots are hidden first, so slots beyond the list, or holding an empty string,
        // stay hidden. With two numbers, slots 2 and 3 remain gone.
        for (int i = 0; i < QUICK_NUMBER_COUNT; i++) {
            mQuickLayout.getChildAt(i).setVisibility(View.GONE);
        }
        // At most four entries are used, so a six-item list shows its first four.
        int count = quickNumberList.size() < QUICK_NUMBER_COUNT ? quickNumberList.size() : QUICK_NUMBER_COUNT;
        for (int i = 0; i < count; i++) {
            final String quickNumber = quickNumberList.get(i);
            TextView textView = (TextView) mQuickLayout.getChildAt(i);
            if (!TextUtils.isEmpty(quickNumber)) {
                textView.setText(quickNumber);
                textView.setVisibility(View.VISIBLE);
            }
            // The listener captures this slot's string and is replaced on each call. It is set
            // even when the entry is empty.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (quickNumberListener != null) {
                        quickNumberListener.onQuickNumberClick(quickNumber);
                    }
                }
            });
        }
    }

    /**
     * Hides the quick-number row, leaving only the grid.
     */
    public void setDialogMode() {
        mQuickLayout.setVisibility(View.GONE);
    }

    /**
     * Any value other than VISIBLE blanks and disables both keys instead of hiding them, so the
     * grid keeps its shape.
     */
    public void setDotAndDoubleZeroVisibility(int visible) {
        if (visible == View.VISIBLE) {
            dotButton.setText(DOT_TEXT);
            doubleZeroButton.setText(DOUBLE_ZERO_TEXT);
            dotButton.setEnabled(true);
            doubleZeroButton.setEnabled(true);
        } else {
            dotButton.setText("");
            doubleZeroButton.setText("");
            dotButton.setEnabled(false);
            doubleZeroButton.setEnabled(false);
        }
    }
}
