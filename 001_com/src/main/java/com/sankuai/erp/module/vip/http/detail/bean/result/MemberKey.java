package com.sankuai.erp.module.vip.http.detail.bean.result;

import android.text.TextUtils;

import com.sankuai.erp.module.vip.http.home.bean.result.VipMemberInfo;

public class MemberKey extends VipMemberInfo {
    @Override
    public int hashCode() {
        int hashCode = 0;
        if (!TextUtils.isEmpty(number)) {
            hashCode += number.hashCode();
        }
        if (!TextUtils.isEmpty(customerId)) {
            hashCode += customerId.hashCode();
        }
        // When both ids are empty the sum is 0, so the inherited hash is used instead.
        if (hashCode != 0) {
            return hashCode;
        }
        return super.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MemberKey) {
            MemberKey memberKey = (MemberKey) o;
            // number或客户id任一不为空且相同即视为相等
            return !TextUtils.isEmpty(number) && TextUtils.equals(number, memberKey.number)
                    || !TextUtils.isEmpty(customerId) && TextUtils.equals(customerId, memberKey.customerId);
        }
        // Objects that are not a MemberKey, including null, fall back to the inherited equals.
        return super.equals(o);
    }
}
