/*
 * Decodes a Thrift response body into a RestThriftResponse for the payload class given at
 * construction, logging through HttpLogPrinter. convert hands off to convertResponse, which
 * buffers the body, checks its length, may log the raw bytes, deserializes with ThriftDeserializer
 * and logs the time taken and the result. Any failure reaches the caller as an IOException.
 */
package com.sankuai.ng.common.network.convert;

import com.sankuai.ng.common.network.log.HttpLogPrinter;
import com.sankuai.ng.commonutils.CommonTextUtils;
import com.sankuai.ng.retrofit2.ResponseBody;
import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.sjst.local.server.http.response.thrift.RestThriftResponse;

import java.io.IOException;
import java.util.Arrays;

import okio.BufferedSource;
import okio.Okio;

import org.apache.thrift.TBase;

/**
 * Returns the decoded RestThriftResponse unchanged. It is chosen for raw TBase classes and for
 * RestThriftResponse-typed methods.
 */
public final class ThriftResponseConverter<T extends TBase> extends LoggingConverter implements Converter<ResponseBody, RestThriftResponse<T>> {

    /**
     * Payload class handed to ThriftDeserializer; GsonThriftConverterFactory passes either a
     * method's raw TBase return type or the first type argument of a RestThriftResponse-compatible
     * type.
     */
    private Class<T> clz;

    public ThriftResponseConverter(Class<T> clz, boolean needLog) {
        super(needLog);
        this.clz = clz;
    }

    @Override
    public RestThriftResponse<T> convert(ResponseBody value) throws IOException {
        return convertResponse(value);
    }

    public RestThriftResponse<T> convertResponse(ResponseBody value) throws IOException {
        BufferedSource source = Okio.buffer(Okio.source(value.byteStream()));
        try {
        // The whole body is buffered. A known Content-Length that differs from the bytes read
        // throws IOException before decoding.
        byte[] responseArray = source.readByteArray();
        if (value.contentLength() != -1L && value.contentLength() != responseArray.length) {
            throw new IOException("Content-Length ("
                    + value.contentLength()
                    + ") and stream length ("
                    + responseArray.length
                    + ") disagree");
        }
            // Raw bytes are printed only when this converter's needLog and the printer's enabled
            // flag both hold, so the byte array is not turned into text otherwise.
            if (needLog() && HttpLogPrinter.isEnabled()) {
            HttpLogPrinter.print("responseByteString : ", Arrays.toString(responseArray));
        }
            final long start = System.currentTimeMillis();
            RestThriftResponse<T> restThriftResponse = ThriftDeserializer.deserialize(responseArray, clz);
            // The conversion time is printed even when needLog is false; only the decoded data
            // depends on it.
            HttpLogPrinter.print("responseConvertCostTime : ", System.currentTimeMillis() - start , "ms");
            if (needLog()) {
            HttpLogPrinter.print("responseData : ", restThriftResponse);
        }
            return restThriftResponse;
        } catch (Exception e) {
            HttpLogPrinter.print("ErpThriftResponseBodyConverter::convert error", CommonTextUtils.getStackTraceString(e));
            // An IOException from reading or the length check is rethrown as is; any other
            // exception, such as one from deserialization, is wrapped so callers see only
            // IOException.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        } finally {
            // Always flushes the log record and closes the body and source, whether decoding
            // succeeded or not.
            HttpLogPrinter.flush();
            if (value.byteStream() != null) {
                value.byteStream().close();
            }
            source.close();
        }
    }

}
