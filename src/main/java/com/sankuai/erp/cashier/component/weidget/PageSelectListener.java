/*
 * Callback that receives the selected page index and can be released.
 */
package com.sankuai.erp.cashier.component.weidget;

import com.sankuai.erp.platform.Releasable;

/**
 * <p>Desc:     页签选择器回调 </p>
 * <p/>
 */

public interface PageSelectListener extends Releasable {
    void onSelected(long currentPageIndex);
}
