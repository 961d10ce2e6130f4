/*
 * Turns either of two server result types into one view of order version, deleted pay ids and
 * pays.
 */
package com.sankuai.erp.framework.business.bean;

import com.sankuai.erp.framework.business.helper.PayConverter;
import com.sankuai.erp.framework.service.to.OnlinePayResponseTO;
import com.sankuai.erp.framework.service.to.SaveOnlinePayResultTO;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Getter;

public class OnlinePayResponse {
    /**
     * 订单版本号
     */
    @Getter
    private Integer orderVersion;

    /**
     * 需要删掉的线上支付记录
     */
    @Getter
    private List<Long> deletedPayIds;

    /**
     * 支付记录
     */
    @Getter
    private List<Pay> pays;

    public OnlinePayResponse(OnlinePayResponseTO to) {
        // A null TO leaves every field null, so callers must check each getter's result.
        if (to == null) {
            return;
        }
        this.orderVersion = to.getOrderVersion();
        // Both lists are wrapped as unmodifiable; Collections.unmodifiableList throws on a null
        // list, so the deleted id list must be present.
        this.deletedPayIds = Collections.unmodifiableList(to.getDeletedPayIds());
        this.pays = Collections.unmodifiableList(PayConverter.toPayList(to.getOrderPays()));
    }

    public OnlinePayResponse(SaveOnlinePayResultTO to) {
        if (to == null) {
            return;
        }
        this.orderVersion = to.getOrderVersion();
        // This path never sets deletedPayIds, and pays stays null when there are no items.
        if (!CollectionUtils.isEmpty(to.getOnlinePayItems())) {
            pays = new ArrayList<>();
            for (SaveOnlinePayResultTO.OnlinePayResultItemTO onlinePayItem : to.getOnlinePayItems()) {
                // Each item becomes a Pay keyed by its order pay id, with a missing id or pay type
                // falling back to 0 and the coupon code wrapped in a GroupCoupon.
                pays.add(Pay.builder()
                        .dbId(BoxUtils.unboxOrDefault(onlinePayItem.getOrderPayId(), 0L))
                        .payTypeId(BoxUtils.unboxOrDefault(onlinePayItem.getPayTypeId(), 0))
                        .tradeNo(onlinePayItem.getTradeNo())
                        .coupon(new Pay.GroupCoupon(onlinePayItem.getCouponCode())).build());
            }
        }
    }
}
