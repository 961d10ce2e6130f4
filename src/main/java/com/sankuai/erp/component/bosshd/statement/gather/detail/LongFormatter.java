/*
 * Formats a Long table cell as currency text by converting it to int and using the same MoneyUtils
 * helper as IntegerFormatter.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.widget.form.data.format.ValueFormatter;

/**
 * Description:表格里的Long格式化
 */
public class LongFormatter implements ValueFormatter<Long> {
    @Override
    public String format(Long aLong) {
        return MoneyUtils.formatNullableCurrency(aLong.intValue());
    }
}
