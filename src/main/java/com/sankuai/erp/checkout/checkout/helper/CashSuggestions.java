/*
 * Turns an amount due into quick cash-tender suggestions, each a string made of the prefix plus a
 * whole number. getSuggestions sends whole amounts to getIntegerSuggestions and fractional ones to
 * getDecimalSuggestions. Both step up to the next multiple of 10, then the 50 inside that hundred,
 * then the next hundred, and skip any value that does not pass an earlier one.
 */
package com.sankuai.erp.checkout.checkout.helper;

import java.util.ArrayList;
import java.util.List;

public class CashSuggestions {

    public static List<String> getSuggestions(double due, String prefix) {
        if (isWholeNumber(due)) {
            return getIntegerSuggestions((int) due, prefix);
        } else {
            return getDecimalSuggestions(due, prefix);
        }
    }

    /**
     * 小数金额，先向上取整，再上取10，50，100的倍数
     */
    public static List<String> getDecimalSuggestions(double due, String prefix) {
        // Example 23.5: floor 23, raise10 30, raise100 100, lowerRaise100 50, roundDue 24, giving
        // 24, 30, 50, 100. For 95.5 only 96 and 100 survive.
        int lowerTo10 = (int) Math.floor(due);
        int balance = lowerTo10 % 10;

        int lowerTo100 = (int) (lowerTo10 % 100);
        int raise10 = lowerTo10 - balance + 10;
        int raise100 = lowerTo10 - lowerTo100 + 100;

        int lowerRaise100 = raise100 - 50;
        int roundDue = (int) Math.ceil(due);

        List<String> suggestions = new ArrayList<>();
        suggestions.add(prefix + roundDue);
        if (raise10 > roundDue) suggestions.add(prefix + raise10);
        if (lowerRaise100 > raise10) suggestions.add(prefix + lowerRaise100);
        if (raise100 > raise10) suggestions.add(prefix + raise100);
        return suggestions;
    }

    /**
     * 纯整数，上取10，50，100的倍数
     */
    public static List<String> getIntegerSuggestions(int due, String prefix) {
        int lowerTo10 = due % 10;
        int lowerToHundred = due % 100;
        int raise10 = due - lowerTo10 + 10;
        int raise100 = due - lowerToHundred + 100;

        int lowerRaise100 = raise100 - 50;
        List<String> suggestions = new ArrayList<>();
        // An exact hundred such as 200 gets no suggestions. 23 gives 30, 50, 100; 20 skips its own
        // 10-step and gives 50, 100; 95, whose raise10 is already 100, gives only 100.
        if (lowerToHundred == 0) {
            return suggestions;
        }
        // raise10 是100的倍数了，只返回 raise10
        if (raise10 % 100 == 0) {
            suggestions.add(prefix + raise10);
            return suggestions;
        }
        // 个位不为0时，上取10的倍数
        if (lowerTo10 != 0 && raise10 >= due) {
            suggestions.add(prefix + raise10);
        }
        if (lowerRaise100 > due && lowerRaise100 > raise10) suggestions.add(prefix + lowerRaise100);
        if (raise100 > lowerRaise100 && raise100 > raise10) suggestions.add(prefix + raise100);
        return suggestions;
    }

    /**
     * Amounts outside int range fail this test, since the saturated cast cannot equal them, so
     * they take the decimal path.
     */
    public static boolean isWholeNumber(double due) {
        return (int) due == due;
    }
}
