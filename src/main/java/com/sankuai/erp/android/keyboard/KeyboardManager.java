/*
 * A single shared instance takes KeyEvents that the caller forwards through onKeyEvent, keeps only
 * key-up events, and hands each one to registered listeners held by weak references. Each
 * listener's mode decides the conversion. Digit modes match the event against an allowed character
 * set with KeyEvent.getMatch. The function mode compares the HardKey value against a list of
 * names. Raw mode passes the lookup result as is. Entries whose listener has been
 * garbage-collected stay in the list and are skipped.
 */
package com.sankuai.erp.android.keyboard;

import android.support.annotation.IntDef;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 文件描述：键盘管理类，将PAD中系统KeyEvent按键转换成自定义HardKey
 *
 */
public class KeyboardManager {

    //region >==============private fields==============<
    private static final KeyboardManager INSTANCE = new KeyboardManager();
    /**
     * 数字按键
     */
    private static final char[] DIGITS = new char[]{
            '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9',
    };

    /**
     * 数字按键+小数点
     */
    private static final char[] DIGITS_WITH_DOT = new char[]{
            '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', '.',
    };

    /**
     * 功能按键
     */
    private static final String[] FUNCTION_KEY_NAMES = new String[]{
            "F1", "F2", "F3", "F4", "F5",
            "F6", "F7", "F8", "F9", "F10",
            "F11", "F12",
            "DEL", "ENTER",
    };

    /**
     * 可接收并转换的KeyEvent的列表
     */
    private List<WeakReference<HardKeyListener>> listeners;
    //endregion

    private KeyboardManager() {
    }

    /**
     * The instance is created eagerly when the class loads.
     */
    public static KeyboardManager getInstance() {
        return INSTANCE;
    }

    /**
     * 外部手动添加KeyEvent事件监听，并指明监听类型
     *
     * @param keyEvent 外部接收数字类型
     * @param listener 外部接收监听
     */
    public void addListenerWithMode(@KeyboardSource int keyEvent, HardKeyListener listener) {
        // The list is created on first registration, which is why onKeyEvent checks it for null.
        if (listeners == null) {
            this.listeners = new LinkedList<>();
        }
        if (listener == null) {
            return;
        }
        // The mode is stored on the listener itself. Adding the same listener twice adds two
        // references, and the latest mode applies to both, so it receives each event twice.
        listener.mode = keyEvent;
        this.listeners.add(new WeakReference<>(listener));
    }

    /**
     * 外部手动添加KeyEvent事件监听
     *
     * @param listener 外部接收监听
     */
    public void addListener(HardKeyListener listener) {
        // Plain registration uses MODE_ALL, which covers function keys and digits with dot.
        addListenerWithMode(MODE_ALL, listener);
    }

    /**
     * 外部手动填充KeyEvent事件，只处理按键抬起事件
     */
    public void onKeyEvent(KeyEvent keyEvent) {
        if (keyEvent == null) {
            return;
        }
        // Only ACTION_UP is handled, so one key press produces at most one dispatch per listener
        // and mode check.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return;
        }
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        // Iterates over a snapshot so a listener that registers another from onHardKey does not
        // cause a ConcurrentModificationException. The new listener only gets the next event.
        List<WeakReference<HardKeyListener>> listeners = new ArrayList<>(KeyboardManager.this.listeners);
        for (WeakReference<HardKeyListener> wk : listeners) {
            // A collected listener yields null and is skipped; its entry is never removed.
            HardKeyListener listener = wk.get();
            if (listener != null) {
                dispatchToListener(listener, keyEvent);
            }
        }
    }

    /**
     * 系统按键转换，且根据HardKeyListener.mode设置接收按键类型自动转换
     */
    private void dispatchToListener(HardKeyListener listener, KeyEvent keyEvent) {
        if (listener == null || keyEvent == null) {
            return;
        }

        // The mode annotation has source retention only, so an unknown int reaches the default
        // case and the event is dropped. Under MODE_ALL the function-key check runs before the
        // digit check.
        switch (listener.mode) {
            case MODE_ALL:
                dispatchFunctionKey(listener, keyEvent);
                dispatchDigit(DIGITS_WITH_DOT, listener, keyEvent);
                break;
            case MODE_DIGITS:
                dispatchDigit(DIGITS, listener, keyEvent);
                break;

            case MODE_DIGITS_WITH_DOT:
                dispatchDigit(DIGITS_WITH_DOT, listener, keyEvent);
                break;

            case MODE_FUNCTION:
                dispatchFunctionKey(listener, keyEvent);
                break;

            // The result may be null for unmapped codes, and its value is whatever was last stored
            // on that constant.
            case MODE_RAW:
                listener.onHardKey(HardKey.getHardKey(keyEvent));
                break;

            default:
                break;
        }
    }

    /**
     * 分发功能按键事件
     *
     * @param listener 监听回调
     * @param keyEvent 系统按键事件
     */
    private void dispatchFunctionKey(HardKeyListener listener, KeyEvent keyEvent) {
        // Unmapped key codes yield null and nothing is dispatched.
        HardKey hardKey = HardKey.getHardKey(keyEvent);
        if (hardKey == null) {
            return;
        }
        // Function names are distinct, so a match calls the listener once. Numeric-pad constants
        // hold an empty or digit value and never match.
        for (String value : FUNCTION_KEY_NAMES) {
            if (TextUtils.equals(value, hardKey.getKeyValue())) {
                listener.onHardKey(hardKey);
            }
        }
    }

    /**
     * 分发数字按键事件
     *
     * @param chars    ＃{DIGITS,DIGITS_WITH_DOT,...}
     * @param listener 监听回调
     * @param keyEvent 系统按键事件
     */
    private void dispatchDigit(char[] chars, HardKeyListener listener, KeyEvent keyEvent) {
        // getMatch returns the event's character found in chars, or 0 when none is. Example:
        // NUMPAD_5 with DIGITS gives '5' and dispatches KEY_5; NUMPAD_DOT with DIGITS gives 0 and
        // is dropped.
        char value = keyEvent.getMatch(chars);
        if (value != 0) {
            HardKey hardKey = HardKey.getHardKey(keyEvent);
            if (hardKey != null) {
                // Stores the matched character on the shared constant before the callback, so the
                // listener reads the converted value.
                hardKey.setKeyValue(value);
                listener.onHardKey(hardKey);
            }
        }
    }

    /**
     * 系统KeyEvent按键转换模式
     */
    @IntDef({MODE_ALL, MODE_DIGITS, MODE_DIGITS_WITH_DOT, MODE_FUNCTION, MODE_RAW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyboardSource {
    }

    /**
     * 全部按键转换
     */
    public static final int MODE_ALL = 0;

    /**
     * 数字按键转换
     */
    public static final int MODE_DIGITS = 1;
    /**
     * 数字按键+小数点转换
     */
    public static final int MODE_DIGITS_WITH_DOT = 2;

    /**
     * 功能按键转换
     */
    public static final int MODE_FUNCTION = 3;

    /**
     * 原始按键事件
     */
    public static final int MODE_RAW = 4;

    /**
     * 按键回调接口，根据监听mode{@link KeyboardSource}设置对应按键转换类型
     */
    public static abstract class HardKeyListener {
        /**
         * Defaults to 0, which is MODE_ALL. Only addListenerWithMode writes it, through the outer
         * class's access to this private field.
         */
        @KeyboardSource
        private int mode;

        /**
         * Called on whatever thread invokes onKeyEvent; in MODE_RAW the argument may be null.
         */
        public abstract void onHardKey(HardKey hardKey);
    }
}
