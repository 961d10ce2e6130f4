/*
 * Wraps plain strings as spinner popup entries whose label doubles as their value.
 */
package com.sankuai.erp.module.vip2.util;

import com.sankuai.erp.module.vip2.widget.spinner.SpinnerPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpinnerItem implements SpinnerPopupWindow.SpinnerItem{
    private String label;

    public SpinnerItem(String label) {
        this.label = label;
    }

    public String getValue() {
        return label;
    }

    @Override
    public String getLabel() {
        return label;
    }
    public static List<SpinnerPopupWindow.SpinnerItem> fromStrings(List<String> strings){
        if(strings.isEmpty()) Collections.emptyList();
        // Builds new wrappers in input order, so an empty input gives an empty list. A null list
        // throws NullPointerException at isEmpty, and null elements become items with a null
        // label.
        List<SpinnerPopupWindow.SpinnerItem> spinnerItems = new ArrayList<>();
        for(String string:strings){
            spinnerItems.add(new SpinnerItem(string));
        }
        return spinnerItems;

    }

}
