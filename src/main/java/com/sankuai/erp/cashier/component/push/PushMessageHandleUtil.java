/*
 * Holds the push message handlers for the POS business features and the call that registers them
 * with PushManager through a MessagePlugin. Each handler gets a secretKey and a message from the
 * push library. Most of them only log the message and pass secretKey on to a feature component,
 * and several return early unless LoginStatusHelper reports LOGIN. The operation handler parses
 * its JSON header and either requests a redirect popup or posts a notice-center message. The log
 * handler parses upload instructions and clamps their time range before it calls LogUploader.
 */
package com.sankuai.erp.cashier.component.push;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.component.noticecenter.NoticeCenterMessages;
import com.sankuai.erp.cashier.configupdate.ConfigUpdateHelper;
import com.sankuai.erp.cashier.data.logfile.UploadLogFileService;
import com.sankuai.erp.cashier.drinkactivate.DrinkActivateManager;
import com.sankuai.erp.cashier.lspush.LsPushManager;
import com.sankuai.erp.cashier.lspush.LsPushMessage;
import com.sankuai.erp.cashier.onlinebuffet.component.BuffetComponentHelper;
import com.sankuai.erp.cashier.onlinepay.component.OnlinePayUtil;
import com.sankuai.erp.cashier.snackqr.SnackQrPayVoice;
import com.sankuai.erp.cashier.snackqr.TaikaPayVoice;
import com.sankuai.erp.cashier.waimai.component.WaimaiComponent;
import com.sankuai.erp.component.posruntime.LoginStatusHelper;
import com.sankuai.erp.domain.support.JsonUtils;
import com.sankuai.erp.message.PushManager;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.upload.LogUploader;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.ng.common.push.handler.HeaderMessageHandler;
import com.sankuai.ng.common.push.handler.MessageHandler;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageHandleUtil {
    /**
     * Tag shared by every handler's log lines.
     */
    private static final String LOG_TAG = "CheckstandMessageHandleUtil";

    private static boolean enabled = true;

    /**
     * 注册pos各业务消息接收器
     */
    public static void registerHandlers(Context context, boolean enable) {
        // The enable flag goes straight to PushManager.init, together with a new MessagePlugin.
        PushManager.getInstance().init(context, enable, new MessagePlugin());
    }

    public static class LsPushHandler implements MessageHandler {

        @Override
        public void handle(String secretKey, String message) {
            Logger2.trace(LOG_TAG, "" + message);
            // Only secretKey is forwarded; the message text is only logged.
            LsPushManager.push(new LsPushMessage(16, secretKey));
        }
    }

    public static class ConfigUpdateHandler implements MessageHandler {
        @Override
        public void handle(String secretKey, String message) {
            Logger2.trace(LOG_TAG, "" + message);
            //判断当前用户是否已经登录
            if (LoginStatusHelper.getInstance().getLoginStatus() != LoginStatusHelper.LoginStatus.LOGIN) {
                Logger2.trace(LOG_TAG, "");
                return;
            }

            String stringData;
            // Uses the message's data field when the message is a JSON object with that key. If
            // parsing or the key lookup throws JSONException, the whole message is passed on
            // unchanged.
            try {
                JSONObject object = new JSONObject(message);
                stringData = object.get("data").toString();
            } catch (JSONException e) {
                Logger2.trace(LOG_TAG, e.getMessage(), e);
                stringData = message;
            }
            ConfigUpdateHelper.handleLsPushMessage(stringData, null);
        }
    }

    /**
     * 运营消息处理器
     */
    public static class OperationMessageHandler implements HeaderMessageHandler {

        @Override
        public void handleMessage(String secretKey, String message, String uniqueId, String header, String timestamp) {
            Logger2.trace(LOG_TAG, "收到运营消息----" + header);
            handleOperationMessage(secretKey, message, header);
        }

        /**
         * Works from the header, not the message body. The header's data field is used when it
         * exists; otherwise the header string itself is parsed as an OperationMessageTo.
         */
        private void handleOperationMessage(String secretKey, String message, String header) {
            String stringData;
            try {
                JSONObject object = new JSONObject(header);
                stringData = object.get("data").toString();
            } catch (JSONException e) {
                Logger2.trace(LOG_TAG, e.getMessage(), e);
                stringData = header;
            }
            OperationMessageTo operationMessageTo = JsonUtils.fromJson(stringData, OperationMessageTo.class);
            // Redirect messages (type 6) become a redirect popup request; every other type becomes
            // a notice-center message with a button.
            if (operationMessageTo.getType() == OperationMessageManager.MESSAGE_TYPE_REDIRECT) {
                try {
                    OperationMessageManager.getInstance().showRedirectDialog(operationMessageTo.getUrl(), Long.parseLong(operationMessageTo.getMessageId()));
                } catch (NumberFormatException e) {
                    // A message id that is not a number only skips the popup; the statistics below
                    // are still logged.
                    Logger2.error("ForceDialogUtils NumberFormatException:", e);
                }
            } else {
                NoticeCenterMessages.showOperationMessages(Collections.singletonList(operationMessageTo));
            }
            // Logs one custom statistics event for each handled message, carrying tenantId and
            // emid.
            Map<String, Object> customValues = new HashMap<>();
            customValues.put("tenantId", operationMessageTo.getTenantId());
            customValues.put("emid", operationMessageTo.getEmid());
            StatisticsUtil.logCustomEvent("OPERATION_MESSAGE_PUSH", "OPERATION_MESSAGE_PUSH_RECEIVER", "start", customValues);
        }
    }


    private static final String TENANT_ID_KEY = "tenantId";
    private static final String EMID_KEY = "emid";

    /**
     * 日志回捞消息处理器
     */
    public static class LogUploadHandler implements MessageHandler {

        @Override
        public void handle(String secretKey, String message) {
            Logger2.trace(LOG_TAG, "收到日志回捞消息----" + message);
            uploadLogs(secretKey);
        }

        /**
         * Receives the handler's secretKey argument and parses it as PushInstructions JSON; only
         * JsonSyntaxException is caught here.
         */
        private void uploadLogs(String message) {
            try {
                Logger2.trace(LOG_TAG, "收到Push消息，开始上传日志");
                PushInstructions pushInstructions = CashierComponentHolder.getComponent().getGson().fromJson(message, PushInstructions.class);

                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String pushEndTime = pushInstructions.getEndTime();
                //push结束时间转为Long
                long pushEndTimeLong = DateUtil.parseTime(pushEndTime, dayFormat);

                //系统当前时间
                long nowTimeMiles = DateUtil.currentTimeMillis();
                String nowDate = DateUtil.formatDate(DateUtil.currentTimeMillis());
                //上传日志结束时间以系统时间为准
                long nowTimeLong = DateUtil.parseTime(nowDate, dayFormat);

                // The check is made at day level. When the pushed end day is today or later, the
                // end becomes the current date and time, so the range stops at now. An earlier end
                // day keeps the pushed end text as it is.
                if (pushEndTimeLong >= nowTimeLong) {
                    String nowTime = DateUtil.formatTime(nowTimeMiles);
                    pushEndTime = nowDate + " " + nowTime;
                } else {
                    pushEndTime = pushEndTime + "";
                }

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                long starTime = DateUtil.parseTime(pushInstructions.getStartTime() + "", simpleDateFormat);
                long endTime = DateUtil.parseTime(pushEndTime, simpleDateFormat);

                //开始时间晚于结束时间时直接跳过
                if (starTime > endTime) {
                    return;
                }
                // Uploads the range through UploadLogFileService, with the instruction's dir
                // value.
                LogUploader.upload(BaseApplication.getInstance(), starTime, endTime, UploadLogFileService.class, pushInstructions.getDir());
            } catch (JsonSyntaxException e) {
                Logger2.error("CheckstandMessageHandleUtil", e);
            }
        }
    }

    /**
     * 台卡语音播报消息处理器
     */
    public static class SnackQrHandler implements MessageHandler {

        @Override
        public void handle(String secretKey, String message) {
            // Only secretKey is logged and forwarded; the message argument is not used.
            Logger2.trace(LOG_TAG, "" + secretKey);
            //判断当前用户是否已经登录
            if (LoginStatusHelper.getInstance().getLoginStatus() != LoginStatusHelper.LoginStatus.LOGIN) {
                Logger2.trace(LOG_TAG, "");
                return;
            }

            SnackQrPayVoice.handleSnackQrPayMessage(secretKey);

        }
    }

    /**
     * 台卡支付语音和促名消息处理器
     */
    public static class OnlinePayHandler implements MessageHandler {

        /**
         * After the login check, the same secretKey goes to two consumers in order: first the
         * payment record push, then the voice announcement.
         */
        @Override
        public void handle(String secretKey, String message) {
            Logger2.trace(LOG_TAG, "收到台卡支付消息----" + message);
            //判断当前用户是否已经登录
            if (LoginStatusHelper.getInstance().getLoginStatus() != LoginStatusHelper.LoginStatus.LOGIN) {
                Logger2.trace(LOG_TAG, "");
                return;
            }

            //促名支付成功消息
            OnlinePayUtil.pushPayRecord(secretKey);

            //在线支付语音播报
            TaikaPayVoice.handleTaikaPayMessage(secretKey);

        }
    }
    /**
     * 微餐厅消息处理器
     */
    public static class OnlineBuffetHandler implements MessageHandler {

        @Override
        public void handle(String secretKey, String message) {
            Logger2.trace(LOG_TAG, "收到微餐厅消息----" + message);
            //判断当前用户是否已经登录
            if (LoginStatusHelper.getInstance().getLoginStatus() != LoginStatusHelper.LoginStatus.LOGIN) {
                Logger2.trace(LOG_TAG, "");
                return;
            }

            // Runs only for logged-in sessions, and secretKey carries the buffet instruction that
            // is dispatched.
            BuffetComponentHelper.dispatchMnsInstruction(secretKey);

        }
    }
    /**
     * 外卖推送订单handler
     */
    public static class WaimaiOrderHandler implements MessageHandler {

        @Override
        public void handle(String secretKey, String message) {
            Logger2.trace(LOG_TAG, "收到外卖推送订单----" + message);
            //判断当前用户是否已经登录
            if (LoginStatusHelper.getInstance().getLoginStatus() != LoginStatusHelper.LoginStatus.LOGIN) {
                Logger2.trace(LOG_TAG, "");
                return;
            }

            // Same login gate as the other business handlers; secretKey is what WaimaiComponent
            // dispatches.
            WaimaiComponent.getInstance().dispatchMnsPush(secretKey);

        }
    }

    /**
     * 饮品激活消息处理器
     */
    public static class DrinkActivateHandler implements MessageHandler {

        @Override
        public void handle(String secretKey, String message) {
            Logger2.trace(LOG_TAG, "" + message);
            // Ignores both arguments and only registers the drink activation listener, with no
            // login check.
            DrinkActivateManager.getInstance().registerDrinkActivateListener();
        }
    }

}
