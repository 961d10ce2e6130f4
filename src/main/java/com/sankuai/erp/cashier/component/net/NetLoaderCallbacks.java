/*
 * Loader callbacks that pass every ApiResponse to the shared BusinessExceptionDispatcher, letting
 * any exception it throws propagate; the class stays abstract for subclasses to complete.
 */
package com.sankuai.erp.cashier.component.net;

import com.sankuai.erp.cashier.data.BusinessExceptionDispatcher;
import com.sankuai.erp.platform.component.loader.BaseNetLoaderCallbacks;
import com.sankuai.erp.platform.component.net.base.ApiResponse;

public abstract class NetLoaderCallbacks<D> extends BaseNetLoaderCallbacks<D> {

    @Override
    protected void handleResponse(ApiResponse<D> response) throws Exception {
        BusinessExceptionDispatcher.getInstance().dispatchBusinessError(response);
    }

}
