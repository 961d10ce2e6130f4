/*
 * Process-wide singleton that lazily creates and keeps one instance each of three loader helpers,
 * starting each through a load method and stopping it through the matching cancel method. The
 * instance is created when getInstance first touches Holder.
 */
package com.sankuai.erp.setting.net;

import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.setting.utils.DownloadSpeedTester;
import com.sankuai.erp.setting.utils.PingTester;
import com.sankuai.erp.setting.utils.SignalMonitor;

public class MorePageModel {

    private static final String TAG = "MorePageModel";

    public static MorePageModel getInstance() {
        return Holder.INSTANCE;
    }

    private MorePageModel() {
    }

    private SignalMonitor fallbackLoader;
    private DownloadSpeedTester primaryLoader;
    private PingTester secondaryLoader;

    /**
     * The loader is built only on the first call, so the callback passed then stays bound to it
     * and later callback arguments are not used. Exceptions from start are converted by
     * ExceptionCenter and delivered to onError.
     */
    public void loadPrimary(MorePageCallback<String> result) {
        if (primaryLoader == null) {
            primaryLoader = new DownloadSpeedTester(result);
        }
        try {
            primaryLoader.start();
        } catch (Exception e) {
            result.onError(ExceptionCenter.handleException(e));
        }
    }

    /**
     * Unlike loadPrimary, this does not catch exceptions from startPing; they reach the caller, as
     * they do in loadFallback.
     */
    public void loadSecondary(MorePageCallback<String> result) {
        if (secondaryLoader == null) {
            secondaryLoader = new PingTester(result);
        }
        secondaryLoader.startPing();
    }

    public void loadFallback(MorePageCallback<String> result) {
        if (fallbackLoader == null) {
            fallbackLoader = new SignalMonitor(result);
        }
        fallbackLoader.scheduleSignalQuery();
    }

    /**
     * Calling any cancel method before its matching load method does nothing.
     */
    public void cancelPrimary() {
        if (primaryLoader != null) {
            primaryLoader.stop();
        }
    }

    public void cancelSecondary() {
        if (secondaryLoader != null) {
            secondaryLoader.cancel();
        }
    }

    public void cancelFallback() {
        if (fallbackLoader != null) {
            fallbackLoader.cancel();
        }
    }

    private static class Holder {
        private static final MorePageModel INSTANCE = new MorePageModel();
    }

}
