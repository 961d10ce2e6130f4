/*
 * Decides from the extra parameters whether drivers are built in V2 brand mode.
 */
package com.sankuai.erp.core.utils;

import com.sankuai.erp.core.bean.DriverVersion;
import com.sankuai.erp.core.bean.ExtraParam;

/**
 * 附加参数工具
 */
public class ExtraParamUtils {

    /**
     * V2 驱动按品牌与打印类型创建
     */
    public static boolean isBrandMode(ExtraParam extraParam) {
        // Null parameters, or any version other than V2, give false.
        return extraParam != null && extraParam.driverVersion == DriverVersion.V2;
    }
}
