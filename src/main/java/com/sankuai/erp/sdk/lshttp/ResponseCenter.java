/*
 * Turns Retrofit call results into data or an ApiException. The two execute methods run a call
 * synchronously and route transport failures through ExceptionCenter: an I/O error, a null
 * response or a non-2xx status. They then check the ApiResponse envelope in handleException.
 * handleResponse runs the same envelope check and wraps the payload in a one-item Flowable for
 * reactive callers, so both styles fail the same way on an unsuccessful envelope.
 */
package com.sankuai.erp.sdk.lshttp;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.common.http.exception.NullResponseException;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.reactivestreams.Publisher;

public class ResponseCenter {
    private static final String TAG = "ResponseCenter";

    /**
     * Blocks the calling thread. The envelope's data is returned only after both the HTTP status
     * and the ApiResponse success flag pass.
     */
    public static <T> T executeCall(Call<ApiResponse<T>> call) throws ApiException {
        Response<ApiResponse<T>> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            throw ExceptionCenter.handleException(e);
        }
        if (response == null) {
            throw ExceptionCenter.handleException(new NullResponseException("Response is null"));
        }
        if (!response.isSuccessful()) {
            //这个HttpException不是ApiException的HttpException
            throw ExceptionCenter.handleException(new HttpException(response));
        }
        // A 2xx response with an empty body gives null here, which handleException then reports as
        // a null ApiResponse.
        ApiResponse<T> apiResponse = response.body();
        handleException(apiResponse);
        return apiResponse.getData();
    }

    /**
     * Serves Thrift bodies that carry no envelope. The converter maps the decoded body to an
     * ApiResponse only for the success check, and the raw body itself is what gets returned.
     */
    public static <T> T executeThriftCall(Call<T> call, @NotNull ResponseConverter<T> converter) throws ApiException {
        Response<T> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            throw ExceptionCenter.handleException(e);
        }

        if (response == null) {
            throw ExceptionCenter.handleException(new NullResponseException("Response is null"));
        }
        if (!response.isSuccessful()) {
            throw ExceptionCenter.handleException(new HttpException(response));
        }

        T data = response.body();

        // The returned Publisher is discarded, so this call only performs the check that may
        // throw. A converter that returns null makes the call fail as a null ApiResponse.
        handleResponse(converter.convert(data));

        return data;
    }

    public static <T> Publisher<T> handleResponse(ApiResponse<T> response) throws ApiException {
        handleException(response);
        return createData(response.getData());
    }

    /**
     * The error code and message are logged before the throw. For example, code 500 with message
     * "busy" logs "500 busy".
     */
    private static <T> void handleException(ApiResponse<T> response) throws ApiException {
        if (response == null) {
            throw ExceptionCenter.handleException(new NullResponseException("ApiResponse is null"));
        }
        if (!response.isSuccessful()) {
            SLog.error(TAG, String.valueOf(response.getErrorCode()) + " " + response.getErrorMsg());
            throw ApiException.builder(response);
        }
    }

    /**
     * Each subscriber receives the same captured value, followed by completion. With DROP, the
     * item is discarded if the subscriber has requested none.
     */
    private static <T> Flowable<T> createData(final T data) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(data);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.DROP);
    }
}
