// Stand-in for the maker's NG Retrofit fork (com.sankuai.ng.retrofit2), written from its callers.
package com.sankuai.ng.retrofit2;

/**
 * Result of Call.enqueue, delivered on the Retrofit's callback executor.
 */
public interface Callback<T> {

    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
