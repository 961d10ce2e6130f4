/*
 * Shows a small panel of answer text below an anchor view. The static factory inflates the layout
 * and sets the text. It sets up a window that neither takes focus nor receives touches, with a
 * fixed width and a height that follows the content. show then drops it below the anchor. The
 * update and dismiss overrides catch any exception from the platform call and log it, so it does
 * not reach the caller.
 */
package com.sankuai.erp.component.bosshd.shop.business.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.platform.component.log.Logger2;

public class AnswerWindow extends PopupWindow {

    private static final String TAG = "AnswerWindow";

    public static AnswerWindow create(Context context, CharSequence answer) {
        AnswerWindow answerWindow = new AnswerWindow();

        View contentView = LayoutInflater.from(context).inflate(R.layout.bosshd_float_answer_layout, null);
        TextView answerText = contentView.findViewById(R.id.bosshd_float_answer_text);
        answerText.setText(answer);

        answerWindow.setContentView(contentView);
        answerWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bosshd_popup_window_shadow));
        // Neither focusable nor touchable, so key and touch input keep going to the window
        // underneath while the answer is shown.
        answerWindow.setFocusable(false);
        answerWindow.setTouchable(false);
        answerWindow.setOutsideTouchable(true);
        answerWindow.setWidth(context.getResources().getDimensionPixelSize(R.dimen.xn320));
        // The width stays fixed, so a longer answer makes the panel grow downward instead of
        // wider.
        answerWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        return answerWindow;
    }

    public void show(View anchorView) {
        showAsDropDown(anchorView);
    }

    @Override
    public void update() {
        try {
            super.update();
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        try {
            super.update(x, y, width, height, force);
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
    }

}
