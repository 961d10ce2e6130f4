// Stand-in for the maker's NG Retrofit fork (com.sankuai.ng.retrofit2), written from its callers.
package com.sankuai.ng.retrofit2;

import com.sankuai.ng.retrofit2.raw.RawCall2;
import com.sankuai.ng.retrofit2.raw.RawResponse2;

import java.io.IOException;
import java.util.List;

/**
 * A service method invocation: builds the Request, runs the interceptors and then the raw call,
 * and converts the answer.
 */
final class RealCall<T> implements Call<T> {

    private final Retrofit retrofit;
    private final ServiceMethod serviceMethod;
    private final Object[] args;
    private volatile boolean canceled;
    private boolean executed;
    private volatile RawCall2 rawCall;
    private Request request;

    RealCall(Retrofit retrofit, ServiceMethod serviceMethod, Object[] args) {
        this.retrofit = retrofit;
        this.serviceMethod = serviceMethod;
        this.args = args;
    }

    @Override
    public synchronized Request request() {
        if (request == null) {
            try {
                request = serviceMethod.toRequest(args);
            } catch (IOException e) {
                throw new RuntimeException("Unable to create request.", e);
            }
        }
        return request;
    }

    @Override
    public Response<T> execute() throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
        if (canceled) {
            throw new IOException("Canceled");
        }
        Request original;
        try {
            original = request();
        } catch (RuntimeException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw e;
        }
        RawResponse2 rawResponse = new RealChain(retrofit.interceptors(), 0, original).proceed(original);
        return parseResponse(rawResponse);
    }

    @SuppressWarnings("unchecked")
    private Response<T> parseResponse(RawResponse2 rawResponse) throws IOException {
        ResponseBody body = rawResponse.body();
        int code = rawResponse.code();
        if (code < 200 || code >= 300) {
            ResponseBody errorBody = null;
            if (body != null) {
                final byte[] bytes = body.bytes();
                errorBody = ResponseBody.create(body.contentType(), bytes);
            }
            return Response.error(errorBody, rawResponse);
        }
        if (code == 204 || code == 205 || body == null) {
            if (body != null) {
                body.close();
            }
            return Response.success(null, rawResponse);
        }
        if (serviceMethod.isRawBody()) {
            // The caller reads the stream itself (e.g. downloads) and closes it.
            return Response.success((T) body, rawResponse);
        }
        try {
            return Response.success((T) serviceMethod.toResponse(body), rawResponse);
        } finally {
            body.close();
        }
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        if (callback == null) {
            throw new NullPointerException("callback == null");
        }
        retrofit.httpExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response;
                try {
                    response = execute();
                } catch (final Throwable t) {
                    retrofit.callbackExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(RealCall.this, t);
                        }
                    });
                    return;
                }
                retrofit.callbackExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(RealCall.this, response);
                    }
                });
            }
        });
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        RawCall2 call = rawCall;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public Call<T> clone() {
        return new RealCall<>(retrofit, serviceMethod, args);
    }

    private final class RealChain implements Interceptor.Chain {
        private final List<Interceptor> interceptors;
        private final int index;
        private final Request request;

        RealChain(List<Interceptor> interceptors, int index, Request request) {
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public RawResponse2 proceed(Request request) throws IOException {
            if (canceled) {
                throw new IOException("Canceled");
            }
            if (index < interceptors.size()) {
                RealChain next = new RealChain(interceptors, index + 1, request);
                RawResponse2 response = interceptors.get(index).intercept(next);
                if (response == null) {
                    throw new NullPointerException("interceptor " + interceptors.get(index) + " returned null");
                }
                return response;
            }
            RawCall2 call = retrofit.callFactory().newCall(request);
            rawCall = call;
            return call.execute();
        }
    }
}
