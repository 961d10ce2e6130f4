/*
 * Shows and hides an on-screen POS keyboard view for an EditText. When the keyboard is its
 * parent's only child, the whole parent is shown or hidden; otherwise only the keyboard view
 * changes visibility.
 */
package com.sankuai.erp.bind.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import com.sankuai.erp.widget.util.KeyboardHelper;
import com.sankuai.erp.widget.view.PosKeyboardView;

public class PosKeyboardHelper extends KeyboardHelper {

    private PosKeyboardView keyboardView;

    public PosKeyboardHelper(final PosKeyboardView keyboardView, final Context context, final EditText editText) {
        super(keyboardView, context, editText);
        this.keyboardView = keyboardView;
    }

    @Override
    public void hide() {
        // show has no such check, so it needs a keyboard view passed in.
        if (keyboardView == null) {
            return;
        }
        ViewParent parent = keyboardView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) parent;
            // A parent that holds only the keyboard is collapsed with GONE, so its space goes too.
            if (container.getChildCount() == 1) {
                // 此container只装keyboardView
                container.setVisibility(View.GONE);
                return;
            }
        }
        // 换一种隐藏方式
        keyboardView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void show() {
        ViewParent parent = keyboardView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) parent;
            if (container.getChildCount() == 1) {
                // 此container只装keyboardView
                container.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Undoes either kind of hiding from hide, as the branch matches the same parent check.
        keyboardView.setVisibility(View.VISIBLE);
    }
}
