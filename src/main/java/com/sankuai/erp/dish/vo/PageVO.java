/*
 * Carries a page name fixed at construction, with a getter and no setter.
 */
package com.sankuai.erp.dish.vo;

import android.support.annotation.Keep;

@Keep
public class PageVO {
    private String pageName;

    public PageVO(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }
}
