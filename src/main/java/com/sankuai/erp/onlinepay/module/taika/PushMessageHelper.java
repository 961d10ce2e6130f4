/*
 * Parses a raw push message as JSON into a PushBean and hands it to TaiKaNoticeHelper on a
 * background thread. A parse failure is logged and the message is dropped instead of being passed
 * on.
 */
package com.sankuai.erp.onlinepay.module.taika;

import com.sankuai.erp.onlinepay.component.TaiKaNoticeHelper;
import com.sankuai.erp.onlinepay.component.push.bean.PushBean;
import com.sankuai.erp.onlinepay.util.JsonUtil;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * push处理帮助类
 */

public class PushMessageHelper {
  private static final String TAG = "PushHelper";

  /**
   * One shared worker thread, so notices are sent one at a time, in the order they were queued,
   * off the caller's thread.
   */
  private static ExecutorService executor = Executors.newSingleThreadExecutor();

  /**
   * 处理消息推送
   */
  public static void handlePushMessage(String message) {
    SdkLog.info(TAG, "HandlePushMessage the message " + message);

    PushBean jsonRet = null;
    try {
      jsonRet = JsonUtil.fromJson(message, PushBean.class);
    } catch (Exception ex) {
      Logger2.error(TAG, "handlePushMessage", ex);
    }

    // Null when parsing threw or JsonUtil returned null; in either case nothing is dispatched.
    if (jsonRet != null) {
      dispatchPush(jsonRet);
    }
  }

  private static void dispatchPush(final PushBean bean) {
    executor.execute(new Runnable() {
      @Override public void run() {
        TaiKaNoticeHelper.sendTaiKaNotice(bean);
      }
    });
  }
}
