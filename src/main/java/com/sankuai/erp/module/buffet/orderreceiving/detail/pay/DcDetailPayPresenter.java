/*
 * Loads one work order's detail through the injected model and pushes the converted result to the
 * view. It also fills payment extras (order number, amount paid, tips, campaigns), parsed from a
 * JSON bill string, into the detail object. The constructor performs injection, so dataSource is
 * set before loadOrderDetail can use it. Both async callbacks first check whether the view is
 * gone, and the converted detail comes from the inherited convert.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.pay;

import android.text.TextUtils;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.module.buffet.BuffetComponentHolder;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.orderreceiving.detail.BuffetDetailCallback;
import com.sankuai.erp.module.buffet.orderreceiving.detail.BuffetDetailModel;
import com.sankuai.erp.module.buffet.orderreceiving.detail.DcMessageConverter;
import com.sankuai.erp.module.buffet.orderreceiving.detail.bean.DcDetailCheckoutBean;
import com.sankuai.erp.module.buffet.orderreceiving.detail.util.CampaignInfoBuilder;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcNewDetailVO;
import com.sankuai.erp.module.buffet.util.JsonHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.PriceFormatUtil;

import javax.inject.Inject;

public class DcDetailPayPresenter extends DcMessageConverter
        implements DcDetailPayContract.Presenter {

    @Inject
    BuffetDetailModel dataSource;
    private DcDetailPayContract.View2 view;
    /**
     * Written by fillExtras: 1 when the message has no service number, 2 otherwise; it keeps its
     * last value between calls.
     */
    private int orderType;
    /**
     * Order id from the last bill that fillExtras parsed far enough to read it.
     */
    private String orderId;

    public DcDetailPayPresenter(DcDetailPayContract.View2 view) {
        this.view = view;
        // Injection must finish here, before any call to loadOrderDetail dereferences dataSource.
        DaggerDcDetailPayComponent.builder().appComponent(BuffetComponentHolder.getComponent())
                .module(new DcDetailPayModule(view)).build()
                .injectModel(this);
    }

    @Override
    public void loadOrderDetail(long workOrderId) {
        view.showLoading();
        dataSource.loadDetail(workOrderId, new BuffetDetailCallback<BuffetMessageTO>() {
            @Override
            public void onSuccess(BuffetMessageTO dcMessage) {
                // A detached view returns early without dismissing the loading indicator, since
                // the screen is no longer in use.
                if (isViewDetached()) {
                    return;
                }
                view.dismissLoading();
                // This local name shadows the injected field; it holds the converted view object,
                // not the model.
                DcNewDetailVO dataSource = DcDetailPayPresenter.super.convert(dcMessage);
                view.showDetail(dataSource);
            }

            @Override
            public void onError(int errorCode) {
                if (isViewDetached()) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(getString(R.string.buffet_detail_failure_msg));
            }
        });
    }

    @Override
    public void fillExtras(BuffetMessageTO dcMessage, String extraMsg, DcNewDetailVO dataSource) {
        try {
            // Any exception in this block, including a malformed string or a null parse result, is
            // caught below and only logged; fields already written before the failure keep their
            // new values.
            DcDetailCheckoutBean.OrderBillsBean orderBill = JsonHelper.fromJson(extraMsg, DcDetailCheckoutBean.OrderBillsBean.class);
            String orderNo = orderBill.getOrderNo();
            orderId = orderBill.getOrderId();
            dataSource.setOrderNo(orderNo);
            //reuse msg field
            dataSource.setMsg(PriceFormatUtil.format(orderBill.getPayed()));
            if (TextUtils.isEmpty(dcMessage.getServiceNo())) {
                orderType = 1;
            } else {
                orderType = 2;
            }
            //update order tips
            dataSource.setTips(orderBill.getTips());

            //update campaign info
            CampaignInfoBuilder builder = new CampaignInfoBuilder();
            // Does nothing when the bill has no campaigns, leaving any campaign info already on
            // dataSource untouched.
            builder.fillCampaignInfo(dataSource, orderBill.getCampaigns());
        } catch (Exception e) {
            Logger2.error("fromJson: " + extraMsg + "  error....");
        }

    }

    private boolean isViewDetached() {
        // True when the view reference is null or its fragment reports detachment; both callbacks
        // use it to avoid touching a dead screen.
        return (view == null || view.isFragmentDetach());
    }
}
