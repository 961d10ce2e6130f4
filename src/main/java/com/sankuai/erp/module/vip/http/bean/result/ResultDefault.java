/*
 * Holds a generic call result: isSuccess is false and errorMsg is null until a response fills
 * them.
 */
package com.sankuai.erp.module.vip.http.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class ResultDefault {
    public boolean isSuccess;
    /**
     * 访问结果描述文本信息
     */
    public String errorMsg;
}
