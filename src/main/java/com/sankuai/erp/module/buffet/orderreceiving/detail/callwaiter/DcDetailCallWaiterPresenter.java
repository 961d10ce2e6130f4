/*
 * Drives the call-waiter detail screen. It loads a message through BuffetDetailModel, converts it
 * into a DcNewDetailVO for the view, and marks it operated when asked. Each callback first checks
 * whether the view is gone and drops the result if so. The last message passed to fillExtras is
 * kept, and its fields are used to build the socket notice when a confirm succeeds.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.callwaiter;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.component.bean.buffet.BuffetMNSInstruction;
import com.sankuai.erp.module.buffet.BuffetComponentHolder;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTypeEnum;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetMessageResultEvent;
import com.sankuai.erp.module.buffet.dispatcher.socket.BuffetSocketSender;
import com.sankuai.erp.module.buffet.orderreceiving.detail.ApiStatus;
import com.sankuai.erp.module.buffet.orderreceiving.detail.BuffetDetailCallback;
import com.sankuai.erp.module.buffet.orderreceiving.detail.BuffetDetailModel;
import com.sankuai.erp.module.buffet.orderreceiving.detail.DcDetailStatus;
import com.sankuai.erp.module.buffet.orderreceiving.detail.DcMessageConverter;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcNewDetailVO;
import com.sankuai.erp.module.buffet.util.JsonHelper;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;

import javax.inject.Inject;

public class DcDetailCallWaiterPresenter extends DcMessageConverter implements DcDetailCallWaitorContract.CallWaiterPresenter {

    private static final String TAG = "DcDetailCallWaiterPrese";

    /**
     * Held for the presenter's whole life; while it is null or its fragment is detached, every
     * callback does nothing.
     */
    private DcDetailCallWaitorContract.CallWaiterView view;

    @Inject
    BuffetDetailModel buffetDetailModel;


    /**
     * Set only in fillExtras; the success path of processCall reads its id, type and table id.
     */
    private BuffetMessageTO messageTO;

    /**
     * Builds its own component and injects only itself, which fills buffetDetailModel. That
     * injector creates no presenter, so this constructor is not entered again.
     */
    public DcDetailCallWaiterPresenter(DcDetailCallWaitorContract.CallWaiterView view) {
        this.view = view;
        DaggerCallWaiterComponent.builder()
                .buffetModule(BuffetComponentHolder.getComponent())
                .module(new DcDetailCallWaitorModule(view))
                .build()
                .inject(this);
    }


    @Override
    public void processCall(final long msgId) {
        // Marks the message OPERATED on the server. On success it notifies the socket, reloads,
        // toasts and posts the result event. On error it logs, shows the reason and reloads so the
        // button can be used again.
        buffetDetailModel.confirmMessage(msgId, DcDetailStatus.OPERATED.getType(), new BuffetDetailCallback() {
            @Override
            public void onSuccess(Object obj) {
                //丢弃回调事件
                if (isViewDetached()) {
                    return;
                }
                BuffetMNSInstruction messageResultTo = new BuffetMNSInstruction();
                messageResultTo.setMessageId(String.valueOf(messageTO.getId()));
                messageResultTo.setType(messageTO.getType());
                messageResultTo.setTableId(messageTO.getTableId());
                BuffetSocketSender.sendCallWaiterConfirm(JsonHelper.toJson(messageResultTo));
                // Reloads before the toast so the screen moves to the processed state. The posted
                // event can make a subscribed fragment showing the same id load once more.
                loadDetail(msgId);
                view.showMessage(getString(R.string.buffet_call_waiter_process));
                EventBusHelper.postIfSubscribed(new BuffetMessageResultEvent(msgId, BuffetMessageTypeEnum.SERVICE_CALL.status));
            }

            @Override
            public void onError(int errorCode) {
                //丢弃回调事件
                if (isViewDetached()) {
                    return;
                }
                // The detail is also reloaded on failure; that reload is what re-enables the
                // button the fragment disabled on click, if the message is still open.
                Logger2.trace("服务铃确认失败" + ApiStatus.getMsg(errorCode));
                view.showMessage(String.valueOf(ApiStatus.getMsg(errorCode)));
                loadDetail(msgId);
            }
        });
    }

    @Override
    public void loadDetail(long messageId) {
        // Loading is shown before the request and is dismissed only in the callbacks. An early
        // return for a detached view leaves the dialog as it is.
        view.showLoading();
        buffetDetailModel.loadDetail(messageId, new BuffetDetailCallback<BuffetMessageTO>() {
            @Override
            public void onSuccess(BuffetMessageTO messageTO) {
                //丢弃回调事件
                if (isViewDetached()) {
                    return;
                }
                view.dismissLoading();
                DcNewDetailVO dcDetailTO = convert(messageTO);
                view.showDetail(dcDetailTO);
            }

            @Override
            public void onError(int errorCode) {
                //丢弃回调事件
                if (isViewDetached()) {
                    return;
                }
                view.dismissLoading();
                view.showMessage(getString(R.string.buffet_call_water_failure));
            }
        });
    }


    @Override
    public void fillExtras(BuffetMessageTO messageTO, String msg, DcNewDetailVO dcDetailTO) {
        dcDetailTO.setMsg(msg);
        this.messageTO = messageTO;
    }

    private boolean isViewDetached() {
        return view == null || view.isFragmentDetach();
    }

}
