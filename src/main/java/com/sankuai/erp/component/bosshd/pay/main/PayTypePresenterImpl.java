/*
 * Runs the pay type screen's network calls and turns each response into a view callback. Each call
 * reads the account id from the poi id header value, applies the shared scheduler transform, and
 * subscribes with an ApiResponseSubscriber bound to the view. A successful load is filtered and
 * cached in payTypes, and modifyStatus uses that cache to name a pay type in its fallback failure
 * text. A failed load clears the cache. Status and sort results are judged from the response body
 * as well as from the transport outcome.
 */
package com.sankuai.erp.component.bosshd.pay.main;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.pay.bean.PayTypeBean;
import com.sankuai.erp.component.bosshd.pay.bean.main.PayPayStatusModResp;
import com.sankuai.erp.component.bosshd.pay.bean.main.PayTypeStatusModReq;
import com.sankuai.erp.component.bosshd.pay.bean.sort.PayTypeSortReq;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式Presenter
 */
class PayTypePresenterImpl implements PayTypeContract.PayTypePresenter {
    private static final String TAG = "PayTypePresenter";

    private PayTypeContract.PayTypeView view;

    /**
     * Null until a load succeeds, and reset to null on every load failure.
     */
    private List<PayTypeBean> payTypes = null;

    PayTypePresenterImpl(PayTypeContract.PayTypeView view) {
        this.view = view;
    }

    @Override
    public void loadPayTypes() {
        // parseInt throws NumberFormatException if the poi id is not numeric, before any request
        // starts.
        int acctId = Integer.parseInt(HeaderParamsHelper.INSTANCE.getPoiId());
        final int version = 1;

        ApiClient.INSTANCE.getBossApi().getPayList(version, acctId)
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<List<PayTypeBean>>>(view) {
                    @Override
                    protected void onSuccess(BossApiResponse<List<PayTypeBean>> resp) {
                        // A response with no data counts as a load failure: the cache is cleared
                        // and the view takes its error path.
                        if (resp == null || resp.getData() == null) {
                            payTypes = null;
                            view.showLoadError();
                        } else {
                            payTypes = filterPayTypes(resp.getData());
                            view.showPayTypes(payTypes);
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse resp) {
                        payTypes = null;
                        view.showLoadError();
                    }
                });
    }

    @Override
    public void modifyStatus(final PayTypeStatusModReq req, final int position, final boolean isOpen) {
        final int payTypeId = req.getPaytypeId();
        int acctId = Integer.parseInt(HeaderParamsHelper.INSTANCE.getPoiId());

        ApiClient.INSTANCE.getBossApi().modifyPayTypeStatue(payTypeId, acctId, req)
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<PayPayStatusModResp>>(view) {
                    @Override
                    protected void onSuccess(BossApiResponse<PayPayStatusModResp> resp) {
                        // A success with no body or with a false result is treated as a failure.
                        // The server's message is used when a body exists; otherwise a local open
                        // or close failure text is built, named from the cache.
                        if (resp == null || resp.getData() == null || !resp.getData().isResult()) {
                            String msg;
                            if (resp != null && resp.getData() != null) {
                                msg = resp.getData().getMessage();
                            } else {
                                PayTypeBean payType = findPayType(payTypeId);
                                String payName = payType == null ? "" : payType.getPayTypeName();
                                int format = isOpen ? R.string.bosshd_mod_pay_type_open_failure : R.string.bosshd_mod_pay_type_close_failure;
                                msg = AppUtils.getApplication().getString(format, payName);
                            }
                            // Wrapping msg in a locally built response, with code -99 and msg in
                            // two text fields, lets the view handle it the same way as a server
                            // error.
                            BossApiResponse errorResp = new BossApiResponse<>(-99, msg, msg, true);
                            view.onStatusModFailure(req.getPaytypeId(), position, isOpen, errorResp);
                            return;
                        }
                        view.onStatusModSuccess(req.getPaytypeId(), position, isOpen);
                    }

                    @Override
                    protected void onFailure(BossApiResponse resp) {
                        // Failure responses are passed through unchanged and may have no error
                        // text; the view then builds its own message.
                        view.onStatusModFailure(req.getPaytypeId(), position, isOpen, resp);
                    }
                });
    }

    @Override
    public void sortPayTypes(PayTypeSortReq sortReq) {
        int acctId = Integer.parseInt(HeaderParamsHelper.INSTANCE.getPoiId());
        ApiClient.INSTANCE.getBossApi().sortPayType(acctId, sortReq)
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BossApiResponse<Boolean> bossApiResponse) {
                        // Loading is dismissed on both success and failure before the result
                        // callback.
                        view.dismissLoading();
                        // Only an explicit TRUE counts; null data or false both report a failure.
                        boolean isSuccess = bossApiResponse != null && Boolean.TRUE.equals(bossApiResponse.getData());
                        if (isSuccess) {
                            view.onSortSuccess();
                        } else {
                            view.onSortFailure();
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse bossApiResponse) {
                        view.dismissLoading();
                        view.onSortFailure();
                    }
                });
    }

    private PayTypeBean findPayType(int payTypeId) {
        PayTypeBean payType = null;
        if (payTypes == null) {
            return null;
        }
        for (PayTypeBean pt : payTypes) {
            if (pt.getPayTypeId() == payTypeId) {
                payType = pt;
                break;
            }
        }
        return payType;
    }

    /**
     * Builds a new list and leaves the input untouched, keeping the server order of the remaining
     * ids; for example, ids [1, 3, 7] give [1, 7]. Hidden ids are not in the cache, so findPayType
     * returns null for them.
     */
    private List<PayTypeBean> filterPayTypes(List<PayTypeBean> payTypes) {
        List<PayTypeBean> filterPayTypes = new ArrayList<>();
        for (PayTypeBean payType : payTypes) {
            int payTypeID = payType.getPayTypeId();
            // these pay type ids are hidden from the list and only logged
            if (payTypeID == 3 || payTypeID == 4 || payTypeID == 5
                    || payTypeID == 24 || payTypeID == 25 || payTypeID == 32 || payTypeID == 33) {
                SdkLog.info(TAG, "payType.getType() is ========= " + payType.getType());
                SdkLog.info(TAG, "payType.getPayTypeId() is ==== " + payType.getPayTypeId());
                SdkLog.info(TAG, "payType.getPayTypeName() is == " + payType.getPayTypeName());

            } else {
                filterPayTypes.add(payType);
            }
        }
        return filterPayTypes;
    }

}
