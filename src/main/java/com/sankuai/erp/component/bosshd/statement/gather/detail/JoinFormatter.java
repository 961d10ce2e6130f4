/*
 * Joins a list of strings with a separator for a table cell, and returns a fixed placeholder when
 * the list is empty.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.widget.form.data.format.ValueFormatter;

import java.util.ArrayList;

/**
 * Description: 格式化ArrayList，各元素字符串用/隔开
 */
public class JoinFormatter implements ValueFormatter<ArrayList<String>> {
    /**
     * Reused across calls and cleared at the start of each format, so one instance keeps this
     * buffer between calls.
     */
    private final StringBuilder builder = new StringBuilder();
    private String separator;
    private String emptyText;

    public JoinFormatter(String separator, String emptyText) {
        this.separator = separator;
        this.emptyText = emptyText;
    }

    public JoinFormatter() {
        // Defaults to "/" between items and "--" for an empty list.
        this("/", "--");
    }

    @Override
    public String format(ArrayList<String> value) {
        if (AppUtils.isEmpty(value)) {
            return emptyText;
        }
        builder.setLength(0);
        int ix = 0;
        for (String s : value) {
            builder.append(s);
            // No separator follows the last index, so ["a", "b", "c"] becomes "a/b/c" and ["a"]
            // becomes "a".
            if (ix != value.size() - 1) {
                builder.append(separator);
            }
            ix++;
        }
        return builder.toString();
    }
}
