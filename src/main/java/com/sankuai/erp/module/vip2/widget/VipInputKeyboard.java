/*
 * A numeric keypad view. Keys in a grid report their text to a KeyListener, and an optional row of
 * up to four quick-number buttons reports its text to a QuickNumberListener. initViews inflates
 * the layout, binds the grid and the quick row, makes this view the click handler of every grid
 * child, and remembers the dot and double-zero keys by their text. Those two keys can later be
 * blanked and disabled, and the quick row can be hidden or filled from a list.
 */
package com.sankuai.erp.module.vip2.widget;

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

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.R2;
import com.sankuai.erp.module.vip2.util.VipPromptHelper.CollectionUtils;

import java.util.List;

public class VipInputKeyboard extends FrameLayout implements View.OnClickListener {
    private static final int QUICK_NUMBER_MAX = 4;
    private static final String DOT_TEXT = ".";
    private static final String DOUBLE_ZERO_TEXT = "00";

    @BindView(R2.id.grid_layout)
    GridLayout mGridLayout;
    @BindView(R2.id.quick_layout)
    LinearLayout mQuickLayout;

    TextView dotButton;
    TextView doubleZeroButton;

    private KeyListener keyListener;
    private QuickNumberListener quickNumberListener;

    View rootLayout;

    /**
     * This overload takes a KeyListener and is separate from View.setOnClickListener. Without it,
     * grid clicks are ignored.
     */
    public void setOnClickListener(KeyListener listener) {
        this.keyListener = listener;
    }

    public void setOnQuickNumberClickListener(QuickNumberListener quickNumberListener) {
        this.quickNumberListener = quickNumberListener;
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public interface KeyListener {
        void showInternal();

        void onKeyPressed(CharSequence charSequence);

        void dismissInternal();
    }

    public interface QuickNumberListener {
        void onQuickNumberClick(CharSequence charSequence);
    }

    public VipInputKeyboard(Context context) {
        super(context);
        initViews(context);
    }

    public VipInputKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated without attaching, so it gets layout params from this FrameLayout, then added
        // by hand. ButterKnife then resolves the bound fields under it.
        rootLayout = LayoutInflater.from(context).inflate(R.layout.vip2_keyboard,
                this, false);
        addView(rootLayout);
        ButterKnife.bind(this, rootLayout);

        int childCount = mGridLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mGridLayout.getChildAt(i);
            child.setOnClickListener(this);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                String keyText = textView.getText().toString();
                // The two keys are found by their layout text, so this must run before
                // setDotAndDoubleZeroVisibility can blank them.
                if (DOT_TEXT.equals(keyText)) {
                    dotButton = textView;
                } else if (DOUBLE_ZERO_TEXT.equals(keyText)) {
                    doubleZeroButton = textView;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (keyListener == null) {
            return;
        }
        // Image keys close the keypad. The text key matching vip2_make_empty calls showInternal,
        // and every other text key sends its text as typed.
        if (v instanceof ImageView) {
            keyListener.dismissInternal();
        } else if (v instanceof TextView) {
            String clean = getContext().getString(R.string.vip2_make_empty);
            TextView textView = (TextView) v;
            if (clean.equals(textView.getText())) {
                keyListener.showInternal();
            } else {
                keyListener.onKeyPressed(textView.getText());
            }
        }
    }

    public void setQuickNumber(List<String> quickNumber) {
        // An empty list hides the whole row.
        if (CollectionUtils.isAnyEmpty(quickNumber)) {
            mQuickLayout.setVisibility(View.GONE);
            return;
        }
        mQuickLayout.setVisibility(View.VISIBLE);
        // All four slots are hidden first, so entries from an earlier, longer list do not linger.
        for (int i = 0; i < QUICK_NUMBER_MAX; i++) {
            mQuickLayout.getChildAt(i).setVisibility(View.GONE);
        }

        // Only the first four entries are used: a list of six fills all four slots, and a list of
        // two leaves slots three and four hidden. An empty entry keeps its slot hidden but still
        // gets a listener.
        int size = quickNumber.size() > QUICK_NUMBER_MAX ? QUICK_NUMBER_MAX : quickNumber.size();
        for (int i = 0; i < size; i++) {

            final String number = quickNumber.get(i);
            TextView textView = (TextView) mQuickLayout.getChildAt(i);
            if (!TextUtils.isEmpty(number)) {
                textView.setText(number);
                textView.setVisibility(View.VISIBLE);
            }
            // Captures the entry's own string, so each button reports the value it was given
            // rather than its current slot text.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (quickNumberListener != null) {
                        quickNumberListener.onQuickNumberClick(number);
                    }
                }
            });
        }
    }

    public void setDialogMode() {
        // A later setQuickNumber call with a non-empty list makes the row visible again.
        mQuickLayout.setVisibility(View.GONE);
    }

    public void setDotAndDoubleZeroVisibility(int visibility) {
        // Hidden keys get empty text and are disabled, so a tap produces no click and no empty key
        // press reaches the listener.
        if (visibility == View.VISIBLE) {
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
