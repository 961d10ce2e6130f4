/*
 * Decodes an HTTP response body into a Thrift struct of the class given at construction. convert
 * buffers the whole body, fills a fresh instance through this thread's compact-protocol
 * deserializer and closes the body on every path. Any failure, including creating the instance, is
 * thrown as an IOException that wraps the cause.
 */
package com.sankuai.erp.sdk.lshttp;

import com.sankuai.erp.core.utils.CloseUtils;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.IOException;

import okio.Buffer;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.protocol.TCompactProtocol;

final class ThriftResponseBodyConverter<T extends TBase> implements Converter<ResponseBody, T> {

    private Class<T> tClass;

    /**
     * One TDeserializer per thread, using the compact protocol to match
     * ThriftRequestBodyConverter.
     */
    private static ThreadLocal<TDeserializer> deserializerProvider = new ThreadLocal<TDeserializer>() {
        @Override
        protected TDeserializer initialValue() {
            return new TDeserializer(new TCompactProtocol.Factory());
        }
    };

    public ThriftResponseBodyConverter(Class<T> tClass) {
        this.tClass = tClass;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // Requires an accessible no-arg constructor, which generated Thrift structs provide.
            T t = tClass.newInstance();
            Buffer buffer = new Buffer();
            // The whole body is read into memory first because the deserializer takes a byte
            // array.
            buffer.readFrom(value.source());
            deserializerProvider.get().deserialize(t, buffer.readByteArray());
            return t;
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            // This runs on success and on failure alike, so the response body is released either
            // way.
            CloseUtils.closeQuietly(value);
        }
    }
}
