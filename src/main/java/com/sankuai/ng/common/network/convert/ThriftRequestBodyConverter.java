/*
 * Serializes an outgoing Thrift object to compact-protocol bytes and wraps them as a request body
 * with the application/x-thrift media type. convert first calls reset on the HTTP log printer. It
 * then logs the thread name and, when the flag is set, the object's toString. It serializes with
 * the calling thread's own serializer and logs how long that took. If a TException occurs, it logs
 * the stack trace and rethrows it as an IOException.
 */
package com.sankuai.ng.common.network.convert;

import com.sankuai.ng.common.network.log.HttpLogPrinter;
import com.sankuai.ng.commonutils.CommonTextUtils;
import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.ng.retrofit2.MediaType;
import com.sankuai.ng.retrofit2.RequestBody;
import com.sankuai.ng.retrofit2.RequestBodyBuilder;

import java.io.IOException;
import java.util.Arrays;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;

public final class ThriftRequestBodyConverter<T extends TBase> extends LoggingConverter implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE_THRIFT =MediaType.parse("application/x-thrift;charset=utf-8");

    // 每个线程使用各自的序列化器
    private static ThreadLocal<TSerializer> serializers = new ThreadLocal<TSerializer>() {
        @Override
        protected TSerializer initialValue() {
            // Runs once per thread, on that thread's first get(). Each thread gets its own
            // TSerializer, so no serializer instance is used by two threads at once.
            return createSerializer();
        }

        protected TSerializer createSerializer() {
            // Uses TCompactProtocol; the server must decode with the same protocol.
            return new TSerializer(new TCompactProtocol.Factory());
        }
    };

    public ThriftRequestBodyConverter(boolean needLog) {
        super(needLog);
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        try {
            HttpLogPrinter.reset();
            HttpLogPrinter.print("currentThread : ", Thread.currentThread().getName());
            if (needLog()) {
            // value must not be null; the exception from toString is not caught here.
            HttpLogPrinter.print("requestData : ", value.toString());
        }
            final long start = System.currentTimeMillis();
            // The timing covers only serialization: a start of 1000 ms and an end of 1003 ms logs
            // 3 followed by "ms".
            byte[] array = serializers.get().serialize(value);
            HttpLogPrinter.print("requestConvertCostTime : ", System.currentTimeMillis() - start , "ms");
            // The byte dump needs both this converter's flag and the printer's global switch,
            // because Arrays.toString of a large body builds a very long string. The payload print
            // above checks only the flag.
            if (needLog() && HttpLogPrinter.isEnabled()) {
            HttpLogPrinter.print("requestByteString : " , Arrays.toString(array));
        }
            return RequestBodyBuilder.build(array, MEDIA_TYPE_THRIFT.toString());

        } catch (TException e) {
            // On TException the failure is logged and rethrown as an IOException so the call
            // fails.
            HttpLogPrinter.print("ErpThriftRequestBodyConverter::convert error", CommonTextUtils.getStackTraceString(e));
            throw new IOException(e);
        }
    }
}
