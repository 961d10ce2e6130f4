/*
 * Builds a full-width popup that holds the custom keyboard view, hands it to a KeyboardController
 * bound to the given edit texts, and shows or dismisses the popup as the user works with those
 * fields. showKeyboard is the entry point. The window it returns is not shown yet; the first click
 * on any bound edit text calls showAt. The popup closes on the keyboard's done key, or on a
 * back-key press in any bound field while it is showing.
 */
package com.sankuai.erp.cashier.bind.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.sankuai.erp.cashier.R;

public class KeyboardPopupWindow extends PopupWindow {
    MyKeyboardView keyboardView;

    /**
     * @param context     context
     * @param popupAnchor anchor view the keyboard popup is shown from
     * @param editTexts   edit text list for keyboard
     */
    @SuppressLint("InflateParams")
    public static KeyboardPopupWindow showKeyboard(Context context, final View popupAnchor, EditText... editTexts) {
        View content = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.bind_dialog_keyboard, null);
        final KeyboardPopupWindow popupWindow = new KeyboardPopupWindow(content);
        MyKeyboardView keyboardView = content.findViewById(R.id.custom_keyboard_view);
        // With this flag set, the underscore key is not drawn, gets no preview, and types nothing.
        keyboardView.underscoreBlocked = true;
        keyboardView.setParentView(popupAnchor);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, so only the keyboard layout's own drawing is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setKeyboardView(keyboardView);
        // Not focusable, so the edit texts keep focus and their cursor while keys are typed into
        // them.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        // The first edit text is the initial target, so at least one must be passed or this index
        // throws.
        KeyboardController keyboardController = new KeyboardController(keyboardView, context, editTexts[0]);
        keyboardController.bindEditTexts(editTexts);
        // The done key reaches this listener through the controller and closes the popup.
        keyboardController.setDismissListener(new KeyboardController.DismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        for (EditText editText : editTexts) {
            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only a back-key down while the popup is showing is consumed. Every other key
                    // returns false so the field handles it as usual.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            return true;
                        }
                    }
                    return false;
                }
            });
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click shows the popup at the anchor again, so it reappears after a
                    // dismissal.
                    popupWindow.showAt(popupAnchor);
                }
            });
        }
        return popupWindow;
    }

    public void setKeyboardView(MyKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    public KeyboardPopupWindow(View contentView) {
        super(contentView);
    }

    public void showAt(View anchor) {
        // Keeps the key-preview position tied to the same view the popup is shown from.
        keyboardView.setParentView(anchor);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

}
