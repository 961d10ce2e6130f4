// Stand-in for the maker's NG Retrofit fork (com.sankuai.ng.retrofit2), written from its callers.
package com.sankuai.ng.retrofit2;

import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.DELETE;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.HTTP;
import com.sankuai.ng.retrofit2.http.Headers;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.PUT;
import com.sankuai.ng.retrofit2.http.Path;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ng.retrofit2.http.QueryMap;
import com.sankuai.ng.retrofit2.http.Url;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * One service interface method, read once from its annotations: turns the arguments of an
 * invocation into a Request and the answer body into the declared type.
 */
final class ServiceMethod {

    private final Retrofit retrofit;
    private final Method method;
    private final CallAdapter<Object, ?> callAdapter;
    private final Converter<ResponseBody, Object> responseConverter;
    private String httpMethod;
    private String relativeUrl;
    private boolean hasBody;
    private final List<Header> headers = new ArrayList<>();
    private final Annotation[][] parameterAnnotations;
    private final Type[] parameterTypes;

    @SuppressWarnings("unchecked")
    ServiceMethod(Retrofit retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
        this.parameterAnnotations = method.getParameterAnnotations();
        this.parameterTypes = method.getGenericParameterTypes();
        for (Annotation annotation : method.getAnnotations()) {
            parseMethodAnnotation(annotation);
        }
        if (httpMethod == null) {
            throw new IllegalArgumentException("HTTP method annotation is required on " + method);
        }
        this.callAdapter = (CallAdapter<Object, ?>) retrofit.callAdapter(method.getGenericReturnType(),
                method.getAnnotations());
        this.responseConverter = retrofit.responseBodyConverter(callAdapter.responseType(), method.getAnnotations());
    }

    /**
     * Each HTTP method annotation overwrites the fields set by an earlier one, so with two of them
     * the last one read wins; Retrofit instead rejects a method that has more than one HTTP method
     * annotation.
     */
    private void parseMethodAnnotation(Annotation annotation) {
        if (annotation instanceof GET) {
            setMethod("GET", ((GET) annotation).value(), false);
        } else if (annotation instanceof POST) {
            setMethod("POST", ((POST) annotation).value(), true);
        } else if (annotation instanceof PUT) {
            setMethod("PUT", ((PUT) annotation).value(), true);
        } else if (annotation instanceof DELETE) {
            setMethod("DELETE", ((DELETE) annotation).value(), false);
        } else if (annotation instanceof HTTP) {
            HTTP http = (HTTP) annotation;
            setMethod(http.value(), http.path(), http.hasBody());
        } else if (annotation instanceof Headers) {
            for (String header : ((Headers) annotation).value()) {
                int colon = header.indexOf(':');
                if (colon <= 0) {
                    throw new IllegalArgumentException("@Headers value must be in the form \"Name: Value\": " + header);
                }
                headers.add(new Header(header.substring(0, colon).trim(), header.substring(colon + 1).trim()));
            }
        }
    }

    private void setMethod(String httpMethod, String value, boolean hasBody) {
        this.httpMethod = httpMethod;
        this.relativeUrl = value;
        this.hasBody = hasBody;
    }

    Object adapt(Call<Object> call) {
        return callAdapter.adapt(call);
    }

    Object toResponse(ResponseBody body) throws IOException {
        return responseConverter.convert(body);
    }

    boolean isRawBody() {
        return callAdapter.responseType() == ResponseBody.class;
    }

    @SuppressWarnings("unchecked")
    Request toRequest(Object[] args) throws IOException {
        String url = relativeUrl;
        List<String[]> queries = new ArrayList<>();
        List<Header> requestHeaders = new ArrayList<>(headers);
        RequestBody body = null;
        int count = args == null ? 0 : args.length;
        for (int i = 0; i < count; i++) {
            Object value = args[i];
            // Any argument whose parameter has none of the annotations below is skipped silently,
            // while Retrofit rejects a parameter with no Retrofit annotation when it parses the
            // method.
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof Url) {
                    // A null @Url argument falls back to the base URL in this stub, unlike
                    // Retrofit, which throws for a null @Url value.
                    url = value == null ? null : String.valueOf(value);
                } else if (annotation instanceof Path) {
                    Path path = (Path) annotation;
                    if (value == null) {
                        throw new IllegalArgumentException("Path parameter \"" + path.value() + "\" value must not be null.");
                    }
                    String text = String.valueOf(value);
                    // The placeholder is swapped as plain text: this stub never checks that the
                    // URL contains {name}, and it encodes with URLEncoder. Retrofit checks for the
                    // placeholder when it parses the method, and it encodes path segments with its
                    // own rules.
                    url = url.replace("{" + path.value() + "}", path.encoded() ? text : encode(text));
                } else if (annotation instanceof Query) {
                    Query query = (Query) annotation;
                    for (Object item : iterate(value)) {
                        queries.add(new String[]{query.value(), String.valueOf(item), String.valueOf(query.encoded())});
                    }
                } else if (annotation instanceof QueryMap) {
                    if (value != null) {
                        boolean encoded = ((QueryMap) annotation).encoded();
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                            if (entry.getKey() != null && entry.getValue() != null) {
                                queries.add(new String[]{String.valueOf(entry.getKey()),
                                        String.valueOf(entry.getValue()), String.valueOf(encoded)});
                            }
                        }
                    }
                } else if (annotation instanceof com.sankuai.ng.retrofit2.http.Header) {
                    String name = ((com.sankuai.ng.retrofit2.http.Header) annotation).value();
                    for (Object item : iterate(value)) {
                        requestHeaders.add(new Header(name, String.valueOf(item)));
                    }
                } else if (annotation instanceof Body) {
                    if (value == null) {
                        throw new IllegalArgumentException("Body parameter value must not be null.");
                    }
                    // A @Body is converted here even on GET or DELETE, whereas Retrofit rejects
                    // @Body on an HTTP method without a body when it parses the service method.
                    body = retrofit.<Object>requestBodyConverter(parameterTypes[i], parameterAnnotations[i],
                            method.getAnnotations()).convert(value);
                }
            }
        }
        if (body == null && hasBody) {
            body = RequestBodyBuilder.build(new byte[0], null);
        }
        Request.Builder builder = new Request.Builder()
                .url(resolveUrl(url, queries))
                .method(httpMethod)
                .body(body)
                .headers(requestHeaders);
        return builder.build();
    }

    private String resolveUrl(String url, List<String[]> queries) {
        String base = retrofit.baseUrl();
        HttpUrl baseUrl = base == null ? null : HttpUrl.parse(base);
        HttpUrl resolved;
        if (url == null || url.isEmpty()) {
            resolved = baseUrl;
        } else if (baseUrl != null) {
            resolved = baseUrl.resolve(url);
        } else {
            resolved = HttpUrl.parse(url);
        }
        if (resolved == null) {
            throw new IllegalArgumentException("Malformed URL. Base: " + base + ", Relative: " + url);
        }
        HttpUrl.Builder builder = resolved.newBuilder();
        for (String[] query : queries) {
            if (Boolean.parseBoolean(query[2])) {
                builder.addEncodedQueryParameter(query[0], query[1]);
            } else {
                builder.addQueryParameter(query[0], query[1]);
            }
        }
        return builder.build().toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static Iterable<?> iterate(Object value) {
        if (value == null) {
            return Collections.emptyList();
        }
        if (value instanceof Iterable) {
            List<Object> items = new ArrayList<>();
            for (Object item : (Iterable<?>) value) {
                if (item != null) {
                    items.add(item);
                }
            }
            return items;
        }
        if (value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                Object item = Array.get(value, i);
                if (item != null) {
                    items.add(item);
                }
            }
            return items;
        }
        return Collections.singletonList(value);
    }
}
