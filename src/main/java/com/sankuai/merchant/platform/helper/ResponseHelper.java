/*
 * Encodes a handler's result according to its runtime type. I/O and serialization failures are
 * rethrown as unchecked IllegalStateException, so callers need no checked handling.
 */
package com.sankuai.merchant.platform.helper;

import com.google.gson.Gson;
import com.sankuai.sjst.ls.to.BooleanRespThrift;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletResponse;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;

/**
 * 写回响应：Thrift 结构（及 Thrift 接口的布尔返回）以 compact 协议写回，其余以 JSON
 */
public class ResponseHelper {

    private static final Gson GSON = new Gson();

    private static final String THRIFT_TYPE = "application/x-thrift";

    private ResponseHelper() {
    }

    public static void sendResponse(ServletResponse response, Object object) {
        // A TBase goes through a new compact serializer, while a BooleanRespThrift supplies its
        // own bytes via toThrift. Returning here matters, because a response hands out only one of
        // getOutputStream and getWriter.
        if (object instanceof TBase || object instanceof BooleanRespThrift) {
            response.setContentType(THRIFT_TYPE);
            try {
                response.getOutputStream().write(object instanceof TBase
                        ? new TSerializer(new TCompactProtocol.Factory()).serialize((TBase<?, ?>) object)
                        : ((BooleanRespThrift) object).toThrift());
            } catch (IOException | TException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        // The encoding is set before getWriter so that the writer produces UTF-8.
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/json;charset=UTF-8");
        try {
            PrintWriter writer = response.getWriter();
            // Gson writes null as the text null, so a null result still yields a JSON body.
            writer.write(GSON.toJson(object));
            writer.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
