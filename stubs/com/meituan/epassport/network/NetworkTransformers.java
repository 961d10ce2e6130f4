// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.network;

import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns an answer that carries an error into a ServerException.
 */
public final class NetworkTransformers {

    private NetworkTransformers() {
    }

    public static <T> Observable.Transformer<BizApiResponse<T>, BizApiResponse<T>> handleResponse() {
        return new Observable.Transformer<BizApiResponse<T>, BizApiResponse<T>>() {
            @Override
            public Observable<BizApiResponse<T>> call(Observable<BizApiResponse<T>> upstream) {
                return upstream.map(new Func1<BizApiResponse<T>, BizApiResponse<T>>() {
                    @Override
                    public BizApiResponse<T> call(BizApiResponse<T> response) {
                        if (response == null) {
                            throw new ServerException(-1, "empty response");
                        }
                        if (response.getError() != null) {
                            throw new ServerException(response.getError().getCode(), response.getError().getMessage());
                        }
                        return response;
                    }
                });
            }
        };
    }
}
