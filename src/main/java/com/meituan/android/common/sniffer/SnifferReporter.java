/*
 * Filters events by initialization, ConfigLoader's enabled flag and its exclusion rules, then
 * snapshots page data on a background executor and hands a ReportTask to ReportDispatcher. A
 * Robust hook runs on instrumented calls: it records the method number per thread, which later
 * events on that thread carry as their method name, records click targets by view id and
 * dispatches configured monitor commands. Foreground changes post a message to ErrorReporter on
 * the dispatcher.
 */
package com.meituan.android.common.sniffer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import com.meituan.android.common.sniffer.assist.SnifferAssist;
import com.meituan.android.common.sniffer.behavior.BehaviorListener;
import com.meituan.android.common.sniffer.behavior.BehaviorTracker;
import com.meituan.android.common.sniffer.bean.ExcludeConfig;
import com.meituan.android.common.sniffer.handler.BackgroundExecutor;
import com.meituan.android.common.sniffer.handler.ReportDispatcher;
import com.meituan.android.common.sniffer.monitor.MonitorDispatcher;
import com.meituan.android.common.sniffer.report.ReportTask;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustArguments;
import com.meituan.robust.RobustExtension;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 核心处理事件
 */
final class SnifferReporter implements EventReporter {

    private BehaviorTracker behaviorMonitor;
    /**
     * Holds, per thread, the last method number the hook saw.
     */
    private ThreadLocal<String> currentMethod;

    public SnifferReporter(Context context) {
        behaviorMonitor = new BehaviorTracker(context);
        currentMethod = new ThreadLocal<>();
        registerRobustHook();
        listenBehavior();
    }

    public BehaviorTracker getBehaviorMonitor() {
        return behaviorMonitor;
    }

    /**
     * Checks only initialization and sends useRobust false, unlike smellWithTwoExtras.
     */
    @Override
    public void smell(String biz, String type, String content) {
        if (!Sniffer.isInitialized()) {
            if (Sniffer.isDebugMode()) {
                new RuntimeException("Must call init before smell.");
            }
            return;
        }
        reportEvent(false, biz, type, content, null, null, null);
    }

    /**
     * Chains through smellWithExtra into smellWithTwoExtras with both extras null.
     */
    @Override
    public void report(String biz, String type, String content) {
        smellWithExtra(biz, type, content, null);
    }


    @Override
    public void smellWithExtra(String biz, String type, String content, String extra) {
        smellWithTwoExtras(biz, type, content, extra, null);
    }

    @Override
    public void smellWithTwoExtras(String biz, final String type, String content, String extra, String extra2) {
        if (!Sniffer.isInitialized()) {
            if (Sniffer.isDebugMode()) {
                new RuntimeException("Must call init before smell.");
            }
            return;
        }
        if (!ConfigLoader.isEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Exclusion is keyed by module and matched against the type argument. Example: rule
        // {module "pay", type "timeout"} drops ("pay", "timeout") and lets ("pay", "ok") through;
        // with an empty rule type every "pay" event is dropped.
        Map<String, ExcludeConfig> excludeConfigs = ConfigLoader.getExcludeConfigs();
        if (excludeConfigs != null && excludeConfigs.containsKey(type)) {
            ExcludeConfig excludeConfig = excludeConfigs.get(type);
            if (TextUtils.isEmpty(excludeConfig.type)) {
                return;
            }
            if (excludeConfig.type.equals(content)) {
                return;
            }
        }
        reportEvent(true, biz, type, content, extra, extra2, null);
    }

    /**
     * 异步组装并上报事件
     */
    private void reportEvent(final boolean useRobust, final String biz, final String type, final String content, final String extra, final String extra2, final Object[] args) {
        // Read on the calling thread before the hand-off, because inside the Runnable the
        // ThreadLocal would return the worker thread's value.
        final String methodName = currentMethod.get();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String cur = behaviorMonitor.getCurrentPageName();
                List<String> pageHistory = behaviorMonitor.getPageHistory();
                List<String> recentPageHistory = behaviorMonitor.getRecentPages();
                Map<String, String> paramsMap = null;
                // A non-empty extra2 travels as the "extra" entry of a map; otherwise the map
                // stays null.
                if (!TextUtils.isEmpty(extra2)) {
                    paramsMap = new HashMap<>();
                    paramsMap.put("extra", extra2);
                }
                // Both callers in this class pass null args.
                Object[] params = SnifferAssist.cloneArgs(args);
                ReportDispatcher.getInstance().dispatch(new ReportTask(useRobust, methodName, biz, cur, type, content, extra, params, pageHistory, recentPageHistory, paramsMap));
            }
        });
    }

    /**
     * 生命周期变化触发
     */
    private void listenBehavior() {
        behaviorMonitor.addForegroundListener(new BehaviorListener() {
            @Override
            public void onForegroundChanged(boolean background) {
                // The message is posted to the dispatcher rather than sent on the listener's
                // thread, and it is the same for both foreground and background changes.
                ReportDispatcher.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        ErrorReporter.sendMessage(1, null);
                    }
                });
            }
        });
    }

    /**
     * 插桩的方式感知，提供方法反馈和行为数据监听
     */
    private void registerRobustHook() {
        PatchProxy.register(new RobustHook());
    }

    private class RobustHook implements RobustExtension {

        @Override
        public boolean isSupport(RobustArguments robustArguments) {
            // Recorded on every instrumented call, before any filtering below.
            currentMethod.set(robustArguments.methodNumber);
            // Only when the bit with value 2 is set and the receiver is an OnClickListener is the
            // first parameter taken as the clicked View.
            if((robustArguments.methodValue & 2L) != 0L) {
                //记录点击事件
                if (robustArguments.current != null && robustArguments.paramsArray != null && robustArguments.current instanceof View.OnClickListener) {
                    View view = (View) robustArguments.paramsArray[0];
                    if (view != null) {
                        // An id of zero or less, such as View.NO_ID, makes the loop climb to the
                        // nearest ancestor with a positive id; reaching a non-View parent stops
                        // without recording.
                        if (view.getId() <= 0) {
                            ViewParent parent = view.getParent();
                            while (parent instanceof View) {
                                View parentView = (View) parent;
                                if (parentView.getId() > 0) {
                                    behaviorMonitor.recordClick(parentView.getId());
                                    break;
                                }
                                parent = parent.getParent();
                            }
                        } else {
                            behaviorMonitor.recordClick(view.getId());
                        }
                    }
                }
            }
            // Commands are dispatched only for method numbers that have a monitor config.
            if (MonitorDispatcher.hasMonitorConfig(robustArguments.methodNumber)) {
                MonitorDispatcher.dispatchCommands(robustArguments.methodNumber, robustArguments.current, robustArguments.paramsArray);
            }
            // Returns false on every path; all work here is done as a side effect of this check.
            return false;
        }

        @Override
        public Object accessDispatch(RobustArguments robustArguments) {
            return null;
        }

        @Override
        public void notifyListner(String s) {

        }

        @Override
        public String describeSelfFunction() {
            return "com.meituan.android.common.sniffer";
        }
    }
}
