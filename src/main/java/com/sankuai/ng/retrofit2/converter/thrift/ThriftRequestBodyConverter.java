/*
 * Encodes a Thrift struct with the compact protocol into a request body tagged
 * application/x-thrift, using one serializer per thread.
 */
package com.sankuai.ng.retrofit2.converter.thrift;

import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.ng.retrofit2.MediaType;
import com.sankuai.ng.retrofit2.RequestBody;
import com.sankuai.ng.retrofit2.RequestBodyBuilder;

import java.io.IOException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;

public final class ThriftRequestBodyConverter<T extends TBase> implements Converter {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/x-thrift");

    /**
     * Each thread lazily gets its own TSerializer on its first get() and reuses it afterward, so
     * concurrent requests never share an instance. The compact protocol must match the
     * TDeserializer in ThriftResponseBodyConverter for bytes to round-trip.
     */
    private static ThreadLocal<TSerializer> THREAD_SERIALIZER = new ThreadLocal<TSerializer>() {
        @Override
        protected TSerializer initialValue() {
            return createSerializer();
        }

        protected TSerializer createSerializer() {
            return new TSerializer(new TCompactProtocol.Factory());
        }
    };

    @Override
    public Object convert(Object src) throws IOException {
        return toBody((T) src);
    }

    public RequestBody toBody(T value) throws IOException {

        try {
            return RequestBodyBuilder.build(THREAD_SERIALIZER.get().serialize(value), MEDIA_TYPE.toString());
        } catch (TException e) {
            throw new IOException(e);
        }
    }

}
