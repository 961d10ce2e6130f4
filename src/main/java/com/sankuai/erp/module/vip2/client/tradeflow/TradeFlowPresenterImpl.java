/*
 * Loads a member's trade records through the trade-flow model and revokes a record by cancelling
 * its bill through the bill model, reporting results to a weakly held view. Each entry point and
 * each view-updating callback re-reads the view and stops if it is gone, so a closed screen is not
 * updated. The last loaded list is cached so onItemClick can map a position to a record. A
 * successful revoke shows a record dialog, a toast and asks the view to refresh.
 */
package com.sankuai.erp.module.vip2.client.tradeflow;

import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse.PageInfo;
import com.sankuai.erp.component.bean.vip.VipRecordEvent;
import com.sankuai.erp.component.vip.bean.parameter.ParameterTradeFlow;
import com.sankuai.erp.component.vip.bean.result.TradeRecordBean;
import com.sankuai.erp.component.vip.model.bill.BillModel;
import com.sankuai.erp.component.vip.model.bill.BillModelImpl;
import com.sankuai.erp.component.vip.model.tradeflow.TradeFlowModel;
import com.sankuai.erp.component.vip.model.tradeflow.TradeFlowModelImpl;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.bean.message.VipInfoMessage;
import com.sankuai.erp.module.vip2.client.bean.VipInfoBean;
import com.sankuai.erp.module.vip2.client.tradeflow.TradeFlowContract.TradeFlowPresenter;
import com.sankuai.erp.module.vip2.client.tradeflow.TradeFlowContract.TradeFlowView;
import com.sankuai.erp.module.vip2.component.VipRecordUtil;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.message.lib.MessageBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TradeFlowPresenterImpl implements TradeFlowPresenter {
    /**
     * Weak so a pending network callback does not keep a closed view alive.
     */
    private WeakReference<TradeFlowView> mView;
    private TradeFlowModel mTradeFlowModel;
    private BillModel mBillModel;
    /**
     * Replaced on each successful load and cleared on error; onItemClick indexes into it.
     */
    private List<TradeRecordBean> mRecords;

    TradeFlowPresenterImpl(TradeFlowView view) {
        mView = new WeakReference<>(view);
        mTradeFlowModel = new TradeFlowModelImpl();
        mBillModel = new BillModelImpl();
        mRecords = new ArrayList<>();
    }

    @Override
    public void sendVipInfo(VipInfoBean vipInfo) {
        // A null argument is replaced by an empty bean so a message is still posted.
        if(vipInfo == null) {
            vipInfo = new VipInfoBean();
        }

        vipInfo.mAction = 702;

        VipInfoMessage msg = new VipInfoMessage();
        msg.vipInfo = vipInfo;
        MessageBus.post(msg);
    }

    @Override
    public void loadRecords(ParameterTradeFlow param) {
        final TradeFlowView view = getView();
        if (view == null) {
            return;
        }

        // Both callbacks hide the loading state again, unless the view has gone away by then.
        view.showLoading();
        mTradeFlowModel.queryTradeFlow(param, new ApiCallback<List<TradeRecordBean>>() {
            @Override
            protected void onSuccessPage(List<TradeRecordBean> records, PageInfo pageInfo) {
                TradeFlowView currentView = getView();
                if (currentView == null) {
                    return;
                }

                // A null result becomes an empty list so the view and onItemClick never see null.
                mRecords = records != null ? records : new ArrayList<TradeRecordBean>();
                currentView.showRecords(mRecords, pageInfo);
                currentView.hideLoading();
            }

            @Override
            protected void onError(ApiException e) {
                TradeFlowView currentView = getView();
                if (currentView == null) {
                    return;
                }

                // Emptied on error so a stale position can no longer select a record from an
                // earlier load.
                mRecords.clear();
                currentView.showRecords(mRecords, null);
                currentView.hideLoading();
                currentView.showToastRes(R.string.vip2_network_error);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        TradeFlowView currentView = getView();
        // Positions outside the cached list are ignored: with 5 records, position 5 does nothing.
        if (currentView == null || mRecords == null || position < 0 || position >= mRecords.size()) {
            return;
        }

        revokeRecord(mRecords.get(position));
    }

    @Override
    public void revokeRecord(final TradeRecordBean record) {
        TradeFlowView currentView = getView();
        if (currentView == null || record == null) {
            return;
        }

        currentView.showLoading();
        // The bill is cancelled by its id as text, with the loading state shown until a callback
        // hides it.
        mBillModel.cancelStoreBill(String.valueOf(record.billId), new ApiCallback<Long>() {
            @Override
            protected void onSuccess(Long billId) {
                // Runs before the view check, so the record dialog is shown even after the view
                // has been collected.
                postRevokeEvent(record, billId);
                TradeFlowView currentView = mView.get();
                if (currentView == null) {
                    return;
                }
                
                currentView.hideLoading();
                currentView.showToastRes(R.string.vip2_revoke_success);
                currentView.refreshList();
            }

            @Override
            protected void onError(ApiException e) {
                TradeFlowView currentView = mView.get();
                if (currentView == null) {
                    return;
                }

                currentView.hideLoading();
                // The server's own message is preferred; a fixed failure string is the fallback
                // when it is empty.
                if(!TextUtils.isEmpty(e.getErrorMsg())) {
                    currentView.showToast(e.getErrorMsg());
                } else {
                    currentView.showToastRes(R.string.vip2_revoke_failure);
                }
            }
        });
    }

    private void postRevokeEvent(TradeRecordBean record, Long billId) {
        // Without a returned bill id nothing is shown, since the dialog is keyed on that id.
        if(record == null || billId == null) {
            return;
        }

        // The bill id comes from the cancel response rather than the record, and the record's
        // deposit amount fills both the pay money and the deposit asset amount.
        VipRecordUtil.showRecordDialog(VipRecordEvent.builder().billId(String.valueOf(billId)).
                billType(2).
                payDate(record.opTime).memberNo(record.memberNo).
                money(record.assetAmt).payMoney(record.assetDeposite).payType(record.type).
                depositAssetAmt(record.assetDeposite).grantAssetAmt(record.assetGrant).
                customerId(record.customerId).build());
    }

    private TradeFlowView getView() {
        return mView == null ? null : mView.get();
    }
}
