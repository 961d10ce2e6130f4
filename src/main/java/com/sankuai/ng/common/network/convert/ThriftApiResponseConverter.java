/*
 * Decodes a Thrift-encoded response body into an ApiResponse2, copying data from the deserialized
 * RestThriftResponse and code and message from its Status. The whole body is read into memory,
 * checked against Content-Length, optionally logged, then deserialized for the payload class given
 * at construction. Every failure surfaces as an IOException, and the log is flushed and the
 * streams closed on each path.
 */
package com.sankuai.ng.common.network.convert;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.log.HttpLogPrinter;
import com.sankuai.ng.commonutils.CommonTextUtils;
import com.sankuai.ng.retrofit2.ResponseBody;
import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.sjst.local.server.http.response.thrift.RestThriftResponse;
import com.sankuai.sjst.local.server.http.response.thrift.Status;

import java.io.IOException;
import java.util.Arrays;

import okio.BufferedSource;
import okio.Okio;

import org.apache.thrift.TBase;

public final class ThriftApiResponseConverter<T extends TBase> extends LoggingConverter implements Converter<ResponseBody, ApiResponse2<T>> {

    private Class<T> clz;


    public ThriftApiResponseConverter(Class<T> clz, boolean needLog) {
        super(needLog);
        this.clz = clz;
    }

    @Override
    public ApiResponse2<T> convert(ResponseBody value) throws IOException {
        return convertResponse(value);
    }

    public ApiResponse2<T> convertResponse(ResponseBody value) throws IOException {
        BufferedSource source = Okio.buffer(Okio.source(value.byteStream()));
        try {
        byte[] responseArray = source.readByteArray();
        // A Content-Length of -1 means unknown and skips the check; otherwise a mismatch such as a
        // declared 120 with 100 bytes read throws.
        if (value.contentLength() != -1L && value.contentLength() != responseArray.length) {
            throw new IOException("Content-Length ("
                    + value.contentLength()
                    + ") and stream length ("
                    + responseArray.length
                    + ") disagree");
        }
            // Raw bytes are printed only when both this converter's flag and HttpLogPrinter allow
            // it.
            if (needLog() && HttpLogPrinter.isEnabled()) {
            HttpLogPrinter.print("responseByteString : " , Arrays.toString(responseArray));
        }
            final long start = System.currentTimeMillis();
            // clz selects the Thrift struct that the data field is decoded into.
            RestThriftResponse<T> restThriftResponse = ThriftDeserializer.deserialize(responseArray, clz);
            HttpLogPrinter.print("responseConvertCostTime : ", System.currentTimeMillis() - start , "ms");
            ApiResponse2<T> apiResponse = new ApiResponse2<>();
            apiResponse.setData(restThriftResponse.getData());
            // Copying status.code means isSuccess on the result is true exactly when the Thrift
            // status code is 0.
            Status status = restThriftResponse.getStatus();
            // A missing status throws here and ends in the catch below, which reports it as an IOException.
            apiResponse.setCode(status.code);
            apiResponse.setMessage(status.message);
            if (needLog()) {
            HttpLogPrinter.print("responseData : " , apiResponse);
        }
            return apiResponse;
        } catch (Exception e) {
            HttpLogPrinter.print("ErpThriftApiResponseBodyConverter::convert error", CommonTextUtils.getStackTraceString(e));
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        } finally {
            HttpLogPrinter.flush();
            if (value.byteStream() != null) {
                value.byteStream().close();
            }
            source.close();
        }
    }
}
