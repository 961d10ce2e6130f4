/*
 * Builds and shows an on-screen keyboard as a popup pinned to the bottom of the window that holds
 * an anchor view. createKeyboardPopup inflates the keyboard layout and wires a KeyboardHelper to
 * the given input fields. It also installs listeners on each field: a tap shows the popup, and
 * back or confirm dismiss it. showAt needs the keyboard view stored first by setKeyboardView, and
 * the update and dismiss overrides log and swallow any exception the framework throws.
 */
package com.sankuai.erp.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.util.KeyboardHelper;

/**
 * 软键盘(popupwindow形式)
 *
 */

public class KeyboardPopupWindow extends PopupWindow {

    private static final String TAG = "CustomKeyboardPopupWindow";
    /**
     * Stays null until setKeyboardView is called, and showAt dereferences it.
     */
    PosKeyboardView keyboardView;

    @SuppressLint("InflateParams")
    public static KeyboardPopupWindow createKeyboardPopup(final Context context, final View anchor, EditText... editTexts){
        final View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.widget_keyboard_layout, null);
        final KeyboardPopupWindow keyboardPopup = new KeyboardPopupWindow(contentView);
        PosKeyboardView keyboardView = contentView.findViewById(R.id.custom_keyboard_view);
        keyboardView.skipUnderscore = true;
        keyboardView.setParentView(anchor);

        keyboardPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        keyboardPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        keyboardPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        keyboardPopup.setKeyboardView(keyboardView);
        keyboardPopup.setFocusable(false);
        keyboardPopup.setOutsideTouchable(false);

        final KeyboardHelper keyboardHelper = new KeyboardHelper(keyboardView, context, editTexts[0]);
        keyboardHelper.bindInputFields(editTexts);
        keyboardHelper.setListener(new KeyboardHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                keyboardPopup.dismiss();
            }
        });
        // setOnKeyListener and setOnClickListener replace any listener a field already had, so key
        // or click listeners set on these fields elsewhere stop working.
        for (EditText editText : editTexts) {
            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN
                            && keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back is consumed only while the popup is showing; otherwise false lets
                        // the back press reach the field and activity as usual.
                        if (keyboardPopup != null && keyboardPopup.isShowing()) {
                            keyboardPopup.dismiss();
                            return true;
                        }
                    }
                    return false;
                }
            });
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyboardPopup.showAt(anchor);
                }
            });
        }
        return keyboardPopup;
    }

    public void setKeyboardView(PosKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    /**
     * The view passed here becomes the popup's content view, not a position anchor;
     * createKeyboardPopup passes the inflated keyboard layout.
     */
    public KeyboardPopupWindow(View anchor) {
        super(anchor);
    }

    /**
     * 定位显示
     */
    public void showAt(View anchor) {
        keyboardView.setParentView(anchor);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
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
