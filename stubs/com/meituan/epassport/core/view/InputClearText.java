// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A text field with a drawable at its end (the clear or toggle icon); touching the icon calls
 * onToggleClick, which clears the text here.
 */
public class InputClearText extends AppCompatEditText {

    private Drawable toggleDrawable;

    public InputClearText(Context context) {
        super(context);
    }

    public InputClearText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputClearText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setToggleDrawable(Drawable drawable) {
        this.toggleDrawable = drawable;
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }

    public Drawable getToggleDrawable() {
        return toggleDrawable;
    }

    /**
     * Tells the listener after each change of the text.
     */
    public void addTextChangeListener(final TextChangeListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (toggleDrawable != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - toggleDrawable.getBounds().width()) {
            onToggleClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    protected void onToggleClick() {
        setText("");
    }

    public interface TextChangeListener {
        void afterTextChanged(Editable editable);
    }
}
