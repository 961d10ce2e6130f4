/*
 * Maps a single decimal digit to one Chinese character, which the call voice uses to spell out a
 * pickup number.
 */
package com.sankuai.erp.component.callformeal.voice;

/**
 * 数字转中文
 */
public class ChineseDigits {

    /**
     * 数字转中文，仅考虑0-9数字
     * @param num 0-9的数字
     * @return 对应的中文大写数字，超出范围时为空串
     */
    public static String toChineseDigit(int num) {
        String result = "";
        // This guard returns before the switch, so the default branch is never reached. Each
        // in-range digit maps to exactly one character, which lets callers split the result per
        // character.
        if (num < 0 || num > 9) {
            return "";
        }
        switch (num) {
            case 0:
                result = "菱";
                break;
            case 1:
                result = "壹";
                break;
            case 2:
                result = "贰";
                break;
            case 3:
                result = "叁";
                break;
            case 4:
                result = "肆";
                break;
            case 5:
                result = "伍";
                break;
            case 6:
                result = "陆";
                break;
            case 7:
                result = "柒";
                break;
            case 8:
                result = "捌";
                break;
            case 9:
                result = "玖";
                break;
            default:
                break;
        }
        return result;
    }
}
