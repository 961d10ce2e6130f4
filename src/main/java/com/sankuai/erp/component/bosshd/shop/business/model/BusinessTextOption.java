/*
 * Spinner item labelled by a plain string, plus a helper that wraps a list of strings.
 */
package com.sankuai.erp.component.bosshd.shop.business.model;

import com.sankuai.erp.component.bosshd.shop.business.view.SpinnerPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BusinessTextOption implements SpinnerPopup.SpinnerItem {
    private String text;

    public BusinessTextOption(String label) {
        this.text = label;
    }

    public String getText() {
        return text;
    }

    @Override
    public String getLabel() {
        return text;
    }

    /**
     * One option per string, in order; input must be non-null, and an empty list gives an empty
     * new list.
     */
    public static List<SpinnerPopup.SpinnerItem> wrapStrings(List<String> strings) {
        if (strings.isEmpty()) Collections.emptyList();
        List<SpinnerPopup.SpinnerItem> items = new ArrayList<>();
        for (String value : strings) {
            items.add(new BusinessTextOption(value));
        }
        return items;
    }
}
