/*
 * Declares operations on held orders. Synchronous getters about the current order sit beside
 * asynchronous calls that deliver an Order, a count, a boolean or a transfer object through
 * ErpCallback. Snack and dinner variants have separate transfer objects, and isSnackMode and
 * isDinnerMode report which one applies. getOrderNo is @NonNull while getHoldId is @Nullable, so
 * only getHoldId needs a null check. The one default method forwards to getOrderCampaigns, so
 * overriding only getOrderCampaigns changes both.
 */
package com.sankuai.erp.framework.business.export.usercase;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.service.calculate.bean.DishMatchedCampaign;
import com.sankuai.erp.framework.service.calculate.bean.OrderMatchedCampaign;
import com.sankuai.erp.framework.service.to.DeccaPayOrdersTO;
import com.sankuai.erp.framework.service.to.DeccaPayTO;
import com.sankuai.erp.framework.service.to.DinnerHoldOrderTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldOrderTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldResultTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldSummaryTO;
import com.sankuai.erp.sdk.common.ErpCallback;

import java.util.List;

public interface HoldOrderService {
    int countHeldOrders(String orderId);

    Order getCurrentOrder();

    void saveHoldOrder(Order order, ErpCallback<Integer> erpCallback);

    void setBusinessType(BusinessTypeEnum businessTypeEnum);

    void payWithDecca(DeccaPayTO deccaPayTO, ErpCallback<DeccaPayOrdersTO> erpCallback);

    void saveDinnerHold(DinnerHoldOrderTO dinnerHoldOrderTO, ErpCallback<Boolean> erpCallback);

    void saveSnackHold(SnackHoldOrderTO snackHoldOrderTO, ErpCallback<SnackHoldResultTO> erpCallback);

    void loadSnackHolds(ErpCallback<SnackHoldResultTO> erpCallback);

    void updateHoldStatus(String orderId, int status, ErpCallback<Boolean> erpCallback);

    void loadSnackHold(String orderId, ErpCallback<SnackHoldOrderTO> erpCallback);

    /**
     * transferHold and mergeHold have identical signatures, so a call aimed at one but made to the
     * other compiles without error.
     */
    void transferHold(String fromOrderId, String toOrderId, ErpCallback<Integer> erpCallback);

    /**
     * openHoldOrder and reopenHold share the same parameters, a String id, a boolean force and an
     * Order callback, so the compiler cannot tell a mix-up between them.
     */
    void openHoldOrder(String orderId, boolean force, ErpCallback<Order> erpCallback);

    @NonNull
    String getOrderNo();

    /**
     * The raw ErpCallback gives no compile-time result type, so callers must cast whatever value
     * they receive.
     */
    void syncHolds(ErpCallback erpCallback);

    void cancelHold(String orderId, ErpCallback<Order> erpCallback);

    void mergeHold(String fromOrderId, String toOrderId, ErpCallback<Integer> erpCallback);

    void reopenHold(String orderId, boolean force, ErpCallback<Order> erpCallback);

    boolean isHoldLocked(String orderId);

    @Nullable
    String getHoldId();

    void countPending(ErpCallback<Integer> erpCallback);

    void getHoldOrder(String orderId, ErpCallback<Order> erpCallback);

    OrderResult getOrderResult();

    void deleteHold(String orderId, ErpCallback<Order> erpCallback);

    List<DishMatchedCampaign> getDishCampaigns();

    void loadSnackSummaries(String orderId, ErpCallback<List<SnackHoldSummaryTO>> erpCallback);

    List<OrderMatchedCampaign> getOrderCampaigns();

    void countHoldItems(String orderId, ErpCallback<Integer> erpCallback);

    void checkHoldPaid(String orderId, ErpCallback<Boolean> erpCallback);

    boolean isSnackMode();

    void verifyHold(String orderId, ErpCallback<Boolean> erpCallback);

    boolean isDinnerMode();

    void resumeHold(String orderId, ErpCallback<Order> erpCallback);

    /**
     * 当前订单可选的整单优惠（同 getOrderCampaigns）
     */
    default List<OrderMatchedCampaign> getCampaignOptions() {
        // Delegates with no copying or filtering, so callers get exactly the list
        // getOrderCampaigns returns.
        return getOrderCampaigns();
    }
}
