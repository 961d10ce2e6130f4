/*
 * Printer name and ID pair whose toString returns only the name, for use as display text.
 */
package com.sankuai.erp.dish.tempdish.vo;

import android.support.annotation.Keep;

import lombok.Setter;

@Keep
@Setter
public class PrinterVO {
    public String name;
    public String printerID;

    @Override
    public String toString() {
        return name;
    }
}
