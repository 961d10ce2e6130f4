/*
 * A TextWatcher that records the span of the latest insertion in onTextChanged and uses it in
 * afterTextChanged. Each pass first deletes one run of characters accepted by
 * ChineseCharUtils.isChineseChar and stops there. Only when none is found does it cut the part
 * beyond maxLength from the end of the latest insertion. Its deletions fire the watcher again, so
 * remaining runs and the length check are handled in later passes.
 */
package com.sankuai.erp.component.bosshd.common.widget.edittext;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.sankuai.erp.component.bosshd.common.util.ChineseCharUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;

/**
 * 该类用于限制 输入字符的长度
 * 以及在文本修改之后过滤超过长度的输入
 */
public class MaxLengthWatcher implements TextWatcher {

    /**
     * 变化开始的位置
     */
    private int changeStart;
    /**
     * 变化的字符数
     */
    private int changeCount;
    /**
     * 允许输入的最大长度
     */
    private int maxLength = Integer.MAX_VALUE;

    /**
     * Leaves maxLength at Integer.MAX_VALUE, so only the character filtering applies.
     */
    public MaxLengthWatcher() {
    }

    public MaxLengthWatcher(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters just inserted. A pure deletion inside the inserted
        // range shrinks that range instead of replacing it.
        if (count == 0 && before > 0 && start >= changeStart
                && start + before <= changeStart + changeCount) {
            changeCount -= before;
        } else {
            changeStart = start;
            changeCount = count;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean containChineseChar = deleteMatchingRun(editable);
        if (containChineseChar) {
            return;
        }
        /** 输入的字符数大于设置的最大字符数 */
        if (editable.length() > maxLength) {
            ToastUtils.showShort(String.format("最多只能输入%s个字符", String.valueOf(maxLength)));
            /** 输入的字符数和允许输入的最大长度的差值 */
            int retain = editable.length() - maxLength;
            /** 被删除的字符的起始位置 */
            int start = changeStart + changeCount - (editable.length() - maxLength);
            // When the excess reaches back before index 0, nothing is deleted and only the toast
            // is shown.
            if (start >= 0 && retain > 0) {
                editable.delete(start, retain + start);
                Selection.setSelection(editable, editable.length());
            }
        }
    }

    /**
     * Deletes only the first contiguous run of matching characters: with matches at 1, 2 and 4,
     * this pass removes 1 and 2, and the re-fired watcher removes the rest.
     */
    private boolean deleteMatchingRun(Editable editable) {
        boolean hasChineseCharacter;
        int matchFirstIndex = indexOfFirstMatch(editable);
        hasChineseCharacter = (matchFirstIndex >= 0);
        if (hasChineseCharacter) {
            int matchLength = 0;
            for (int i = matchFirstIndex; i < editable.length(); ++i) {
                if (ChineseCharUtils.isChineseChar(editable.charAt(i))) {
                    matchLength++;
                } else {
                    break;
                }
            }
            editable.delete(matchFirstIndex, matchFirstIndex + matchLength);
        }
        return hasChineseCharacter;
    }

    private int indexOfFirstMatch(Editable editable) {
        int len = editable.length();
        for (int i = 0; i < len; ++i) {
            char c = editable.charAt(i);
            if (ChineseCharUtils.isChineseChar(c)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 移除字符串最前面的所有空格
     *
     * @param s String Editable
     * @return boolean 真表示有移除空格
     */
    protected boolean trimLeadingSpaces(Editable s) {
        boolean res = false;
        // Deletes spaces one at a time from index 0 until the text is empty or starts with a
        // non-space.
        while (s.length() > 0 && ' ' == s.charAt(0)) {
            s.delete(0, 1);
            res = true;
        }
        return res;
    }
}
