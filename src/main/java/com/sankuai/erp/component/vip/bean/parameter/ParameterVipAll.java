/*
 * Paging parameters that Gson writes under the JSON keys pageNo and pageSize.
 */
package com.sankuai.erp.component.vip.bean.parameter;

import com.google.gson.annotations.SerializedName;
import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class ParameterVipAll {
    @SerializedName("pageNo")
    public int mPageIndex;
    @SerializedName("pageSize")
    public int mPageSize;
}
