/*
 * Serializable remark group: an int type code and its list of comment strings.
 */
package com.sankuai.erp.component.bosshd.shop.business.model;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NoProGuard
public class BusinessRemark implements Serializable {
    public static final String TAG = "BusinessRemark";

    public int type;
    public List<String> comments;

    public BusinessRemark() {
    }

    /**
     * The copy always has a new non-null list, even when comments is null, so it can be changed
     * freely; the strings are shared.
     */
    public BusinessRemark deepCopy() {
        BusinessRemark remark = new BusinessRemark();
        remark.type = this.type;
        remark.comments = new ArrayList<>();
        if (this.comments != null && !this.comments.isEmpty())
            remark.comments.addAll(this.comments);
        return remark;
    }
}
