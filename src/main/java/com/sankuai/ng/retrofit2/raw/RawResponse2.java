/*
 * Defines a plain HTTP response view (URL, status code, message, headers, body) and a mutable
 * Builder that assembles one. The Builder can start empty or copy an existing response. build()
 * returns an anonymous implementation that reads the Builder's fields each time its methods are
 * called.
 */
package com.sankuai.ng.retrofit2.raw;

import com.sankuai.ng.retrofit2.Header;
import com.sankuai.ng.retrofit2.Headers;
import com.sankuai.ng.retrofit2.ResponseBody;

import java.util.List;

/**
 * 原始响应接口
 */
public interface RawResponse2 {
    /**
     * 返回响应的URL
     */
    String url();

    /**
     * 返回响应码
     */
    int code();

    /**
     * 返回响应消息
     */
    String message();

    /**
     * 返回响应头
     */
    List<Header> headers();

    /**
     * 返回响应体
     */
    ResponseBody body();

    /**
     * Builder
     */
    final class Builder {
        private String url;
        /**
         * -1 marks the code as unset. build() rejects any negative code, so the code must be set
         * or copied first; 0 is accepted.
         */
        private int code = -1;
        private String message;
        private Headers.Builder headersBuilder = new Headers.Builder();
        private ResponseBody body;

        public Builder() {}

        public Builder(RawResponse2 response) {
            this.url = response.url();
            this.code = response.code();
            this.message = response.message();
            this.body = response.body();
            // A source with null headers starts from an empty header set, so Headers.of is never
            // handed null here.
            if (response.headers() == null) {
                this.headersBuilder = new Headers.Builder();
            } else {
                this.headersBuilder = Headers.of(response.headers()).newBuilder();
            }
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder body(ResponseBody body) {
            this.body = body;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headersBuilder.add(name, value);
            return this;
        }

        /**
         * Replaces every header gathered so far instead of appending to them.
         */
        public Builder headers(List<Header> headers) {
            headersBuilder = Headers.of(headers).newBuilder();
            return this;
        }

        public Builder setHeader(String name, String value) {
            headersBuilder.set(name, value);
            return this;
        }

        public Builder removeHeader(String name) {
            headersBuilder.removeAll(name);
            return this;
        }

        public RawResponse2 build() {
            if (code < 0) {
                throw new IllegalStateException("code < 0: " + code);
            }

            // The anonymous response reads the Builder's fields live, so later setter calls on
            // this Builder change responses already built. The code check above covers only the
            // value at build time.
            return new RawResponse2() {
                @Override
                public String url() {
                    return url;
                }

                @Override
                public int code() {
                    return code;
                }

                @Override
                public String message() {
                    return message;
                }

                @Override
                public List<Header> headers() {
                    // A new list is built from the header builder on every call.
                    return headersBuilder.build().toList();
                }

                @Override
                public ResponseBody body() {
                    return body;
                }

            };
        }
    }
}
