/*
 * A TextWatcher that groups typed digits with spaces at indices 3 and 8, like "123 4567 8...", by
 * rewriting the bound EditText. onTextChanged handles typing and deleting one character at a time
 * by comparing the new length with the length it last left behind. afterTextChanged then inserts
 * any space still missing at those positions, e.g. after a paste. Each rewrite calls setText,
 * which runs the watcher again on the new text, and moves the cursor to the end.
 */
package com.sankuai.erp.bind.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class GroupSpacingWatcher implements TextWatcher {

    private EditText editText;
    /**
     * Length of the text after the last pass; a new length not greater than this counts as a
     * deletion.
     */
    private int lastLength;
    private boolean isDeleting;

    public GroupSpacingWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 文本长度达到4或9时，输入则在第4、9位插入空格，删除则去掉末尾字符。
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        StringBuffer stringBuffer = new StringBuffer(s);
        // 未处理时长度
        isDeleting = s.length() <= lastLength;

        // 如果是用户输入  没达到预定长度 不插入空格，达到预定长度 插入空格 设置
        if (!isDeleting) {
            if (s.length() == 4 || s.length() == 9) {
                // 插入空格
                if (s.length() == 4) {
                    // Typing "1234" gives length 4, the space goes before the fourth char and the
                    // field becomes "123 4".
                    stringBuffer.insert(3, " ");
                } else {
                    stringBuffer.insert(8, " ");
                }
                // 设置
                editText.setText(stringBuffer.toString());
                editText.setSelection(stringBuffer.length());

            }
        }
        // 如果是用户删除且长度为4或9，删除末尾字符

        if (isDeleting && (s.length() == 4 || s.length() == 9) && s.charAt(s.length() - 1) == ' ') {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            editText.setText(stringBuffer.toString());
            editText.setSelection(stringBuffer.length());

        }

        // Recorded after any rewrite, so the nested pass from setText and the next edit compare
        // against the formatted length.
        lastLength = stringBuffer.length();
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuffer st = new StringBuffer(s);
        if (s.length() >= 4) {
            // Covers text that reaches index 3 without going through onTextChanged's insert step,
            // such as pasted digits.
            if (s.toString().toCharArray()[3] != ' ') {// 如果s中下标3的位置不是空格，就添加一个
                // 插入空格
                st.insert(3, ' ');
                editText.setText(st.toString());
                // 设置光标位置
                editText.setSelection(st.length());

            }
        }
        if (s.length() >= 9) {
            if (s.toString().toCharArray()[8] != ' ') {// 如果s中下标8的位置不是空格，就添加一个
                // 插入空格
                st.insert(8, ' ');
                editText.setText(st.toString());
                // 设置光标位置
                editText.setSelection(st.length());

            }
        }
    }
}
