/*
 * Prints a member bill by filling a PrintVIPBeanTO from a BillInfo and passing it to the
 * PrintVipService found in UseCaseRegistry. The outcome arrives asynchronously through ErpCallback
 * and is only logged. valueOrNone replaces empty text fields with the placeholder "无", and
 * joinWithCounts formats a list of repeated names as a single string with their counts.
 */
package com.sankuai.erp.checkout.campaign.vip.helper;

import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vippay.bean.erp.response.BillInfo;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.export.usercase.PrintVipService;
import com.sankuai.erp.framework.service.to.PrintVIPBeanTO;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员相关打印
 *
 **/
public class VipPrintHelper {

    private static final String LOG_TAG = "PrintHelper";

    private static final int PRINT_ACTION = 24;

    public static void printMemberBill(boolean mobileVisible, BillInfo billInfo) {
        // A null bill is logged as an error and nothing is printed.
        if (billInfo == null) {
            SdkLog.error(LOG_TAG, LogMessages.formatAccountP("打印异常,billInfo = null"));
            return;
        }
        PrintVIPBeanTO printVIPBeanTO = new PrintVIPBeanTO();
        printVIPBeanTO.setAction(PRINT_ACTION);
        printVIPBeanTO.setType(1);
        printVIPBeanTO.setName(valueOrNone(billInfo.getPoiName()));
        printVIPBeanTO.setOperator(valueOrNone(billInfo.getOperatorName()));
        // mobileVisible only chooses what fills the card number, the mobile or the member number;
        // the phone number field always receives the mobile.
        if (mobileVisible) {
            printVIPBeanTO.setCardNumber(valueOrNone(billInfo.getMobile()));
        } else {
            printVIPBeanTO.setCardNumber(valueOrNone(billInfo.getMemberNo()));
        }
        printVIPBeanTO.setPhoneNumber(valueOrNone(billInfo.getMobile()));
        printVIPBeanTO.setUserName(valueOrNone(billInfo.getCustomerName()));
        // Asset and point are converted to text before the placeholder check is applied.
        printVIPBeanTO.setBalance(valueOrNone(PriceFormatUtil.format(billInfo.getAsset())));
        printVIPBeanTO.setScoreBalance(valueOrNone(String.valueOf(billInfo.getPoint())));
        printVIPBeanTO.setCoupon(valueOrNone(billInfo.getCoupons()));
        printVIPBeanTO.setDeviceId(BaseConfig.uuid);
        UseCaseRegistry.getUseCase(PrintVipService.class).printVipBean(printVIPBeanTO, new ErpCallback() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull Object object) {
                SdkLog.info(LOG_TAG, "会员打印成功");
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull ApiException e) {
                // Print failures are logged at info level, the same level as success, and the
                // caller is not told of either outcome.
                SdkLog.info(LOG_TAG, "会员打印失败");
            }
        });
    }

    private static String valueOrNone(String value) {
        if (TextUtils.isEmpty(value)) {
            return "无";
        }
        return value;
    }

    public static String joinWithCounts(List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            return "无";
        }
        // LinkedHashMap keeps names in first-seen order while counting repeats.
        Map<String, Integer> countMap = new LinkedHashMap<>();
        for (String coupon : list) {
            Integer count = countMap.get(coupon);
            if (count == null) {
                countMap.put(coupon, 1);
            } else {
                countMap.put(coupon, count + 1);
            }
        }
        String coupons = "";
        for (String coupon : countMap.keySet()) {
            Integer count = countMap.get(coupon);
            // A name seen once is written bare and a repeated one as name*count, each followed by
            // a full-width comma, the last included. Example: [A, B, A] gives "A*2，B，".
            if (count != null && count == 1)
                coupons = coupons.concat(coupon + "，");
            else {
                coupons = coupons.concat(coupon + "*" + count + "，");
            }
        }
        return coupons;
    }
}
