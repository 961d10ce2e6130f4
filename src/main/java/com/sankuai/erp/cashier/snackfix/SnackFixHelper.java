/*
 * Resends locally held snack orders to the cloud service and deletes each local copy once the
 * server confirms it. fixHoldOrders reads up to 20 held orders and handles them one at a time.
 * fixOneHoldOrder parses the stored JSON content into a SnackHoldOrderTO and calls holdSnackOrder
 * synchronously. It deletes the row only when the HTTP call succeeds, the body reports success and
 * a non-empty order id comes back. Any other outcome is logged and leaves the row for a later run.
 */
package com.sankuai.erp.cashier.snackfix;

import android.text.TextUtils;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldOrderTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldResultTO;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.meituan.retrofit2.Response;

import java.util.List;

import javax.inject.Inject;

public class SnackFixHelper {

    private static final String TAG = "SnackFixHelper";

    /**
     * Caps one fixHoldOrders run at 20 rows; further held orders wait for the next call.
     */
    private static final int PAGE_SIZE = 20;

    private ClientSnackOrderModel orderModel;

    @Inject
    RxLocalServerCloudService cloudService;

    @Inject
    public SnackFixHelper() {
        // Fills cloudService from the cashier component; this has to happen before any fix call
        // uses the service.
        CashierComponentHolder.getComponent().inject(this);
        orderModel = new ClientSnackOrderModel(BaseApplication.getInstance());
    }

    private SnackHoldOrderTO toHoldOrderTO(SnackOrder snackOrder) {
        String content = snackOrder.getContent();
        // The content column holds the order as JSON, and it is parsed straight into the request
        // object that is sent.
        return GsonUtils.fromJson(content, SnackHoldOrderTO.class);
    }

    public void fixHoldOrders() {
        List<SnackOrder> snackOrders = orderModel.queryHoldOrders(PAGE_SIZE);
        // Covers both a null result from a failed query and an empty list.
        if (CollectionUtils.isEmpty(snackOrders)) {
            Logger2.trace(TAG, "fixHoldOrder 没有存单数据,无需修复");
            return;
        }
        for (SnackOrder snackOrder : snackOrders) {
            fixOneHoldOrder(snackOrder);
        }
    }

    private void fixOneHoldOrder(SnackOrder snackOrder) {
        Logger2.trace(TAG, "fixOneHoldOrder start orderId: " + snackOrder.getOrderId());
        try {
            SnackHoldOrderTO holdOrderTO = toHoldOrderTO(snackOrder);
            // execute() blocks until the response arrives, so the whole loop runs synchronously on
            // the caller's thread.
            Response<ApiResponse<SnackHoldResultTO>> response = cloudService.holdSnackOrder(holdOrderTO).execute();
            SnackHoldResultTO snackHoldResultTO;
            if (response.isSuccessful() && response.body() != null) {
                ApiResponse<SnackHoldResultTO> body = response.body();
                if (!body.isSuccess()) {
                    Logger2.error(TAG, "fixOneHoldOrder failed, get response body failed");
                    return;
                }

                snackHoldResultTO = body.getData();
                if (TextUtils.isEmpty(snackHoldResultTO.getOrderId())) {
                    Logger2.error(TAG, "fixOneHoldOrder failed, snackHoldResultTO orderId is null");
                    return;
                }
            } else {
                Logger2.error(TAG, "fixOneHoldOrder failed, response," + response.body());
                return;
            }
            Logger2.trace(TAG, "fixOneHoldOrder complete orderId: " + snackHoldResultTO.getOrderId());
            // Deletes by the order id inside the parsed content, not by the row's ORDER_ID column
            // or the id the server returned.
            Logger2.trace(TAG, "fixHoldOrder 删除本地存单订单完成, result: " + orderModel.deleteHoldOrder(holdOrderTO.getOrderId()));
        } catch (Exception e) {
            Logger2.error(TAG, "fixOneHoldOrder exception, e," + e);
        }
    }
}
