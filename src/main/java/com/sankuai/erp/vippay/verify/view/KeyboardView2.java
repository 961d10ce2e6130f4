package com.sankuai.erp.vippay.verify.view;

/**
 * 键盘输入
 */
public interface KeyboardView2 {
    /**
     * 键盘错误
     * @param msgCode
     * @param errMsg
     */
    void showKeyboardError(int msgCode, String errMsg);

    /**
     * 隐藏键盘
     */
    void hideKeyboard();

    /**
     * 显示键盘相关的信息
     * @param statusCode
     * @param msg
     */
    void showKeyboardInfo(int statusCode, String msg);

    /**
     * 键盘显示
     */
    void onKeyboardShown();

    /**
     * 键盘消失
     */
    void onKeyboardHidden();
}
