/*
 * Plain result that holds a success flag and an error message.
 */
package com.sankuai.erp.onlinepay.http.bean.result;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

@NoProGuard
public class ResultDefault {

    public boolean isSuccess;

    public String errorMsg;

}
