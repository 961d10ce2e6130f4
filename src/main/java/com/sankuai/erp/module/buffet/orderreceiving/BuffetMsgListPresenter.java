/*
 * Drives the buffet message list screen. It loads pages of messages and confirms single messages
 * through the shared BuffetMessagePresenter singleton, and the results come back to the view
 * asynchronously through ApiCallback. The view is held only through a weak reference, so each
 * callback first reads it again and drops UI updates once the view is gone. A failed confirmation
 * is still acknowledged over the socket and broadcast on the event bus.
 */
package com.sankuai.erp.module.buffet.orderreceiving;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.bean.buffet.BuffetMNSInstruction;
import com.sankuai.erp.module.buffet.BuffetMessagePresenter;
import com.sankuai.erp.module.buffet.bean.BuffetMessageConfirmResp;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTypeEnum;
import com.sankuai.erp.module.buffet.bean.BuffetMsgListApiResponse;
import com.sankuai.erp.module.buffet.bean.MessageListParams;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetMessageResultEvent;
import com.sankuai.erp.module.buffet.dispatcher.socket.BuffetSocketSender;
import com.sankuai.erp.module.buffet.net.RxBuffetCloudService;
import com.sankuai.erp.module.buffet.platform.ApiCallback;
import com.sankuai.erp.module.buffet.util.JsonHelper;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BuffetMsgListPresenter implements BuffetMsgListContract.Presenter {
    private static final String TAG = "TAG_BuffetMsgListPresenter";
    /**
     * Weak, so that a pending request does not keep the view alive; get() may return null in any
     * later callback.
     */
    private WeakReference<BuffetMsgListContract.View2> viewRef;
    @Inject
    RxBuffetCloudService cloudService;

    public BuffetMsgListPresenter(final BuffetMsgListContract.View2 view) {
        this.viewRef = new WeakReference<BuffetMsgListContract.View2>(view);
    }

    @Override
    public void loadOrders(final MessageListParams params, final boolean append) {
        BuffetMessagePresenter.getInstance().queryMessageList(params, new ApiCallback<BuffetMsgListApiResponse<List<BuffetMessageTO>>>() {
            @Override
            public void onSuccess(final BuffetMsgListApiResponse<List<BuffetMessageTO>> apiResponse) {
                final BuffetMsgListContract.View2 view = BuffetMsgListPresenter.this.viewRef.get();
                if (view == null) {
                    return;
                }
                // A null response is shown as an empty page with the same append flag, and the
                // message count is not updated.
                if (apiResponse == null) {
                    Logger2.trace("TAG_BuffetMsgListPresenter", "接单列表数据为null");
                    view.showMessages(new ArrayList<BuffetMessageTO>(), append);
                    return;
                }
                view.showMessages(apiResponse.getData(), append);
                // The count comes from the page object, so a response without a page updates the
                // list but leaves the shown count as it was.
                if (apiResponse.getPage() == null) {
                    return;
                }
                view.showMessageCount(apiResponse.getPage().getWctMessageCount());
            }

            @Override
            public void onError(final ApiException e) {
                // The server's error text goes only to the log; the user sees a fixed toast.
                Logger2.error("TAG_BuffetMsgListPresenter", MessageFormat.format("获取消息列表数据失败,e = {0}", e.getErrorMsg()));
                final BuffetMsgListContract.View2 view = BuffetMsgListPresenter.this.viewRef.get();
                if (view != null) {
                    view.showToast("获取接单列表数据失败");
                }
            }
        });
    }

    @Override
    public void confirmMessage(final BuffetMessageTO message) {
        // A null message is ignored: no request is made and no toast is shown.
        if (message == null) {
            return;
        }
        // The second argument is the message type passed on to the shared confirm call, fixed here
        // at 2.
        BuffetMessagePresenter.getInstance().confirmMessage(message.getId(), 2, new ApiCallback<BuffetMessageConfirmResp>() {
            @Override
            public void onSuccess(final BuffetMessageConfirmResp result) {
                Logger2.trace("TAG_BuffetMsgListPresenter", "onConfirmClick onSuccess");
            }

            @Override
            public void onError(final ApiException e) {
                Logger2.error("TAG_BuffetMsgListPresenter", "onConfirmClick onError ", e);
                // On any error the toast is shown and the message is still closed out: an
                // instruction with its id, type and table is sent over the socket, and then a
                // result event is posted.
                final BuffetMsgListContract.View2 view = BuffetMsgListPresenter.this.viewRef.get();
                if (view != null) {
                    view.showToast("该消息已处理");
                }
                final BuffetMNSInstruction mnsInstruction = new BuffetMNSInstruction();
                // The socket payload carries the id as a string, while the event below carries the
                // numeric id.
                mnsInstruction.setMessageId(String.valueOf(message.getId()));
                mnsInstruction.setType(message.getType());
                mnsInstruction.setTableId(message.getTableId());
                BuffetSocketSender.sendCallWaiterConfirm(JsonHelper.toJson(mnsInstruction));
                // The event carries SERVICE_CALL's status whatever the message's own type is.
                EventBusHelper.postIfSubscribed(new BuffetMessageResultEvent(message.getId(), BuffetMessageTypeEnum.SERVICE_CALL.status));
            }
        });
    }

    @Override
    public void release() {
        Logger2.trace("TAG_BuffetMsgListPresenter", "start");
    }
}
