/*
 * Pulls unread redirect-type operation messages for the current store and turns the first one into
 * a redirect popup request. fetchTargetMessages asks MessageService for page 1 of up to 10 unread
 * messages of type 6 and composes the call with RxTransformers.applyIoToMainScheduler. A
 * successful, non-empty reply goes to showRedirectDialog, which posts a MessageEvent on the event
 * bus as a right-button click on a PUSHMSG notice. markMessageRead reports one message id as read
 * through the same service. The class is a lazily created singleton behind a synchronized getter.
 */
package com.sankuai.erp.cashier.component.push;

import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.cashier.component.net.MessageService;
import com.sankuai.erp.cashier.component.net.rx.RxTransformers;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.MessageWindowManager;
import com.sankuai.erp.component.event.MessageEvent;
import com.sankuai.erp.domain.support.JsonUtils;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.netframework.ApiManager;

import java.util.List;

import rx.Subscriber;

/**
 * @desc OperationMessageManager：消息拉取(目前只处理重定向)
 **/
public class OperationMessageManager {
    /**
     * Used by PushMessageHandleUtil to tell redirect messages apart from other operation messages;
     * it has the same value as TARGET_MESSAGE_TYPE, so fetched messages share that type.
     */
    public static final int MESSAGE_TYPE_REDIRECT=6;
    private static final int PAGE_NUMBER=1;
    private static final int PAGE_SIZE=10;
    private static final int TARGET_MESSAGE_TYPE=6;
    private static final int STATUS_UNREAD=1;
    private static final int INITIAL_OFFSET=0;
    private static OperationMessageManager instance;
    private OperationMessageManager(){}
    /**
     * Synchronized so that concurrent first calls create exactly one instance.
     */
    public static synchronized OperationMessageManager getInstance() {
        if (instance == null) {
            instance = new OperationMessageManager();
        }
        return instance;
    }

    //拉取目标消息-重定向
    public void fetchTargetMessages() {
        // The store id is read from UserInfoManager each time a fetch starts.
        ApiManager.getInstance()
                .getPlatformApi(MessageService.class)
                .getTargetTypeMessages(PAGE_NUMBER,//第几页
                        PAGE_SIZE,//每页多少条
                        TARGET_MESSAGE_TYPE,//消息类型
                        STATUS_UNREAD,//未读消息
                        INITIAL_OFFSET,//offset:固定填0
                        UserInfoManager.getInstance().getPoiId())//门店id
                .compose(RxTransformers.applyIoToMainScheduler())
                .subscribe(new Subscriber<ApiResponse<List<Message>>>() {
                    @Override
                    public void onNext(ApiResponse<List<Message>> listApiResponse) {
                        handleTargetResponse(listApiResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.error("getTargetTypeMessages onError", e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleTargetResponse(ApiResponse<List<Message>> response){
                        // A reply that is null, unsuccessful or has no data is dropped without
                        // showing anything. It is logged, with the server error text when there is
                        // one.
                        if(null == response || !response.isSuccessful() || null == response.getData()){
                            if(null != response && null != response.getError()){
                                Logger2.warn("Observer onError", response.getError().getMessage());
                            }else{
                                Logger2.warn("Observer onError");
                            }
                            return ;
                        }

                        List<Message> data=response.getData();
                        // Only the first message of the page is shown; the rest of the up to 10
                        // returned messages are ignored, and an empty page shows nothing.
                        if(!CollectionUtils.isEmpty(data)){//只需要第一条
                            Message message=data.get(0);
                            showRedirectDialog(message.getRedirectUrl(),message.getMessageId());
                        }
                    }
                });
    }

    //设置消息为已读
    public void markMessageRead(long msgId){
        // Nothing is done on success; failures are logged, either as an unsuccessful reply or
        // through onError.
        ApiManager.getInstance().getPlatformApi(MessageService.class)
                .readMessage(msgId,UserInfoManager.getInstance().getPoiId())
                .compose(RxTransformers.applyIoToMainScheduler())
                .subscribe(new Subscriber<ApiResponse<Void>>() {
                    @Override
                    public void onNext(ApiResponse<Void> result) {
                        if(result != null && result.isSuccessful()) {

                        } else {
                            if(result!=null && null!=result.getError()){
                                Logger2.warn("Observer onError",result.getError().getMessage());
                            }else{
                                Logger2.warn("Observer onError");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.error("readMessage onError", e);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //展示弹框
    public void showRedirectDialog(String url,long messageId){
        // The URL and id travel as an OperationMessageTo serialized to JSON, with the id turned
        // into a string. This is the same data format that
        // NoticeCenterMessages.showOperationMessages puts on its notices.
        OperationMessageTo operationMessageTo=new OperationMessageTo();
        operationMessageTo.setType(MESSAGE_TYPE_REDIRECT);
        operationMessageTo.setUrl(url);
        operationMessageTo.setMessageId(String.valueOf(messageId));

        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setType(MessageWindowManager.MessageType.PUSHMSG.getId());
        messageEvent.setData(JsonUtils.toJson(operationMessageTo));
        // Marks the event as a right-button click, so subscribers treat it as that action on a
        // PUSHMSG notice.
        messageEvent.setClickBtn(MessageEvent.MessageEventType.MESSAGE_EVENT_CLICK_RIGHT);
        EventBusHelper.getBus().post(messageEvent);
    }

}
