/*
 * An input filter that cuts typed characters so the text after the decimal point never exceeds the
 * configured number of digits.
 */
package com.sankuai.erp.component.order.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * <p>Description: EditText输入小数位数限制 </p>
 */
public class DecimalDigitsInputFilter implements InputFilter {

    /** 默认小数位为2位 */
    private int decimalDigits = 2;

    /**
     * <p>Description: 指定小数位数 </p>
     *
     * @param decimalDigits 制定几位小数
     */
    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {
        // 删除等特殊字符，直接返回
        if ("".equals(source.toString())) {
            return null;
        }
        String dStr;
        //输入前已有的文本
        dStr = dest.toString();
        //按"."简单地切分
        String[] splitArray = dStr.split("\\.");
        //截取".###"形式的子串并得到其小数位部分的位数
        if (splitArray.length > 1 && dstart > dStr.indexOf('.')) {
            // Example: 2 digits are allowed and the text is "3.45". Typing "6" after the point
            // gives 2+1-2=1, so one character is cut from the end of the input and nothing is
            // inserted.
            int digitsLength = splitArray[1].length() + 1 - decimalDigits;
            if (digitsLength > 0) {
                return source.subSequence(start, Math.max(start, end - digitsLength));
            }
        }
        return null;
    }
}
