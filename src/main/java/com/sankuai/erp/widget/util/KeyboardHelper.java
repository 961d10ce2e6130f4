/*
 * Drives an on-screen PosKeyboardView that types into one EditText at a time, and forwards some
 * hardware keys from KeyboardManager into the same handling. Soft key presses reach
 * keyboardListener, which inserts characters at the cursor, deletes before it, confirms through
 * ConfirmListener, or cycles the letter case. Hardware keys pass through mapKeyCode and are
 * replayed on keyboardListener as press, key and release. Case is tracked in shiftState (0 lower,
 * 1 one-shot upper, 2 locked upper). toggleShift rewrites the labels and codes of the shared
 * Keyboard, which must then be set on the view again to redraw. bindInputFields makes fields
 * rebind the helper on touch or focus, and bindEditText suppresses the system IME for each bound
 * field.
 */
package com.sankuai.erp.widget.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sankuai.erp.android.keyboard.HardKey;
import com.sankuai.erp.android.keyboard.KeyboardManager;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.view.PosKeyboardView;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class KeyboardHelper {
    private ConfirmListener listener;
    /**
     * Target of all typed input; replaced by bindEditText.
     */
    public EditText editText;
    private PosKeyboardView keyboardView;

    private Keyboard keyboard;
    private Context context;
    /**
     * Holds 0, 1 or 2 and changes only through toggleShift and setShiftState.
     */
    private int shiftState = 0;

    private KeyboardManager.HardKeyListener hardKeyListener = new KeyboardManager.HardKeyListener() {
        @Override
        public void onHardKey(HardKey event) {
            if (event == null) {
                return;
            }

            if (ObjectUtils.isEmpty(editText)) {
                return;
            }

            if (!editText.isShown()) {
                return;
            }

            // For key code 115 only the case state changes: 1 becomes 0, 2 becomes 1 through a
            // lower-then-raise pair, and 0 stays. The keyboard is then set again so the view
            // redraws.
            if (event.getKeyCode() == 115) { //CapLock按下
                //如果之前是单次大写状态（小写状态保持不变）
                if (shiftState == 1) {
                    //切换为小写
                    toggleShift(0);
                    //如果之前是CapsLock大写状态
                } else if (shiftState == 2) {
                    //切换为单次大写状态
                    toggleShift(0);
                    toggleShift(1);
                }
                keyboardView.setKeyboard(keyboard);
                //直接返回，不输入字符
                return;
            }


            // Unmapped keys come back as Integer.MIN_VALUE and are dropped below.
            int code = mapKeyCode(event.getKeyCode());

            //输入框无焦点且不可触摸获取焦点，或为Shift键时，交给软键盘监听处理
            if ((editText != null && !editText.hasFocus() && !editText.isFocusableInTouchMode()) || code == -1) {
                Log.d(getClass().getName(), "onkeydown " + event.getKeyValue());
                if (code == Integer.MIN_VALUE) {
                    return;
                } else {
                    // Replaying press, key and release mirrors a soft key tap, so preview and
                    // release handling also run.
                    keyboardListener.onPress(code);
                    keyboardListener.onKey(code, null);
                    keyboardListener.onRelease(code);
                }
            }
        }
    };

    private KeyboardView.OnKeyboardActionListener keyboardListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int previewCode) {
            // 开启跳过下划线时忽略下划线键
            if (keyboardView.skipUnderscore && previewCode == '_') {
                return;
            } else {
                keyboardView.showPreview(previewCode);
            }
        }

        /*键盘按键释放*/
        @Override
        public void onRelease(int primaryCode) {
            keyboardView.onKeyReleased(primaryCode);
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // 处理确认，回格，大写切换和字符键的输入
            if (editText == null) {
                return;
            }

            // 开启跳过下划线时忽略下划线键
            if (keyboardView.skipUnderscore && primaryCode == '_') {
                return;
            }

            Editable editable = editText.getText();
            int start = editText.getSelectionStart();

            // KEYCODE_DONE, from the soft key or from Enter through mapKeyCode, only notifies the
            // listener; nothing is typed.
            if (primaryCode == Keyboard.KEYCODE_DONE) {
                if (listener != null) {
                    listener.onConfirm();
                }
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && editable.length() > 0) {
                    // Removes one character before the selection start, and nothing when the
                    // cursor is at position 0.
                    if (start > 0) {
                        // 如果有光标，从光标前删除
                        editable.delete(start - 1, start);
                    }
                }
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                // 循环切换大小写状态并刷新键盘
                toggleShift(-1);
                keyboardView.setKeyboard(keyboard);
            } else {
                // 单次大写输入后自动变回小写
                if (shiftState == 1) {
                    toggleShift(0);
                    keyboardView.setKeyboard(keyboard);
                }

                // 在光标位置插入当前按键字符
                editable.insert(start, Character.toString((char) keyboardView.getCurrentCode()));
            }
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    /**
     * int mapKeyCode(int keyCode)
     * 将硬件按钮映射到软键盘码值
     */
    private int mapKeyCode(int keyCode) {
        // A—Z键映射为小写字母
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            // Uses KEYCODE_A being 29, so KEYCODE_A yields 'a' and KEYCODE_Z yields 'z'.
            return keyCode + 'a' - 29;
        }
        // Shift键
        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
            return Keyboard.KEYCODE_SHIFT;
        }
        // 删除键
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            return Keyboard.KEYCODE_DELETE;
        }
        // 数字键
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // KEYCODE_0 is 7, so 7 + '1' - 8 gives '0', and each digit key maps to its own
            // character.
            return keyCode + '1' - 8;
        }

        // 小键盘数字键码
        if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            // KEYCODE_NUMPAD_0 is 144, so 144 - 96 gives 48, the character '0'.
            return keyCode - 96;
        }
        // 回车键码, 不会根据回车键的值拼接到输入框
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return Keyboard.KEYCODE_DONE;
        }

        // 对于未处理的按键，返回Integer.MIN_VALUE
        return Integer.MIN_VALUE;
    }


    public KeyboardHelper(PosKeyboardView posKeyboardView, Context context, EditText editText) {
        this.editText = editText;
        this.context = context;
        // One Keyboard instance serves the helper's whole lifetime; toggleShift edits its keys in
        // place.
        keyboard = new Keyboard(this.context, R.xml.widget_keyboard);
        keyboardView = posKeyboardView;
        //set parameters
        keyboardView.setContext(this.context);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false); //对于键盘预览打开或关闭
        keyboardView.setOnKeyboardActionListener(keyboardListener); //set KeyboardOnKeyListener
        KeyboardManager.getInstance().addListenerWithMode(4, hardKeyListener);
    }

    /**
     * Advances shiftState from 0 to 1 (letters uppercased, codes minus 32, short shift icon), from
     * 1 to 2 (long icon only) and from 2 to 0 (letters lowercased, codes plus 32, normal icon). A
     * value from 0 to 2 first presets the state through setShiftState, while -1 just advances it.
     * Example: toggleShift(1) presets 0 and ends in 1, and toggleShift(0) presets 2 and ends in 0.
     * Its plus 32 expects the letters to be uppercase at that point.
     */
    private void toggleShift(int value) {
        setShiftState(value);
        List<Keyboard.Key> keys = keyboard.getKeys();
        switch (shiftState) {
            case 0:
                shiftState = 1;
                for (Keyboard.Key key : keys) {
                    if (key.label != null && isLetter(key.label.toString())) {
                        key.label = key.label.toString().toUpperCase(Locale.ENGLISH);
                        // 32 is the gap between ASCII lower and upper case letters, for example
                        // 'a' 97 and 'A' 65.
                        key.codes[0] = key.codes[0] - 32;
                    }
                    if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                        key.icon = context.getResources().getDrawable(R.drawable.widget_keyboard_shift_short);
                    }
                }
                break;
            case 1:
                shiftState = 2;
                for (Keyboard.Key key : keys) {
                    if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                        key.icon = context.getResources().getDrawable(R.drawable.widget_keyboard_shift_long);
                    }
                }
                break;
            case 2:
                shiftState = 0;
                for (Keyboard.Key key : keys) {
                    if (key.label != null && isLetter(key.label.toString())) {
                        key.label = key.label.toString().toLowerCase(Locale.ENGLISH);
                        key.codes[0] = key.codes[0] + 32;
                    }
                    if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                        key.icon = context.getResources().getDrawable(R.drawable.widget_keyboard_shift_normal);
                    }
                }
                break;
        }
    }

    public void setShiftState(int value) {
        //预置状态，使随后的切换得到目标状态：value == 0时为小写，value == 1时为大写
        if (value > -1 && value < 3) {
            // Presets the state one step behind the target: 0 gives 2, 1 gives 0 and 2 gives 1,
            // which toggleShift then advances to 0, 1 and 2. Values outside 0 to 2 leave the state
            // unchanged.
            shiftState = (value + 2) % 3;
        }
    }

    // 是否为字母
    private boolean isLetter(String c) {
        String abc = "abcdefghijklmnopqrstuvwxyz";
        // Compares case-insensitively against the English alphabet by substring.
        return abc.contains(c.toLowerCase(Locale.ENGLISH));
    }

    /*隐藏键盘*/
    public void hide() {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the view's layout space, so surrounding views do not move.
            keyboardView.setVisibility(View.INVISIBLE);
        }
    }

    /*展示键盘*/
    public void show() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /*重新绑定editText*/
    public void bindEditText(EditText editText) {
        if (editText == null) {
            return;
        }

        this.editText = editText;
        // Suppresses the system IME for each newly bound field before showing this keyboard.
        hideSystemKeyboard(context.getApplicationContext(), this.editText);
        show();
    }

    /**
     * Same as bindEditText; callers use this name when showing the keyboard for one field.
     */
    public void showFor(EditText editText) {
        bindEditText(editText);
    }

    /**
     * Same as hide.
     */
    public void hideKeyboard() {
        hide();
    }

    /**
     * Same as bindInputFields; callers use these names.
     */
    public void bindEditTexts(EditText... texts) {
        bindInputFields(texts);
    }

    public void attachEditTexts(EditText... texts) {
        bindInputFields(texts);
    }

    public void registerEditTexts(EditText... texts) {
        bindInputFields(texts);
    }

    /*增加Edit主动响应键盘监听*/
    @SuppressLint("ClickableViewAccessibility")
    public void bindInputFields(EditText... texts) {
        for (int i = 0; i < texts.length; i++) {
            final EditText field = texts[i];

            // The check is exact, so any other input type, including a number type with flags, is
            // replaced.
            if (field.getInputType() != InputType.TYPE_CLASS_NUMBER) {
                field.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            field.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    KeyboardHelper.this.bindEditText(field);
                    // Returning false lets the EditText still handle the touch itself, placing the
                    // cursor and taking focus.
                    return false;
                }
            });
            field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Only gaining focus rebinds; losing focus leaves the helper bound to the
                    // field.
                    if (b) {
                        KeyboardHelper.this.bindEditText(field);
                    }
                }
            });
        }
    }

    public static void hideSystemKeyboard(Context context, EditText editText) {
        //API 11及以上通过反射关闭获取焦点时弹出系统键盘
        if (Build.VERSION.SDK_INT >= 11) {
            // setShowSoftInputOnFocus(false) stops the IME opening on focus. When the method is
            // missing, TYPE_NULL is used instead. Other failures are only logged, and the hide
            // below still runs.
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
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

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Also hides an IME that may already be open for this field's window.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setListener.
     */
    public void setConfirmListener(ConfirmListener listener) {
        setListener(listener);
    }


    /**
     * Called when DONE is pressed on the soft keyboard or Enter arrives from hardware.
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
