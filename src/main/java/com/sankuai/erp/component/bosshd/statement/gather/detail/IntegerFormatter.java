/*
 * Turns an Integer table cell into currency text through MoneyUtils.formatNullableCurrency,
 * passing the boxed value straight through.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.widget.form.data.format.ValueFormatter;

/**
 * Description:表格里的Integer格式化
 */
public class IntegerFormatter implements ValueFormatter<Integer> {
    @Override
    public String format(Integer obj) {
        return MoneyUtils.formatNullableCurrency(obj);
    }
}
