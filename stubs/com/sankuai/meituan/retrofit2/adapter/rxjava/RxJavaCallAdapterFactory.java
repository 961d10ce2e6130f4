// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2), written from its callers.
package com.sankuai.meituan.retrofit2.adapter.rxjava;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.CallAdapter;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Service methods that return rx.Observable (RxJava 1). Observable&lt;Response&lt;T&gt;&gt; emits the
 * response; Observable&lt;T&gt; emits the body, or fails with HttpException for a status outside 2xx.
 * The call runs when subscribed, on the subscribing thread.
 */
public final class RxJavaCallAdapterFactory extends CallAdapter.Factory {

    private RxJavaCallAdapterFactory() {
    }

    public static RxJavaCallAdapterFactory create() {
        return new RxJavaCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo>");
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) == Response.class) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized as Response<Foo>");
            }
            return new ResponseAdapter(getParameterUpperBound(0, (ParameterizedType) observableType));
        }
        return new BodyAdapter(observableType);
    }

    private static final class ResponseAdapter implements CallAdapter<Object, Observable<Response<Object>>> {
        private final Type responseType;

        ResponseAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Observable<Response<Object>> adapt(final Call<Object> call) {
            return Observable.fromCallable(new Callable<Response<Object>>() {
                @Override
                public Response<Object> call() throws Exception {
                    return call.clone().execute();
                }
            });
        }
    }

    private static final class BodyAdapter implements CallAdapter<Object, Observable<Object>> {
        private final Type responseType;

        BodyAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Observable<Object> adapt(final Call<Object> call) {
            return Observable.fromCallable(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    Response<Object> response = call.clone().execute();
                    if (!response.isSuccessful()) {
                        throw new HttpException(response);
                    }
                    return response.body();
                }
            });
        }
    }
}
