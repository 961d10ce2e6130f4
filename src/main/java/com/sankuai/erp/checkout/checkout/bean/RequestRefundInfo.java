/*
 * Refund request for one payment, keyed either by a group coupon code or by a trade number. Lombok
 * @Data generates accessors for the fields. updateGroupCodeInfo and
 * markRefundBeanForMaidanFromPayVO fill in coupon details, and getRefundRequest later chooses
 * which key to send. refundWay starts as system handling and can be switched to manual.
 */
package com.sankuai.erp.checkout.checkout.bean;

import android.support.annotation.IntDef;
import android.text.TextUtils;
import android.util.Pair;

import com.sankuai.erp.platform.component.net.base.NoProGuard;
import com.sankuai.erp.platform.util.PriceFormatUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import lombok.Data;

@Data
@NoProGuard
public class RequestRefundInfo {
    public String refundReason;
    public String coupCode;
    public String tradeNo;
    public int coupCodePayMoney;

    /**
     * Retry counter starting at 0, next to a fixed limit of 3.
     */
    public int currentRetryTime = 0;
    public static final int RETRY_TIMES = 3;

    @RefundTypeDef
    public int requestRefundType;
    /**
     * Defaults to REFUND_BY_SYS until markHandleByManual is called or the generated setter is
     * used.
     */
    private int refundWay = REFUND_BY_SYS;

    private boolean isCanceled;

    public static final int coupCodeType = 1;
    public static final int tradeNoType = 2;

    @IntDef({coupCodeType, tradeNoType})
    public @interface RefundTypeDef {
    }

    /*
                    退款方式，系统自动进行退单还是人工进行处理
                     */
    public static final int REFUND_BY_SYS = 1;
    public static final int REFUND_BY_MANUAL = 2;

    @IntDef({REFUND_BY_SYS, REFUND_BY_MANUAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefundWayDef {
    }

    public void markHandleByManual() {
        refundWay = REFUND_BY_MANUAL;
    }

    /**
     * @return key：是否通过 coupCode 来进行退款，或者tradeNo
     * value：string 可能是两者中的一个；两者都为空时返回 null
     */
    public Pair<Integer, String> getRefundRequest() {
        // The coupon code wins when both are set. For example, coupCode "" with tradeNo "T1" skips
        // the first branch and returns (2, "T1").
        if (!TextUtils.isEmpty(coupCode)) {
            return new Pair<Integer, String>(coupCodeType, coupCode);
        } else if (!TextUtils.isEmpty(tradeNo)) {
            return new Pair<Integer, String>(tradeNoType, tradeNo);
        }
        return null;
    }

    /**
     * @param inCoupCode 券码号
     * @param payMoney   支付金额
     * @return 券码号为空时返回 false
     */
    public boolean updateGroupCodeInfo(String inCoupCode, String payMoney) {
        // An empty or null code leaves coupCode, coupCodePayMoney and requestRefundType unchanged.
        if (TextUtils.isEmpty(inCoupCode)) {
            return false;
        }
        coupCode = inCoupCode;
        // The price string is converted by PriceFormatUtil.parsePrice into an int amount.
        coupCodePayMoney = PriceFormatUtil.parsePrice(payMoney);
        requestRefundType = coupCodeType;
        return true;
    }

    /**
     * 从payConponVo中，提取出需要的信息
     *
     * @param payConponVO
     */
    public void markRefundBeanForMaidanFromPayVO(PayInfoVO.PayConponVO payConponVO) {
        // A null VO is ignored. Otherwise the VO's group coupon number and price string go through
        // updateGroupCodeInfo, and its boolean result is discarded.
        if (payConponVO == null) {
            return;
        }
        updateGroupCodeInfo(payConponVO.getGroupCoupNo(), payConponVO.getPriceStr());
    }
}
