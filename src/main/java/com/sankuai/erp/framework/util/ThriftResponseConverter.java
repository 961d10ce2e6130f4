/*
 * Wraps a thrift result object in an ApiResponse by reading its status through a reflective
 * getStatus call. A null status means success with code 200. Otherwise the status code and message
 * become the response code and, unless the code is 200, an error entry. A response with code 91005
 * is also sent to ComponentCenter as a configuration update. Any exception along the way is traced
 * and turns into a null return.
 */
package com.sankuai.erp.framework.util;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.lshttp.ResponseConverter;
import com.sankuai.sjst.ls.to.Status;

import java.lang.reflect.Method;

/**
 * thrift返回结果封装器
 * <p>
 */
public class ThriftResponseConverter<T> implements ResponseConverter<T> {

    public static final int CONFIG_UPDATE_CODE = 91005;
    public static final String FRAMEWORK_PACKAGE = "com.sankuai.erp.framework";
    public static final String CONFIG_UPDATE_KEY = "LSConfigUpdate";
    private static final String GET_STATUS_METHOD = "getStatus";


    @Override
    public @org.jetbrains.annotations.Nullable
    ApiResponse<T> convert(T source) {

        if (source == null) {
            return null;
        }

        try {
            Status status = fetchStatus(source);
            ApiResponse<T> result = new ApiResponse<>();
            int code;
            String message;
            if (status == null) {
                code = 200;
                message = null;
            } else {
                code = status.code;
                message = status.meassge;
            }
            result.setCode(code);
            result.setData(source);
            result.setError(ApiErrors.创建错误实体(code, message));
            notifyConfigUpdate(result);
            return result;
        } catch (Exception e) {
            Logger2.trace("ThriftResponseConverter", "thrift convert failed", e);
        }

        return null;
    }

    private Status fetchStatus(T source) throws Exception {
        // Reflection lets any result type work without a shared interface. A type without a public
        // no-argument getStatus throws here, and a return value that is not a Status fails the
        // cast.
        Method method = source.getClass().getMethod(GET_STATUS_METHOD);
        return (Status) method.invoke(source);
    }

    private static void notifyConfigUpdate(ApiResponse result) {

        if (result.getCode() == CONFIG_UPDATE_CODE) {
            com.sankuai.erp.componentcenter.api.ComponentCenter.send(
                    new CcpData.CcpDataBuilder().setComponentGroup(FRAMEWORK_PACKAGE).setPath(CONFIG_UPDATE_KEY)
                            .setBody(result).build());
        }

    }
}
