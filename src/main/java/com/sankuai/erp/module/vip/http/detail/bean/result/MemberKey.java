package com.sankuai.erp.module.vip.http.detail.bean.result;

import android.text.TextUtils;

import com.sankuai.erp.module.vip.http.home.bean.result.VipMemberInfo;

public class MemberKey extends VipMemberInfo {
    @Override
    public int hashCode() {
        // Keys match on either id alone, so every key with an id shares one hash;
        // when both ids are empty the inherited hash is used instead.
        if (!TextUtils.isEmpty(number) || !TextUtils.isEmpty(customerId)) {
            return 0;
        }
        return super.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MemberKey) {
            MemberKey memberKey = (MemberKey) o;
            // number或客户id任一不为空且相同即视为相等
            return memberKey == this || !TextUtils.isEmpty(number) && TextUtils.equals(number, memberKey.number)
                    || !TextUtils.isEmpty(customerId) && TextUtils.equals(customerId, memberKey.customerId);
        }
        // Objects that are not a MemberKey, including null, fall back to the inherited equals.
        return super.equals(o);
    }
}
