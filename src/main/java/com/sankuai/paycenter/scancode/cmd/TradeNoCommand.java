/*
 * Fetches a new trade number from PayService over the ScanCodeHttpManager client and returns it in
 * a newly built OnlinePaySdkParam rather than in the param passed to handle.
 */
package com.sankuai.paycenter.scancode.cmd;

import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.paycenter.scancode.http.ScanCodeHttpManager;
import com.sankuai.paycenter.scancode.intf.PayService;
import com.sankuai.paycenter.scancode.param.OnlinePaySdkParam;

import java.io.IOException;

/**
 * 获取流水号命令实现。
 */
public class TradeNoCommand extends PayCmd {
    public TradeNoCommand(TradeNoCommand tradeNoCommand) {
        super(tradeNoCommand);
    }

    @Override
    public OnlinePaySdkParam handle(OnlinePaySdkParam param) throws IOException {
        // The result starts empty and only tradeNo is set on success. A null or empty reply leaves
        // tradeNo unset and sets no error code, so callers must check both tradeNo and errorCode.
        OnlinePaySdkParam tradeResult = new OnlinePaySdkParam();
        try {
            String tradeNo = new ApiRequest<PayService, String>()
                    .setApiClass(PayService.class)
                    .setCallFunction(new CallCreator<PayService, String>() {
                        @Override
                        public Call<ApiResponse<String>> createCall(PayService io) {
                            return io.getTradeNo();
                        }
                    })
                    .executeSync(ScanCodeHttpManager.getInstance().getClient());
            if (!TextUtils.isEmpty(tradeNo)) {
                tradeResult.setTradeNo(tradeNo);
            }
        } catch (ApiException e) {
            // An ApiException fills errorCode and failReason on the result instead of propagating.
            // Other exceptions still leave the method.
            tradeResult.setErrorCode(e.getErrorCode());
            tradeResult.setFailReason(e.getErrorMsg());
        }
        return tradeResult;
    }
}
