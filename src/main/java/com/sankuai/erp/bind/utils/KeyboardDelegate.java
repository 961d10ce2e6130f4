package com.sankuai.erp.bind.utils;

import android.widget.EditText;

import com.sankuai.erp.bind.widget.PosKeyboardHelper;

/**
 * description: 键盘代理
 */
public interface KeyboardDelegate {

    /**
     * description: 隐藏虚拟键盘
     */
    void hideKeyboard();

    /**
     * description: 获取键盘工具代理
     *
     * @param editText 关联处理类的输入框
     * @return 键盘工具类
     */
    PosKeyboardHelper getKeyboardUtil(EditText editText);
}
