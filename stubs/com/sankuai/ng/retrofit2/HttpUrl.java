// Stand-in for the maker's NG Retrofit fork (com.sankuai.ng.retrofit2), written from its callers.
package com.sankuai.ng.retrofit2;

import java.util.Set;

/**
 * A parsed http or https url; OkHttp 3's HttpUrl does the work.
 */
public final class HttpUrl {

    private final okhttp3.HttpUrl url;

    private HttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
    }

    /**
     * Null for null or a url that is not http or https.
     */
    public static HttpUrl parse(String url) {
        if (url == null) {
            return null;
        }
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        return parsed == null ? null : new HttpUrl(parsed);
    }

    public String scheme() {
        return url.scheme();
    }

    public String host() {
        return url.host();
    }

    public int port() {
        return url.port();
    }

    public String encodedPath() {
        return url.encodedPath();
    }

    public String query() {
        return url.query();
    }

    public Set<String> queryParameterNames() {
        return url.queryParameterNames();
    }

    public String queryParameter(String name) {
        return url.queryParameter(name);
    }

    public Builder newBuilder() {
        return new Builder(url.newBuilder());
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static final class Builder {
        private final okhttp3.HttpUrl.Builder builder;

        private Builder(okhttp3.HttpUrl.Builder builder) {
            this.builder = builder;
        }

        public Builder scheme(String scheme) {
            builder.scheme(scheme);
            return this;
        }

        public Builder encodedPath(String encodedPath) {
            builder.encodedPath(encodedPath);
            return this;
        }

        public Builder host(String host) {
            builder.host(host);
            return this;
        }

        public Builder port(int port) {
            builder.port(port);
            return this;
        }

        public Builder addQueryParameter(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        public Builder addEncodedQueryParameter(String encodedName, String encodedValue) {
            builder.addEncodedQueryParameter(encodedName, encodedValue);
            return this;
        }

        public Builder removeAllQueryParameters(String name) {
            builder.removeAllQueryParameters(name);
            return this;
        }

        public Builder removeAllEncodedQueryParameters(String encodedName) {
            builder.removeAllEncodedQueryParameters(encodedName);
            return this;
        }

        public HttpUrl build() {
            return new HttpUrl(builder.build());
        }
    }
}
