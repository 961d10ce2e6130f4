/*
 * Sends buffet requests through the component center and posts buffet events on the event bus.
 * initBuffetComponent sends the base-config register request, and only on the master POS;
 * unregisterBuffetConfig sends the same request with a false body. dispatchMnsInstruction parses
 * an incoming JSON instruction. If DC is supported it posts a new-message event, posts a new-order
 * notice for types 1 to 3, and forwards the instruction to the action-push component. Otherwise it
 * only posts a config event that marks self ordering as closed.
 */
package com.sankuai.erp.cashier.onlinebuffet.component;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.event.NewOrderNoticeEvent;
import com.sankuai.erp.cashier.onlinebuffet.msgcenter.event.BuffetConfigEvent;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetNewMessageEvent;
import com.sankuai.erp.component.bean.buffet.BuffetMNSInstruction;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.core.utils.CoreJsonUtils;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.text.MessageFormat;

/**
 * Buffet组件功能集合类
 */
public class BuffetComponentHelper {

    /**
     * 自助点餐组件名字
     */
    public static final String GROUP_NAME = "group_online_buffet";

    /**
     * 自助点餐基础信息查询组件
     */
    public static final String BASE_CONFIG_CCP = "BuffetBaseConfigCCP";

    private static final String TAG = "Buffet_BuffetComponentHelper";

    /**
     * 初始化自助点餐相关组件
     */
    public static void initBuffetComponent(){
        // Non-master terminals send no register request at all.
        if (PosPreferences.isMasterPos(PosApplication.getInstance())) {
            registerBuffetConfig();
        }
    }

    /**
     * 注册自助点餐基础信息查询组件
     */
    public static void registerBuffetConfig(){
        // Register and unregister use the same group and path and differ only in the boolean body,
        // true here.
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup(GROUP_NAME)
                .setPath(BASE_CONFIG_CCP)
                .setBody(true)
                .build();
        ComponentCenter.call(PosApplication.getInstance(), ccpData);
    }

    /**
     * 注销自助点餐基础信息查询
     */
    public static void unregisterBuffetConfig(){
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup(GROUP_NAME)
                .setPath(BASE_CONFIG_CCP)
                .setBody(false)
                .build();
        ComponentCenter.call(PosApplication.getInstance(), ccpData);
    }

    /**
     * 分发mns指令
     *
     * @param mnsData
     */
    public static void dispatchMnsInstruction(String mnsData){
        // When parsing yields null, nothing is posted or forwarded.
        BuffetMNSInstruction mnsInstruction = CoreJsonUtils.fromJson(mnsData, BuffetMNSInstruction.class);
        if (mnsInstruction == null) {
            return;
        }

        // With DC off, subscribers get a BuffetConfigEvent with self ordering closed, and the
        // instruction is neither announced nor forwarded.
        if (!ConfigCenter.getBusinessConfigService().isSupportDC()) {
            Logger2.error(TAG, "buffet dc not opened...");
            BuffetConfigEvent buffetConfigEvent = new BuffetConfigEvent();
            buffetConfigEvent.setSelfOrderOpen(false);
            postEvent(buffetConfigEvent);
            return;
        }

        // This event is posted for every parsed instruction once DC is on, before the type is
        // looked at.
        postEvent(new BuffetNewMessageEvent());
        SdkLog.debug(TAG, MessageFormat.format("dispatchMNS, messageId: {0}; type: {1}", String.valueOf(mnsInstruction.getMessageId()), String.valueOf(mnsInstruction.getType())));
        NewOrderNoticeEvent newOrderNoticeEvent;
        // Types 1, 2 and 3 share one branch. Any other type, for example 4, gets only the
        // new-message event and the forward below.
        switch (mnsInstruction.getType()) {
            case 1:
            case 2:
            case 3:
                newOrderNoticeEvent = NewOrderNoticeEvent.newWBuffetvent();
                postEvent(newOrderNoticeEvent);
                break;
            default:
                break;
        }
        // The instruction is forwarded whatever its type.
        pushActionToCcp(mnsInstruction);

    }

    /**
     * 将mns指令推送给ActionPushCCP组件
     */
    private static void pushActionToCcp(BuffetMNSInstruction mnsInstruction){
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup(GROUP_NAME)
                .setPath(BuffetComponentNames.ACTION_PUSH_CCP)
                .setBody(mnsInstruction)
                .build();
        // The path comes from BuffetComponentNames while the group is this class's own GROUP_NAME,
        // which holds the same string as BuffetComponentNames.GROUP_NAME.
        ComponentCenter.call(BaseApplication.getInstance(), ccpData);
    }

    /**
     * 发送订阅事件
     *
     * @param buffetEvent 事件
     * @return 始终为false
     */
    private static boolean postEvent(Object buffetEvent) {
        // The result is always false, and no caller in this class reads it.
        EventBusHelper.postIfSubscribed(buffetEvent);
        return false;
    }
}
