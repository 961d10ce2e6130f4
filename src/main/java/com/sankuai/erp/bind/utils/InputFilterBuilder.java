package com.sankuai.erp.bind.utils;

import android.text.InputFilter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts from the view's existing filters, so they keep running first. Filters added here run
 * after them, in the order they were added.
 */
public class InputFilterBuilder {
    private List<InputFilter> filters = new ArrayList<>();

    public InputFilterBuilder(TextView textView) {
        // The current filters are copied into this builder's own list. The view is unchanged until
        // the array from build() is set on it.
        InputFilter[] originalFilters = textView.getFilters();
        List<InputFilter> originalFilterList = null;
        if (originalFilters != null) {
            originalFilterList = Arrays.asList(originalFilters);
        }

        if (originalFilterList != null) {
            filters.addAll(originalFilterList);
        }
    }

    /**
     * description: 添加长度过滤器
     */
    public InputFilterBuilder addLengthFilter(int maxLength) {
        filters.add(new InputFilter.LengthFilter(maxLength));
        return this;
    }

    /**
     * description: 添加小数点输入规则过滤器
     *
     * @param integerLimit 小数整数位
     * @param decimalLimit 小数小数位
     */
    public InputFilterBuilder addDecimalFilter(int integerLimit, int decimalLimit) {
        filters.add(new DecimalInputFilter(integerLimit, decimalLimit));
        return this;
    }

    /**
     * description: 添加 Emoji 过滤器
     */
    public InputFilterBuilder addEmojiFilter() {
        filters.add(new EmojiInputFilter());
        return this;
    }

    /**
     * description: 添加 InputFilter
     *
     * @param filter 自定义的 filter
     */
    public InputFilterBuilder addFilter(InputFilter filter) {
        filters.add(filter);
        return this;
    }

    /**
     * description: 添加 InputFilter 集合
     *
     * @param filters 自定义的 filter 集合
     */
    public InputFilterBuilder addFilters(List<InputFilter> filters) {
        // The parameter shadows the field. A null list makes addAll throw NullPointerException.
        this.filters.addAll(filters);
        return this;
    }

    /**
     * description: 生成 InputFilter[]
     *
     * @return 构造好的 InputFilter[]
     */
    public InputFilter[] build() {
        // Each call returns a new array. It only takes effect once passed to setFilters.
        return filters.toArray(new InputFilter[0]);
    }
}
