package com.sankuai.erp.cashier.bind.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.platform.component.log.Logger2;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

/**
 * Sends keys from a MyKeyboardView into whichever bound EditText is current, and handles shift,
 * delete and done.
 */
public class KeyboardController {

    /**
     * 当前开启键盘功能的EditText
     */
    public EditText currentEditText;

    private MyKeyboardView keyboardView;
    private Context context;
    private Keyboard keyboard;
    /**
     * 0 is lowercase, 1 is uppercase for one character, and 2 is locked uppercase. Each shift
     * press moves 0→1→2→0.
     */
    private int shiftState = 0;
    private DismissListener dismissListener;

    private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {

        /**
         * Called when the user presses a key. This is sent before the {@link #onKey} is called.
         * For keys that repeat, this is only called once.
         *
         * @param primaryCode the unicode of the key being pressed. If the touch is not on a valid
         *                    key, the value will be zero.
         */
        @Override
        public void onPress(int primaryCode) {
            // A blocked underscore gets no preview, and onKey ignores it too.
            if (keyboardView.underscoreBlocked && primaryCode == '_') {
                return;
            }
            keyboardView.showPreview(primaryCode);
        }

        /**
         * Called when the user releases a key. This is sent after the {@link #onKey} is called.
         * For keys that repeat, this is only called once.
         *
         * @param primaryCode the code of the key that was released
         */
        @Override
        public void onRelease(int primaryCode) {
            keyboardView.releaseKey(primaryCode);
        }

        /**
         * Send a key press to the listener.
         *
         * @param primaryCode this is the key that was pressed
         * @param keyCodes    the codes for all the possible alternative keys with the primary code
         *                    being the first. If the primary key
         *                    code is a single
         *                    character such as an alphabet or number or symbol,
         *                    the alternatives will include othercharacters that may be on the
         *                    same key or adjacent keys. These codes are useful to correct for
         *                    accidental presses of a key adjacent to the intended key.
         */
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (currentEditText == null) {
                return;
            }
            if (keyboardView.underscoreBlocked && primaryCode == '_') {
                return;
            }
            Editable editable = currentEditText.getText();
            int start = currentEditText.getSelectionStart();
            // Done only notifies the listener; no text changes.
            if (primaryCode == Keyboard.KEYCODE_DONE) {//最近点击了是隐藏键盘的Key了，那么就隐藏键盘
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {// 如果是删除的Key
                if (editable != null && editable.length() > 0) {
                    if (start > 0) {
                        // Removes the single character before the selection start. At position 0
                        // nothing is removed.
                        editable.delete(start - 1, start);
                    }
                }
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) { // 切换键
                updateShift(-1);
                // Setting the keyboard again redraws the changed labels and icons and maps the
                // shifted codes.
                keyboardView.setKeyboard(keyboard);
            } else { //输出字符
                // In one-shot state, letters are lowercased before the insert. The inserted
                // character still comes from the code recorded in onPress, so it stays uppercase.
                if (shiftState == 1) {
                    // if 是单独点击了切换键，该次输出字符后结束切换
                    updateShift(0);
                    keyboardView.setKeyboard(keyboard);
                }
                // The code recorded by showPreview is inserted, not primaryCode, cast straight to
                // a char.
                editable.insert(start, Character.toString((char) keyboardView.getCurrentCode()));// 插入对应的字符
            }
        }

        /**
         * Sends a sequence of characters to the listener.
         *
         * @param text the sequence of characters to be displayed.
         */
        @Override
        public void onText(CharSequence text) {

        }

        /**
         * Called when the user quickly moves the finger from right to left.
         */
        @Override
        public void swipeLeft() {

        }

        /**
         * Called when the user quickly moves the finger from left to right.
         */
        @Override
        public void swipeRight() {

        }

        /**
         * Called when the user quickly moves the finger from up to down.
         */
        @Override
        public void swipeDown() {

        }

        /**
         * Called when the user quickly moves the finger from down to up.
         */
        @Override
        public void swipeUp() {

        }
    };

    /**
     * Load a keyboard layout with entered MyKeyboardView and Current EditText
     *
     * @param keyboardView  keyboard view layout
     * @param currentEditText current inputting edit text
     */
    public KeyboardController(MyKeyboardView keyboardView, Context context, EditText currentEditText) {
        this.currentEditText = currentEditText;
        this.context = context;
        keyboard = new Keyboard(this.context, R.xml.keyboard);
        this.keyboardView = keyboardView;
        // The context is set before setKeyboard because creating the preview popup needs it.
        this.keyboardView.setContext(this.context);
        this.keyboardView.setKeyboard(keyboard);
        this.keyboardView.setEnabled(true);
        // The framework's preview is turned off; MyKeyboardView shows its own through onPress.
        this.keyboardView.setPreviewEnabled(false);
        this.keyboardView.setOnKeyboardActionListener(keyActionListener);
    }

    private void updateShift(int shiftIndex) {
        // An index from 0 to 2 sets the state to the one before it, so the switch below moves on
        // to exactly that index. For 0, (0+2)%3 = 2, then case 2 goes to 0. Passing -1 just moves
        // one step.
        if (shiftIndex > -1 && shiftIndex < 3) {
            shiftState = (shiftIndex + 2) % 3;
        }
        List<Keyboard.Key> keyList = keyboard.getKeys();
        switch (shiftState) {
            case 0:
                shiftState = 1;
                for (Keyboard.Key oneKey : keyList) {
                    if (oneKey.label != null && isLetter(oneKey.label.toString())) {
                        oneKey.label = oneKey.label.toString().toUpperCase(Locale.ENGLISH);
                        // Letter codes change by 32 to match the case: 'a' (97) becomes 'A' (65).
                        oneKey.codes[0] = oneKey.codes[0] - 32;
                    }
                    // 设置切换键图标
                    if (oneKey.codes[0] == Keyboard.KEYCODE_SHIFT) {
                        oneKey.icon = context.getResources().getDrawable(R.drawable.keyboard_shift_short);
                    }
                }
                break;
            case 1:
                shiftState = 2;
                for (Keyboard.Key oneKey : keyList) {
                    // 设置切换键图标
                    if (oneKey.codes[0] == Keyboard.KEYCODE_SHIFT) {
                        oneKey.icon = context.getResources().getDrawable(R.drawable.keyboard_shift_long);
                    }
                }
                break;
            case 2:
                shiftState = 0;
                for (Keyboard.Key oneKey : keyList) {
                    if (oneKey.label != null && isLetter(oneKey.label.toString())) {
                        oneKey.label = oneKey.label.toString().toLowerCase(Locale.ENGLISH);
                        oneKey.codes[0] = oneKey.codes[0] + 32;
                    }
                    // 设置切换键图标
                    if (oneKey.codes[0] == Keyboard.KEYCODE_SHIFT) {
                        oneKey.icon = context.getResources().getDrawable(R.drawable.keyboard_shift_normal);
                    }
                }
                break;
        }
    }

    /**
     * 判断字符是否为英文字母
     */
    private boolean isLetter(String character) {
        // True for any label that is a run of consecutive letters in "a" to "z", including single
        // letters in either case.
        return "abcdefghijklmnopqrstuvwxyz".contains(character.toLowerCase(Locale.ENGLISH));
    }


    /**
     * 键盘可见时将其隐藏
     */
    public void hide() {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the keyboard's layout space.
            keyboardView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 键盘不可见时将其显示
     */
    public void show() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }
    
    public void attachTo(EditText editText) {
        // This only switches targets once a current edit text exists; the constructor sets the
        // first one.
        if (currentEditText == null) {
            Logger2.warn("keyboard attach failed,currentEditText=" + currentEditText);
            return;
        }
        currentEditText = editText;
        // 屏蔽系统输入法并显示自定义键盘
        disableSoftInput(context.getApplicationContext(), currentEditText);
        show();
    }

    public void bindEditTexts(EditText... editTexts) {
        for (int i = 0; i < editTexts.length; i++) {
            final EditText editText = editTexts[i];
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    attachTo(editText);
                    // Returning false lets the edit text handle the touch as usual, so it still
                    // gets focus and cursor placement.
                    return false;
                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        attachTo(editText);
                    }
                }
            });
        }
    }

    /**
     * 禁止Edittext弹出软件盘，光标依然正常显示。
     */
    public static void disableSoftInput(Context context, EditText editText) {
        // From API 11 on, setShowSoftInputOnFocus(false) keeps the cursor. Before that, or when the
        // method is missing, TYPE_NULL is used instead. Other reflection failures are only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Class<EditText> cls = EditText.class;
                Method method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                editText.setInputType(InputType.TYPE_NULL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
