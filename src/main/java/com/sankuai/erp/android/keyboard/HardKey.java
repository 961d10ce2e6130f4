/*
 * Maps Android key codes to enum constants for numeric-pad digits and dot, F1–F12, backspace,
 * numeric-pad enter, letters, both shift keys and top-row digits. Each constant stores its key
 * code, the system name from KeyEvent.keyCodeToString, and a value string. getHardKey finds the
 * constant for an event by scanning every constant. The value is mutable state on the shared enum
 * constant, so a value written through setKeyValue is seen by every later reader of that constant.
 */
package com.sankuai.erp.android.keyboard;

import android.view.KeyEvent;

/**
 * 文件描述：PAD按键
 *
 */
public enum HardKey {
    //region >==============数字按键==============<

    KEY_0(KeyEvent.KEYCODE_NUMPAD_0),
    /**
     * Numeric-pad constants use the one-argument constructor, so their value stays empty until
     * setKeyValue stores a matched character.
     */
    KEY_1(KeyEvent.KEYCODE_NUMPAD_1),
    KEY_2(KeyEvent.KEYCODE_NUMPAD_2),
    KEY_3(KeyEvent.KEYCODE_NUMPAD_3),
    KEY_4(KeyEvent.KEYCODE_NUMPAD_4),
    KEY_5(KeyEvent.KEYCODE_NUMPAD_5),
    KEY_6(KeyEvent.KEYCODE_NUMPAD_6),
    KEY_7(KeyEvent.KEYCODE_NUMPAD_7),
    KEY_8(KeyEvent.KEYCODE_NUMPAD_8),
    KEY_9(KeyEvent.KEYCODE_NUMPAD_9),
    KEY_DOT(KeyEvent.KEYCODE_NUMPAD_DOT),

    //endregion

    //region >==============功能按键==============<


    KEY_F1(KeyEvent.KEYCODE_F1, "F1"),
    KEY_F2(KeyEvent.KEYCODE_F2, "F2"),
    KEY_F3(KeyEvent.KEYCODE_F3, "F3"),
    KEY_F4(KeyEvent.KEYCODE_F4, "F4"),
    KEY_F5(KeyEvent.KEYCODE_F5, "F5"),
    KEY_F6(KeyEvent.KEYCODE_F6, "F6"),
    KEY_F7(KeyEvent.KEYCODE_F7, "F7"),
    KEY_F8(KeyEvent.KEYCODE_F8, "F8"),
    KEY_F9(KeyEvent.KEYCODE_F9, "F9"),
    KEY_F10(KeyEvent.KEYCODE_F10, "F10"),
    KEY_F11(KeyEvent.KEYCODE_F11, "F11"),
    KEY_F12(KeyEvent.KEYCODE_F12, "F12"),

    /**
     * KEYCODE_DEL is Android's backspace code; its value "DEL" matches an entry in
     * KeyboardManager's function-key names.
     */
    KEY_DEL(KeyEvent.KEYCODE_DEL, "DEL"),//删除键
    /**
     * Only the numeric-pad enter code is mapped; the main KEYCODE_ENTER matches no constant, so
     * getHardKey returns null for it.
     */
    KEY_ENTER(KeyEvent.KEYCODE_NUMPAD_ENTER, "ENTER"),

    //endregion

    //region >==============字母按键==============<

    KEY_A(KeyEvent.KEYCODE_A, "a"),
    KEY_B(KeyEvent.KEYCODE_B, "b"),
    KEY_C(KeyEvent.KEYCODE_C, "c"),
    KEY_D(KeyEvent.KEYCODE_D, "d"),
    KEY_E(KeyEvent.KEYCODE_E, "e"),
    KEY_F(KeyEvent.KEYCODE_F, "f"),
    KEY_G(KeyEvent.KEYCODE_G, "g"),
    KEY_H(KeyEvent.KEYCODE_H, "h"),
    KEY_I(KeyEvent.KEYCODE_I, "i"),
    KEY_J(KeyEvent.KEYCODE_J, "j"),
    KEY_K(KeyEvent.KEYCODE_K, "k"),
    KEY_L(KeyEvent.KEYCODE_L, "l"),
    KEY_M(KeyEvent.KEYCODE_M, "m"),
    KEY_N(KeyEvent.KEYCODE_N, "n"),
    KEY_O(KeyEvent.KEYCODE_O, "o"),
    KEY_P(KeyEvent.KEYCODE_P, "p"),
    KEY_Q(KeyEvent.KEYCODE_Q, "q"),
    KEY_R(KeyEvent.KEYCODE_R, "r"),
    KEY_S(KeyEvent.KEYCODE_S, "s"),
    KEY_T(KeyEvent.KEYCODE_T, "t"),
    KEY_U(KeyEvent.KEYCODE_U, "u"),
    KEY_V(KeyEvent.KEYCODE_V, "v"),
    KEY_W(KeyEvent.KEYCODE_W, "w"),
    KEY_X(KeyEvent.KEYCODE_X, "x"),
    KEY_Y(KeyEvent.KEYCODE_Y, "y"),
    KEY_Z(KeyEvent.KEYCODE_Z, "z"),

    /**
     * Both shift constants carry the value "shift", so comparing values cannot tell them apart;
     * keyCode can.
     */
    KEY_SHIFT_LEFT(KeyEvent.KEYCODE_SHIFT_LEFT, "shift"),
    KEY_SHIFT_RIGHT(KeyEvent.KEYCODE_SHIFT_RIGHT, "shift"),

    //endregion

    //region >===========键盘上方数字按键===========<

    KEY_TOP_NUM_0(KeyEvent.KEYCODE_0, "0"),
    /**
     * Top-row digits get their digit as a fixed value at construction, unlike the numeric-pad
     * digits.
     */
    KEY_TOP_NUM_1(KeyEvent.KEYCODE_1, "1"),
    KEY_TOP_NUM_2(KeyEvent.KEYCODE_2, "2"),
    KEY_TOP_NUM_3(KeyEvent.KEYCODE_3, "3"),
    KEY_TOP_NUM_4(KeyEvent.KEYCODE_4, "4"),
    KEY_TOP_NUM_5(KeyEvent.KEYCODE_5, "5"),
    KEY_TOP_NUM_6(KeyEvent.KEYCODE_6, "6"),
    KEY_TOP_NUM_7(KeyEvent.KEYCODE_7, "7"),
    KEY_TOP_NUM_8(KeyEvent.KEYCODE_8, "8"),
    KEY_TOP_NUM_9(KeyEvent.KEYCODE_9, "9"),

    //endregion
    ;


    /**
     * Key codes are distinct across all constants, so a code matches at most one constant.
     */
    private final int keyCode;
    /**
     * 按键原始字符
     */
    private String keyString = "";

    /**
     * 按键转换字符
     */
    private String keyValue = "";

    HardKey(int keyCode) {
        this.keyCode = keyCode;
        // keyString holds the system name, for example "KEYCODE_NUMPAD_0" for KEY_0.
        this.keyString = KeyEvent.keyCodeToString(keyCode);
    }

    HardKey(int keyCode, String keyValue) {
        // Chains to the one-argument constructor so keyString is filled in before the empty value
        // is replaced.
        this(keyCode);
        this.keyValue = keyValue;
    }

    /**
     * Linear scan over values(); returns null when no constant matches, for example for
     * KEYCODE_ENTER. keyEvent must not be null.
     */
    public static HardKey getHardKey(KeyEvent keyEvent) {
        HardKey hardKey = null;

        //做一下遍历
        for (HardKey key : HardKey.values()) {
            if (key.keyCode == keyEvent.getKeyCode()) {
                return key;
            }
        }
        return hardKey;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public String getKeyString() {
        return keyString;
    }

    public String getKeyValue() {
        return keyValue;
    }

    /**
     * Writes onto the shared constant, so after a dispatch of '5' KEY_5 reports "5" to every later
     * caller until it is overwritten.
     */
    public void setKeyValue(char charValue) {
        this.keyValue = String.valueOf(charValue);
    }

    @Override
    public String toString() {
        return "HardKey{" +
                "keyCode=" + keyCode +
                ", keyString='" + keyString + '\'' +
                ", keyValue='" + keyValue + '\'' +
                '}';
    }
}
