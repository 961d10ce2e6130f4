/*
 * Reads an entire response body into memory and decodes it with the compact protocol into a fresh
 * instance of the class given at construction. deserialize first checks the declared length, then
 * reads the stream through readUpTo and closes it. It then compares the byte count with
 * Content-Length, and finally creates the struct and fills it with this thread's own
 * TDeserializer.
 */
package com.sankuai.ng.retrofit2.converter.thrift;

import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.ng.retrofit2.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.protocol.TCompactProtocol;

public final class ThriftResponseBodyConverter<T extends TBase> implements Converter {

    private static ThreadLocal<TDeserializer> THREAD_DESERIALIZER = new ThreadLocal<TDeserializer>() {
        @Override
        protected TDeserializer initialValue() {
            return createDeserializer();
        }

        protected TDeserializer createDeserializer() {
            return new TDeserializer(new TCompactProtocol.Factory());
        }
    };



    @Override
    public Object convert(Object src) throws IOException {
        return deserialize((ResponseBody) src);
    }
    private Class<T> type;

    public ThriftResponseBodyConverter(Class<T> type) {
        this.type = type;
    }

    /**
     * Loops until len bytes are read or the stream ends, then returns the count actually read. The
     * count is below len only at end of stream. Example: len 10 filled by reads of 4 then 6
     * returns 10.
     */
    public static int readFully(InputStream is, byte[] buf, int off, int len) throws IOException {
        int total = 0;
        int offset = off;
        int needRead = len;

        int result;
        while(total < len) {
            result = is.read(buf, offset, needRead);
            if (result < 0) {
                break;
            }

            total += result;
            offset += result;
            needRead -= result;
        }

        return total;
    }

    private static byte[] readUpTo(InputStream is, long limit) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        long remaining = limit;
        // A negative limit means the length is unknown, so the loop reads to end of stream;
        // otherwise it reads at most limit bytes. Example: limit 20000 reads chunks of 8192, 8192
        // and 3616.
        while (limit < 0 || remaining > 0) {
            int toRead = limit < 0 ? chunk.length : (int) Math.min(chunk.length, remaining);
            int n = is.read(chunk, 0, toRead);
            if (n < 0) {
                break;
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    public T deserialize(ResponseBody body)throws IOException {

        long length = body.contentLength();
        // -1 marks an unknown length. Any other negative value, or one too large for a Java array,
        // is rejected before reading starts.
        if (length > Integer.MAX_VALUE || length < -1L) {
            throw new IOException("Cannot buffer entire body for content length: " + length);
        }

        byte[] b;
        int value = 0;
        try {
            b = readUpTo(body.byteStream(), length);
            value = b.length;
        } finally {
            try {
                // The stream is closed even when reading fails. Close errors are ignored, so an
                // exception from reading propagates unchanged.
                if (body.byteStream() != null) {
                    body.byteStream().close();
                }
            } catch (Throwable ignored) {
            }
        }

        // readUpTo never reads past a known length, so a mismatch here means the stream ended
        // early. Example: a declared 100 bytes with only 60 delivered fails here.
        if (body.contentLength()  != -1L && body.contentLength() != value) {
            throw new IOException("Content-Length (" + body.contentLength() + ") and stream length (" + value + ") disagree");
        }

        T inst = null;
        // The type needs a public no-argument constructor. Any failure to create or decode the
        // struct is thrown as an IOException.
        try {
            inst = type.newInstance();
            THREAD_DESERIALIZER.get().deserialize(inst, b);
        } catch (Exception e) {
            throw new IOException(e);
        }
        return inst;

    }

}
