/*
 * Notified by SaveRecordNoticeDialog in dismissInternal, just before it dismisses.
 */
package com.sankuai.erp.module.vip2.client.save2ls;

public interface SaveRecordListener {
    void onDismissed();
}
