/*
 * Keypad view that inflates the keyboard layout into itself and routes taps on its grid keys and
 * its quick-number row to two listeners. init makes this object the click handler of every grid
 * child. It also remembers the "." and "00" keys by their labels so they can later be blanked and
 * disabled. onClick sorts taps by view type and label, sending image keys, the "清空" key and all
 * other text keys to different KeyboardListener methods. setQuickNumber fills up to four quick
 * keys, each of which reports its own string to the QuickNumberListener.
 */
package com.sankuai.erp.module.vip.widget;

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

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ObjectUtils;

import java.util.List;

/**
 * 会员相关控件输入的键盘
 */
public class VipInputKeyboard extends FrameLayout implements View.OnClickListener{
    private static final String DOT = ".";
    /**
     * Labels used in init to find the two keys that setDotAndDoubleZeroVisibility toggles.
     */
    private static final String DOUBLE_ZERO = "00";
    /**
     * 快速输入的数字个数
     */
    private static final int QUICK_NUMBER_COUNT = 4;

    @BindView(R.id.grid_layout)
    GridLayout mGridLayout;
    @BindView(R.id.quick_layout)
    LinearLayout mQuickLayout;

    TextView dotButton;
    TextView doubleZeroButton;

    View rootView;
    private KeyboardListener keyboardListener;
    private QuickNumberListener quickNumberListener;

    /**
     * This overloads View.setOnClickListener rather than overriding it, because the parameter type
     * differs; the view's own click listener is untouched.
     */
    public void setOnClickListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public void setOnQuickNumberClickListener(QuickNumberListener keyboardListener) {
        this.quickNumberListener = keyboardListener;
    }

    public View getRootLayout() {
        return rootView;
    }

    public interface KeyboardListener {
        /**
         * 点击了“清空”
         */
        void showIfNotCancelled();

        /**
         * 点击了数字
         *
         * @param text 数字内容
         */
        void onNumberClick(CharSequence text);

        /**
         * 点击了图片按键
         */
        void dismissAll();
    }

    public VipInputKeyboard(Context context) {
        super(context);
        init(context);
    }

    public VipInputKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.v_keyboard, this, false);
        addView(rootView);
        // Binds against this view, so the ids must be inside the layout added just above.
        ButterKnife.bind(this, this);
        int childCount = mGridLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mGridLayout.getChildAt(i);
            childAt.setOnClickListener(this);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                String text = textView.getText().toString();
                // Matching is by label text at inflation time; if the layout has no such keys, the
                // fields stay null.
                if (ObjectUtils.equalsNullSafe(text, DOT)) {
                    dotButton = textView;
                } else if (ObjectUtils.equalsNullSafe(text, DOUBLE_ZERO)) {
                    doubleZeroButton = textView;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored when no listener is set.
        if (keyboardListener == null) {
            return;
        }
        // The image check comes first, so an image key never reaches the text branches.
        if (v instanceof ImageView) {
            keyboardListener.dismissAll();
        } else if (v instanceof TextView) {
            TextView textView = (TextView) v;
            if (ObjectUtils.equalsNullSafe(textView.getText(), "清空")) {
                keyboardListener.showIfNotCancelled();
                return;
            }
            keyboardListener.onNumberClick(textView.getText());
        }
    }

    public void setQuickNumber(List<String> numbers) {
        // A null or empty list hides the whole row.
        if (CollectionUtils.isEmpty(numbers)) {
            mQuickLayout.setVisibility(View.GONE);
            return;
        } else {
            mQuickLayout.setVisibility(View.VISIBLE);
        }

        // Hides all four slots first so entries from an earlier, longer list do not stay visible;
        // the row needs at least four children.
        for (int i = 0; i < QUICK_NUMBER_COUNT; i++) {
            mQuickLayout.getChildAt(i).setVisibility(View.GONE);
        }

        // Example: six numbers show the first four, and two numbers show two.
        int showCount = numbers.size() <= QUICK_NUMBER_COUNT ? numbers.size() : QUICK_NUMBER_COUNT;
        for (int i = 0; i < showCount; i++) {
            // Captured per slot so each click listener sends the string for its own key.
            final String quickNumber = numbers.get(i);
            TextView textView = (TextView) mQuickLayout.getChildAt(i);
            // An empty entry keeps its slot hidden, although the slot still gets a click listener.
            if (!TextUtils.isEmpty(quickNumber)) {
                textView.setText(quickNumber);
                textView.setVisibility(View.VISIBLE);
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

    public interface QuickNumberListener {
        void onQuickNumberClick(CharSequence charSequence);
    }

    /**
     * 弹出对话框样式的键盘 屏蔽输入框上部快速输入数字的区域
     */
    public void setDialogMode() {
        // A later setQuickNumber call with a non-empty list makes the row visible again.
        mQuickLayout.setVisibility(GONE);
    }

    /**
     * 显示小数点和双0
     *
     * @param visibility 是否显示
     */
    public void setDotAndDoubleZeroVisibility(int visibility) {
        if (visibility == VISIBLE) {
            dotButton.setText(".");
            doubleZeroButton.setText("00");
            dotButton.setEnabled(true);
            doubleZeroButton.setEnabled(true);
        } else {
            // Blanking and disabling together stop these keys from passing empty text through
            // onClick.
            dotButton.setText("");
            doubleZeroButton.setText("");
            dotButton.setEnabled(false);
            doubleZeroButton.setEnabled(false);
        }
    }

}
