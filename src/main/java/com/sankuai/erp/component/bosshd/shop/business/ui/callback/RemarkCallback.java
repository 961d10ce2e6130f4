/*
 * Host callbacks for a remark added or edited in the remark dialog, and for removing a remark by
 * its list position.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.callback;

import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemarkMsg;

/**
 * Desc：备注新增、修改监听器
 */
public interface RemarkCallback {

    void onAdd(BusinessRemarkMsg remarkMsg);

    void onEdit(BusinessRemarkMsg remarkMsg);

    void removeAt(int position);
}
