/*
 * Runs a start-up self-check: each registered check module is instantiated, and its @RepairCheck
 * methods are collected by reflection into CheckItem entries. The items then run one by one on a
 * worker HandlerThread. Progress, failure and finish events are posted back through a main-looper
 * Handler, so the CheckView listener is updated on the UI thread. Failed auto-fix items can be
 * repaired and rechecked through startRepair. A failed important item pauses the items after it,
 * and those run again only once repairs clear every failure. Construct the manager, call
 * startCheck, and call quitThread when done.
 */
package com.sankuai.erp.cashier.component.check;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.meituan.metrics.speedmeter.SpeedMeter;
import com.sankuai.erp.cashier.component.check.base.CheckFailException;
import com.sankuai.erp.cashier.component.check.base.CheckItem;
import com.sankuai.erp.cashier.component.check.base.CheckRepairable;
import com.sankuai.erp.cashier.component.check.base.CheckView;
import com.sankuai.erp.cashier.component.check.base.DefaultCheckItem;
import com.sankuai.erp.cashier.component.check.base.RepairCheck;
import com.sankuai.erp.cashier.util.ConfigErrorDialog;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.metrics.LaunchTimeRecorder;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class SelfCheckManager {

    private static final String TAG = "SelfCheckManager";

    /**
     * 待检查模块
     */
    private static List<Class<? extends DefaultCheckItem>> checkModules = new ArrayList<>();
    /**
     * Records timing steps named "CHECK-" plus checkTag.
     */
    private SpeedMeter speedMeter = LaunchTimeRecorder.getMeter("SelfCheckTime");
    /**
     * One instance per registered class that could be created; collectChecks scans each.
     */
    private List<CheckRepairable> checkItems = new ArrayList<>();
    /**
     * Every collected item in collection order; doCheck(false) runs this list.
     */
    private List<CheckItem> checkList = new ArrayList<>();
    /**
     * Items whose last check or repair returned false; doCheck appends to it and doRepair removes
     * the ones that now succeed.
     */
    private List<CheckItem> failedChecks = new ArrayList<>();
    /**
     * Items not yet run because an important item failed earlier in the same round; doCheck(true)
     * runs them.
     */
    private List<CheckItem> pendingChecks = new ArrayList<>();

    private HandlerThread workerThread;
    private Handler workerHandler;
    private Handler mainHandler;

    /**
     * Label of the step whose progress message was built last (its title, or its progress number
     * when the title is empty); buildMessage and finishCheck use it to name the timing step that
     * closes.
     */
    private String checkTag;
    private CheckView listener;

    static {
        //加入待检查任务
        registerModule(JettyServiceCheckModule.class);
        registerModule(ConfigUpdateModule.class);
        registerModule(ConfigCheckModule.class);
    }

    SelfCheckManager(CheckView listener) {
        this.listener = listener;

        // Handlers must exist before startCheck posts to them; the worker thread started here
        // keeps running until quitThread.
        initHandlers();
        instantiateModules();
    }

    private static void registerModule(Class<? extends DefaultCheckItem> moduleClz) {
        checkModules.add(moduleClz);
    }

    /**
     * 初始化Handler
     */
    private void initHandlers() {
        workerThread = new HandlerThread("worker_thread");
        workerThread.start();

        // Both handlers hold the manager only weakly, so queued messages do not keep it alive; a
        // message arriving after it is collected is dropped.
        workerHandler = new WorkerHandler(this, workerThread.getLooper());
        mainHandler = new MainHandler(this, Looper.getMainLooper());
    }

    /**
     * 初始化注册的模块
     */
    private void instantiateModules() {
        for (Class<? extends DefaultCheckItem> clz : checkModules) {
            try {
                // newInstance needs an accessible no-arg constructor; a module that fails is
                // logged and left out, so none of its checks are counted or run.
                checkItems.add(clz.newInstance());
            } catch (Exception e) {
                Logger2.error("该模块初始化异常", e);
            }
        }
    }

    /**
     * 开始执行自检
     */
    @UiThread
    void startCheck() {
        int total = 0;
        for (CheckRepairable checkRepairable : checkItems) {
            total += collectChecks(checkRepairable);
        }
        // With nothing collected, the listener gets onCheckSuccess at once on this thread and the
        // worker thread is never used.
        if (total == 0) {
            //如果没有自检内容，直接通知检查成功
            notifySuccess();
        } else {
            //执行检查和修复
            listener.showNeedCheckCount(total);
            // The count is shown first; the checking itself then runs on the worker thread as
            // CHECK, which calls doCheck(false).
            workerHandler.sendEmptyMessage(WorkerHandler.CHECK);
            speedMeter.recordStep("CHECK_START");
            Logger2.info("CHECK-START");
        }
    }

    /**
     * 收集检查项
     */
    @UiThread
    private int collectChecks(CheckRepairable checkRepairable) {
        Class clz = checkRepairable.getClass();
        // getDeclaredMethods returns only the methods declared by the module's own class, not
        // inherited ones, and in no specified order, so item order within a module is not fixed by
        // this code.
        Method[] methods = clz.getDeclaredMethods();
        int size = 0;
        //收集需要检查和修复的内容
        for (Method method : methods) {
            RepairCheck annotation = method.getAnnotation(RepairCheck.class);
            if (annotation != null) {
                CheckItem item = new CheckItem();
                item.setCls(clz);
                item.setId(annotation.id());
                item.setMethod(method);
                item.setAutoFix(annotation.autoFix());
                item.setAllowSkip(annotation.allowSkip());
                item.setCheckModule(checkRepairable);
                item.setIcon(annotation.order());
                item.setInfo(annotation.title());
                item.setTip(annotation.tip());
                item.setImportant(checkRepairable.important());//是否是关键配置(重要的配置)
                item.setRepairAction(annotation.progressText());
                checkList.add(item);
                size++;
            }
        }
        return size;
    }

    /**
     * 开始检查
     *
     * @param isRetry true 检查修复后的暂停项 false 正常流程
     */
    @WorkerThread
    private void doCheck(boolean isRetry) {
        Logger2.trace(TAG, "doCheck: " + isRetry + Arrays.deepToString(isRetry ? pendingChecks.toArray() : checkList.toArray()));
        // Copy first, because pendingChecks is cleared and refilled below while a retry round
        // would otherwise be iterating it.
        List<CheckItem> checks = new ArrayList<>();
        //修复完成后，重新检查时
        checks.addAll(isRetry ? pendingChecks : checkList);

        //重置pendingChecks，避免重复添加暂停项
        pendingChecks.clear();
        boolean paused = false;
        for (CheckItem item : checks) {
            if (paused) {
                //关键项检查失败后，剩余检查项暂存到pendingChecks
                pendingChecks.add(item);
                continue;
            }
            //发送开始检查的进度信息
            mainHandler.sendMessage(buildMessage(checks.indexOf(item), checks.size(), item.getInfo(), false, true, item.getRepairAction()));

            boolean result = false;
            try {
                // The tip is preset as the failure message so a plain false result reports it; a
                // CheckFailException thrown by the check replaces it below.
                item.setFailMsg(item.getTip());
                // The check method takes no arguments and must return a Boolean; any exception
                // leaves result false.
                result = (Boolean) item.getMethod().invoke(item.getCheckModule());
            } catch (InvocationTargetException err) {
                Throwable targetException = err.getTargetException();
                if (targetException != null && targetException instanceof CheckFailException) {
                    //CheckFailException是自定义的异常,用于向用户反应错误信息
                    item.setFailMsg(targetException.getMessage());
                }
                Logger2.error("检查失败 反射异常", err);
            } catch (Exception e) {
                Logger2.error("检查失败", e);
            }

            item.setSuccess(result);
            if (!result) {
                //记录下失败的检查项
                failedChecks.add(item);
            }
            mainHandler.sendMessage(buildMessage(checks.indexOf(item) + 1, checks.size(), item.getInfo(), false, result, item.getRepairAction()));
            //关键项检查失败时，暂停后续检查项
            paused = !result && item.isImportant();
        }
        //检查完成，如果有失败的 展示给用户
        onRoundEnd(failedChecks);
    }

    /**
     * 去修复
     */
    @WorkerThread
    private void doRepair() {
        Logger2.trace(TAG, "doRepair: " + Arrays.deepToString(failedChecks.toArray()));
        // Items that are not auto-fix are left alone and keep their false success flag, so they
        // stay in failedChecks.
        for (CheckItem item : failedChecks) {
            //只修复自动修复的内容
            if (!item.isAutoFix()) {
                continue;
            }
            // Progress uses failedChecks indexes and size, so skipped items still count toward
            // max.
            mainHandler.sendMessage(buildMessage(failedChecks.indexOf(item), failedChecks.size(), item.getInfo(), true, true, item.getRepairAction()));
            boolean result = false;
            try {
                item.setFailMsg(item.getTip());
                //先执行模块的修复，再重新检查
                item.getCheckModule().onRepair(item);
                result = (Boolean) item.getMethod().invoke(item.getCheckModule());
                // isFirst is cleared on every outcome, so the next showFailures shows the dialog
                // instead of starting another automatic repair.
                item.setFirst(false);
            } catch (InvocationTargetException err) {
                Throwable targetException = err.getTargetException();
                if (targetException != null && targetException instanceof CheckFailException) {
                    //CheckFailException是自定义的异常,用于向用户反应错误信息
                    item.setFailMsg(targetException.getMessage());
                }
                item.setFirst(false);
                Logger2.error("检查或修复失败 反射异常", err);
            } catch (Exception e) {
                item.setFirst(false);
                Logger2.error("检查或修复失败", e);
            }
            item.setSuccess(result);
            mainHandler.sendMessage(buildMessage(failedChecks.indexOf(item) + 1, failedChecks.size(), item.getInfo(), true, result, item.getRepairAction()));
        }

        // Removing through the iterator drops the items that now succeed without a
        // ConcurrentModificationException.
        for (Iterator<CheckItem> iterator = failedChecks.iterator(); iterator.hasNext(); ) {
            CheckItem failedCheck = iterator.next();
            if (failedCheck.isSuccess()) {
                //移除已经成功的检查
                iterator.remove();
            }
        }
        // Paused items are checked only once every failure is gone: continuing the example, if B
        // is repaired, doCheck(true) runs C; otherwise the round ends with what still fails, and C
        // keeps waiting.
        if (CollectionUtils.isEmpty((Collection) failedChecks) && !CollectionUtils.isEmpty((Collection) pendingChecks)) {
            //修复后没有失败的项并且有暂停项 先检查暂停项
            doCheck(true);
        } else {
            //完成后发送显示错误信息的消息,或者结束检查
            onRoundEnd(failedChecks);
        }
    }

    /**
     * 一轮检查完成
     *
     * @param failedList 失败的检查项
     */
    private void onRoundEnd(List failedList) {
        if (CollectionUtils.isEmpty((Collection) failedList)) {
            finishCheck();
        } else {
            mainHandler.sendEmptyMessage(MainHandler.SHOW_FAILED);
        }
    }

    /**
     * 检查结束，通知界面
     */
    private void finishCheck() {
        // Closes the timing step of the last message built by buildMessage.
        if (checkTag != null) {
            speedMeter.recordStep("CHECK-" + checkTag);
            Logger2.info("CHECK-" + checkTag + "-onSelfCheckFinish");
        }
        try {
            // Called on the worker thread, since onRoundEnd and FINISH_QUIETLY both run there.
            listener.onSelfCheckFinish();
        } catch (Exception e) {
            Logger2.error(TAG, e);
            // If the listener throws, an error dialog is shown and FINISH is not posted, so
            // onCheckSuccess is not called.
            ConfigErrorDialog.showConfigErrorDialog();
            return;
        }

        // onCheckSuccess itself is delivered on the main thread.
        mainHandler.sendEmptyMessage(MainHandler.FINISH);
    }

    /**
     * Packs one progress update for UPDATE_PROGRESS_UI; the bundle keys must match those read in
     * updateProgressUi.
     */
    private Message buildMessage(int current, int max, String msg, boolean isRepair, boolean isSuccess, @NonNull String repairAction) {
        Message message = new Message();
        Bundle data = new Bundle();
        data.putInt("progress", current);
        data.putInt("max", max);
        data.putString("message", msg);
        data.putBoolean("repair", isRepair);
        data.putBoolean("success", isSuccess);
        data.putString("action", repairAction);
        message.setData(data);
        message.what = MainHandler.UPDATE_PROGRESS_UI;
        // The step is named after the previous message's tag, so each step's time is recorded when
        // the next update is built; the first call has no tag and records nothing.
        if (checkTag != null) {
            speedMeter.recordStep("CHECK-" + checkTag);
            Logger2.info("CHECK-" + checkTag + ", " + "current " + current + ", isRepair " + isRepair + ", isSuccess " + isSuccess + ", repairAction " + repairAction);
        }
        // An empty title falls back to the progress number, e.g. current 2 gives the tag "2".
        checkTag = TextUtils.isEmpty(msg) ? String.valueOf(current) : msg;
        return message;
    }

    /**
     * 检查结束的错误信息展示
     */
    private void showFailures() {
        // Stays true only if every failed item still has isFirst set, that is, none of them has
        // been through doRepair yet.
        boolean isAllImportant = true;
        for (CheckItem item : failedChecks) {
            if (!item.isFirst()) {
                isAllImportant = false;
            }
        }
        if (isAllImportant) {
            //如果所有失败项都还未修复过，
            //则直接开始修复，不会提示失败。
            startRepair();
        } else {
            //存在不可跳过项或关键项时，不允许跳过
            final List<CheckItem> allowSkip = CollectionUtils.filter(failedChecks, new CollectionUtils.Predicate<CheckItem>() {
                @Override
                public boolean accept(CheckItem checkItem) {
                    return !checkItem.isAllowSkip();
                }
            });
            final List<CheckItem> important = CollectionUtils.filter(failedChecks, new CollectionUtils.Predicate<CheckItem>() {
                @Override
                public boolean accept(CheckItem checkItem) {
                    return checkItem.isImportant();
                }
            });

            listener.showFailDialog(failedChecks, !(CollectionUtils.isEmpty((Collection) allowSkip) && CollectionUtils.isEmpty((Collection) important)));
        }
    }

    /**
     * 没有自检内容或检查完成，检查、修复成功，结束自检。
     */
    private void notifySuccess() {
        listener.onCheckSuccess();
    }

    /**
     * Unlike the message, the action key is read without a default.
     */
    private void updateProgressUi(Bundle bundle) {
        listener.updateProgress(
                bundle.getInt("progress"),
                bundle.getInt("max"),
                bundle.getString("message", ""),
                bundle.getBoolean("repair"),
                bundle.getBoolean("success"),
                bundle.getString("action")
        );
    }

    /**
     * REPAIR is queued on the worker looper, so it runs after any check already queued there.
     */
    void startRepair() {
        workerHandler.sendEmptyMessage(WorkerHandler.REPAIR);
    }

    void quitThread() {
        // quitSafely (API 18+) lets messages that are already due be handled before the looper
        // stops; quit drops all pending ones.
        if (Build.VERSION.SDK_INT >= 18) {
            workerThread.quitSafely();
        } else {
            workerThread.quit();
        }
    }

    /**
     * Ends the self-check through finishCheck on the worker thread, without rechecking or
     * repairing.
     */
    void requestFinish() {
        workerHandler.sendEmptyMessage(WorkerHandler.FINISH_QUIETLY);
    }

    /**
     * Runs on the main looper and turns codes posted from worker-thread code into listener calls.
     */
    private static final class MainHandler extends Handler {
        static final int UPDATE_PROGRESS_UI = 0x0F;
        static final int SHOW_FAILED = 0x0E;
        static final int FINISH = 0x0D;
        private WeakReference<SelfCheckManager> managerRef;

        private MainHandler(SelfCheckManager manager, Looper looper) {
            super(looper);
            this.managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (managerRef.get() == null) {
                return;
            }
            SelfCheckManager manager = managerRef.get();
            switch (msg.what) {
                case FINISH:
                    manager.notifySuccess();
                    break;
                case SHOW_FAILED:
                    manager.showFailures();
                    break;
                case UPDATE_PROGRESS_UI:
                    manager.updateProgressUi(msg.getData());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on the worker HandlerThread; since one looper handles CHECK, REPAIR and FINISH_QUIETLY,
     * these never overlap.
     */
    private static final class WorkerHandler extends Handler {
        static final int CHECK = 0x0C;
        static final int REPAIR = 0x10;
        static final int FINISH_QUIETLY = 0x11;
        private final WeakReference<SelfCheckManager> managerRef;

        private WorkerHandler(SelfCheckManager manager, Looper looper) {
            super(looper);
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (managerRef.get() == null) {
                return;
            }
            SelfCheckManager checkManager = managerRef.get();
            switch (msg.what) {
                case CHECK:
                    checkManager.doCheck(false);
                    break;
                case REPAIR:
                    checkManager.doRepair();
                    break;
                case FINISH_QUIETLY:
                    checkManager.finishCheck();
                    break;
            }
        }
    }

}
