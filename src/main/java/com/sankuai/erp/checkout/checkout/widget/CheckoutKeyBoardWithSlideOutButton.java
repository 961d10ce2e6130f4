/*
 * Keypad variant whose layout adds a slide-out key. It shares the parent's listener wiring and
 * differs only in its layout and in how an image key is routed. The parent's initViews inflates
 * the layout through the overridden createKeyboardView and attaches this class's onClick to every
 * grid child.
 */
package com.sankuai.erp.checkout.checkout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.platform.util.ObjectUtils;

public class CheckoutKeyBoardWithSlideOutButton extends CheckoutKeyboard {
    public CheckoutKeyBoardWithSlideOutButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckoutKeyBoardWithSlideOutButton(Context context) {
        super(context);
    }

    /**
     * Called from the parent constructor before this class's fields exist, so it uses only its
     * argument.
     */
    @Override
    protected View createKeyboardView(Context context) {
        return LayoutInflater.from(context)
                .inflate(R.layout.checkout_keyboard_with_slideoutbutton, this, false);
    }

    @Override
    public void onClick(View v) {
        if (keyListener == null) {
            return;
        }

        if (v instanceof ImageView) {
            // Image keys are split by id: the slide-out key calls onSlideOutClick, and any other
            // image key is backspace. The listener set through setOnClickListener must implement
            // SlideOutListener, or the cast fails when the slide-out key is pressed.
            if (v.getId() == R.id.slideout_keyboard) {
                ((SlideOutListener) keyListener).onSlideOutClick();
            } else {
                keyListener.onBackspace();
            }
        } else if (v instanceof TextView) {
            TextView textView = (TextView) v;
            if (ObjectUtils.equalsNullSafe(textView.getText(), "清空")) {
                keyListener.onClear();
            } else {
                keyListener.onKeyInput(textView.getText());
            }
        }
    }

    /**
     * Extends KeyListener so one listener object serves both the normal keys and the slide-out
     * key.
     */
    public interface SlideOutListener extends KeyListener {
        void onSlideOutClick();
    }
}
