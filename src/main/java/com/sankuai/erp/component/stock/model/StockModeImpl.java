/*
 * Serves the two stock model calls through a service built by the API factory and reports each
 * outcome through the caller's callback. Both methods use the same chain: issue the request,
 * unwrap the response with the shared result transformer, move delivery to the Android main
 * thread, then call onSuccess with the payload or onError with the throwable as converted by the
 * exception center.
 */
package com.sankuai.erp.component.stock.model;

import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.component.stock.bean.DishSellingOff;
import com.sankuai.erp.component.stock.bean.SellingOffTO;
import com.sankuai.erp.component.stock.http.ApiServiceFactory;
import com.sankuai.erp.component.stock.http.StockApi;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.lshttp.ApiResponseTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The single enum constant is the one shared instance, and it keeps no fields between calls.
 */
public enum StockModeImpl implements StockModel {
    INSTANCE;

    @Override
    public void getDishSellingOff(final ErpCallback<List<DishSellingOff>> callback) {
        // Because observeOn comes after the transformer, both consumers run on the main thread.
        // Any failure raised upstream, including one from the transformer, reaches the error
        // consumer.
        ApiServiceFactory.create(StockApi.class)
                .getDishSellingOff()
                .compose(ApiResponseTransformer.<List<DishSellingOff>>handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<List<DishSellingOff>>() {
                            @Override
                            public void accept(List<DishSellingOff> dishSellingOffs) throws Exception {
                                callback.onSuccess(dishSellingOffs);

                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                callback.onError(ExceptionCenter.handleException(throwable));
                            }
                        }
                );
    }

    /**
     * The Boolean passed to onSuccess is the unwrapped payload. A failed request goes to onError
     * instead, so false and an error are separate outcomes.
     */
    @Override
    public void updateDishSellingOff(@NotNull SellingOffTO sellingOffTO, final ErpCallback<Boolean> callback) {
        ApiServiceFactory.create(StockApi.class)
                .updateDishSellingOff(sellingOffTO)
                .compose(ApiResponseTransformer.<Boolean>handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        callback.onSuccess(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(ExceptionCenter.handleException(throwable));
                    }
                });
    }
}
