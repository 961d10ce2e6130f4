/*
 * Saves a remark of a given type by sending the type and text as a pair to a named action through
 * the component center. The outcome is only logged, plus a toast of the error message on failure.
 * Nothing is returned to the caller, so it cannot tell whether the save succeeded.
 */
package com.sankuai.erp.framework.util;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.util.ToastUtils;

import java.text.MessageFormat;

/**
 * <pre>
 * 备注信息辅助类
 * </pre>
 */
public final class CommentHelper {
  private static final String TAG = "CommentHelper";

  private CommentHelper() {
  }

  /**
   * 保存备注信息
   *
   */
  public static void saveComment(Context context, int type, String comment) {
    // Empty or null text is dropped without logging or calling the component.
    if (TextUtils.isEmpty(comment)) {
      return;
    }

    SLog.debug(TAG, MessageFormat.format("开始保存备注 type:{0} comment:{1}", type, comment));
    CcpData ccpData = CcpData.builder()
        .componentName("com.sankuai.erp.component.bosshd")
        .actionName("BossHdCommentAddOpCCP")
        .params(new Pair<>(type, comment))
        .build();
    ComponentCenter.call(context, ccpData, new ResultCallback() {
          @Override
          public void onSuccess(Object data) {
            SLog.debug(TAG, MessageFormat.format("保存备注 type:{0} comment:{1} 成功", type, comment));
          }

          @Override
          public void onFailure(int code, String errorMsg) {
            SLog.debug(TAG, MessageFormat.format("保存备注 type:{0} comment:{1} 失败，code:{2} errorMsg:{3}",
              type, comment, code, errorMsg));
            // A failure with no message shows no toast.
            if (!TextUtils.isEmpty(errorMsg)) {
              ToastUtils.show(errorMsg);
            }
          }
        });
  }
}
