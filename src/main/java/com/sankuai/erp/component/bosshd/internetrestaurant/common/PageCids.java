/*
 * Page id passed to click statistics and returned by the home fragment's getPageCid.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.common;

public interface PageCids {

    String PAGE_CID = "c_or6u9hl7";
}
