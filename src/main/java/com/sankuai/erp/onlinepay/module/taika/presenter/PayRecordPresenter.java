/*
 * Fetches the payment-record list and the store's payment configuration for a view, then hands
 * each result or error back to it. loadRecords writes the store id and a page size of 10 into the
 * caller's parameter object and sends the record request. It then calls loadPayConfig, so one call
 * issues two requests, each with its own success and error methods on the view. Both requests use
 * the same ApiRequest builder chain and the real helper from CloudApiHelper. The view is held only
 * weakly, and each callback drops its result if the view has been collected.
 */
package com.sankuai.erp.onlinepay.module.taika.presenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.onlinepay.common.PageLimits;
import com.sankuai.erp.onlinepay.http.helper.CloudApiHelper;
import com.sankuai.erp.onlinepay.http.util.BeanUtils;
import com.sankuai.erp.onlinepay.module.taika.api.ApiPayConfig;
import com.sankuai.erp.onlinepay.module.taika.api.ApiPayRecord;
import com.sankuai.erp.onlinepay.module.taika.bean.parameter.ParameterPayConfig;
import com.sankuai.erp.onlinepay.module.taika.bean.parameter.ParameterPayRecord;
import com.sankuai.erp.onlinepay.module.taika.bean.result.ResultPayConfig;
import com.sankuai.erp.onlinepay.module.taika.bean.result.ResultPayRecord;
import com.sankuai.erp.onlinepay.module.taika.viewinterface.PayRecordView;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 支付记录 Presenter
 *
 */
public class PayRecordPresenter implements PageLimits {

    //起始页
    public static final int START_PAGE = 0;

    /**
     * Weak so that a pending request does not keep the view alive; each callback re-reads it and
     * returns early on null.
     */
    private final WeakReference<PayRecordView> viewRef;

    /**
     * 构造
     */
    public PayRecordPresenter(PayRecordView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 加载支付记录和支付配置信息
     * @param param 获取交易记录请求参数
     */
    public void loadRecords(final ParameterPayRecord param) {
        // Mutates the caller's object: the store id and page size are overwritten on every call,
        // so any values the caller set for these two fields are replaced.
        param.mPoiId = UserInfoManager.getInstance().getPoiId();
        param.mPageSize = 10;

        ApiRequest<ApiPayRecord, List<ResultPayRecord>> request;
        request = new ApiRequest<>();
        request.setApiClass(ApiPayRecord.class)
                .setCallFunction(new CallCreator<ApiPayRecord, List<ResultPayRecord>>() {
                    @Override
                    public Call<ApiResponse<List<ResultPayRecord>>> createCall(ApiPayRecord apiPayRecord) {
                        // The first argument is always START_PAGE (0), regardless of any field in
                        // param; param already carries the store id and page size set above when
                        // it is turned into a map.
                        return apiPayRecord.call(START_PAGE,
                                BeanUtils.convertToMap(param));
                    }
                })
                .setCallback(new ApiCallback<List<ResultPayRecord>>() {
                    @Override
                    protected void onError(ApiException exception) {
                        PayRecordView view = viewRef.get();
                        if (view == null) {
                            return;
                        }

                        // Only the error code and message reach the view; the exception object
                        // itself is not passed on.
                        view.updateErrorView(exception.getErrorCode(), exception.getErrorMsg());
                    }

                    @Override
                    protected void onSuccessPage(List<ResultPayRecord> data, ApiResponse.PageInfo pageInfo) {
                        PayRecordView view = viewRef.get();
                        if (view == null) {
                            return;
                        }

                        // The page info from the response goes to the view unchanged, together
                        // with the list.
                        view.updateView(data, pageInfo);
                    }
                })
                .execute(CloudApiHelper.getInstance().getRealApiHelper());

        //加载支付配置信息
        loadPayConfig();
    }

    /**
     * 加载支付配置信息
     */
    public void loadPayConfig() {
        // A fresh object is built on each call and filled only with the store id; it is final so
        // the anonymous createCall can read it.
        final ParameterPayConfig requestConfig = new ParameterPayConfig();
        requestConfig.mPoiId = UserInfoManager.getInstance().getPoiId();//门店id

        ApiRequest<ApiPayConfig, ResultPayConfig> request;
        request = new ApiRequest<>();
        request.setApiClass(ApiPayConfig.class)
                .setCallFunction(new CallCreator<ApiPayConfig, ResultPayConfig>() {
                    @Override
                    public Call<ApiResponse<ResultPayConfig>> createCall(ApiPayConfig apiPayConfig) {
                        return apiPayConfig.call(BeanUtils.convertToMap(requestConfig));
                    }
                })
                .setCallback(new ApiCallback<ResultPayConfig>() {
                    @Override
                    protected void onError(ApiException exception) {
                        PayRecordView view = viewRef.get();
                        if (view == null) {
                            return;
                        }
                        // Config failures go to updatePayConfigErrorView, separate from the
                        // updateErrorView used for record failures.
                        view.updatePayConfigErrorView(exception.getErrorCode(), exception.getErrorMsg());
                    }

                    @Override
                    protected void onSuccessPage(ResultPayConfig resultPayConfig, ApiResponse.PageInfo pageInfo) {
                        PayRecordView view = viewRef.get();
                        if (view == null) {
                            return;
                        }

                        // The page info delivered with the config response is ignored; only the
                        // config object goes to the view.
                        view.updatePayConfigView(resultPayConfig);
                    }
                })
                .execute(CloudApiHelper.getInstance().getRealApiHelper());
    }
}
