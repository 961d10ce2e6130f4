// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2), written from its callers.
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A multipart/form-data body made of parts, as @Multipart service methods send it.
 */
public final class MultipartBody extends RequestBody {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] CRLF = {'\r', '\n'};
    private static final byte[] DASHDASH = {'-', '-'};

    private final String boundary;
    private final List<Part> parts;

    MultipartBody(List<Part> parts) {
        this.boundary = UUID.randomUUID().toString();
        this.parts = Collections.unmodifiableList(new ArrayList<>(parts));
    }

    public List<Part> parts() {
        return parts;
    }

    @Override
    public String contentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (Part part : parts) {
            out.write(DASHDASH);
            out.write(boundary.getBytes(UTF8));
            out.write(CRLF);
            for (Header header : part.headers) {
                out.write((header.getName() + ": " + header.getValue()).getBytes(UTF8));
                out.write(CRLF);
            }
            String contentType = part.body.contentType();
            if (contentType != null) {
                out.write(("Content-Type: " + contentType).getBytes(UTF8));
                out.write(CRLF);
            }
            long contentLength = part.body.contentLength();
            if (contentLength != -1) {
                out.write(("Content-Length: " + contentLength).getBytes(UTF8));
                out.write(CRLF);
            }
            out.write(CRLF);
            part.body.writeTo(out);
            out.write(CRLF);
        }
        out.write(DASHDASH);
        out.write(boundary.getBytes(UTF8));
        out.write(DASHDASH);
        out.write(CRLF);
    }

    public static final class Part {
        private final List<Header> headers;
        private final RequestBody body;

        private Part(List<Header> headers, RequestBody body) {
            this.headers = headers;
            this.body = body;
        }

        public static Part create(List<Header> headers, RequestBody body) {
            return new Part(headers == null ? new ArrayList<Header>() : headers, body);
        }

        public static Part createFormData(String name, String value) {
            return createFormData(name, null, RequestBodyBuilder.build(value, "text/plain; charset=UTF-8"));
        }

        public static Part createFormData(String name, String filename, RequestBody body) {
            StringBuilder disposition = new StringBuilder("form-data; name=\"").append(name).append('"');
            if (filename != null) {
                disposition.append("; filename=\"").append(filename).append('"');
            }
            List<Header> headers = new ArrayList<>();
            headers.add(new Header("Content-Disposition", disposition.toString()));
            return new Part(headers, body);
        }

        public RequestBody body() {
            return body;
        }
    }
}
