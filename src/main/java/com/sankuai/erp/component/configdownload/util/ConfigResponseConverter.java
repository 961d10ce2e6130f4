/*
 * Turns a thrift ConfigRespThrift into an ApiResponse that keeps the thrift object as its data and
 * takes its code and error from the thrift status.
 */
package com.sankuai.erp.component.configdownload.util;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.sdk.lshttp.ResponseConverter;
import com.sankuai.sjst.erp.cashier.thrift.model.base.ConfigRespThrift;

import org.jetbrains.annotations.Nullable;

public class ConfigResponseConverter implements ResponseConverter {

    @Nullable
    @Override
    public ApiResponse convert(Object object) {
        // Any type other than ConfigRespThrift throws ClassCastException here, while null passes
        // through and yields a null response.
        ConfigRespThrift to = (ConfigRespThrift) object;
        return toApiResponse(to);
    }

    /**
     * 将Thrift对象转换为ApiResponse.
     *
     * @param to thrift to.
     * @return ApiResponse.
     */
    @Nullable
    public ApiResponse<ConfigRespThrift> toApiResponse(ConfigRespThrift to) {
        if (to == null) {
            return null;
        }

        ApiResponse<ConfigRespThrift> response = new ApiResponse<ConfigRespThrift>();
        // A missing status counts as success: code becomes successCode and message stays null, so
        // createError returns no error.
        int code = to.status == null ? ResponseErrors.successCode : to.status.code;
        String message = (to.status != null) ? to.status.meassge : null;

        response.setCode(code);
        response.setData(to);
        response.setError(ResponseErrors.createError(code, message));
        return response;
    }

}
