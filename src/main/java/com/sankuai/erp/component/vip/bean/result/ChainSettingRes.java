/*
 * Holder for a single int chainId, which stays 0 when the reply leaves it out.
 */
package com.sankuai.erp.component.vip.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class ChainSettingRes {

    /** 门店 id */
    public int chainId = 0;

}
