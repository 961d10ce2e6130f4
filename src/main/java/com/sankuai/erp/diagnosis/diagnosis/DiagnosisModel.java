/*
 * Runs device diagnosis for the presenter it is built with, and reads device items and results
 * back from the shared DiagnosisDataManager singleton. The constructor registers itself on the
 * presenter through setModel, so the presenter's later calls land here. onDataChanged hands
 * startDiagnosis to a one-thread executor, onScanStateChanged cancels all work, and showEmpty
 * shuts the executor down and resets the manager. Because the executor field is final, diagnosis
 * cannot be started again on this instance after showEmpty.
 */
package com.sankuai.erp.diagnosis.diagnosis;

import com.sankuai.diagnosis.support.DiagnosisResultVO;
import com.sankuai.erp.diagnosis.NamedThreadFactory;
import com.sankuai.erp.diagnosis.bean.DeviceItem;
import com.sankuai.erp.diagnosis.component.DiagnosisDataManager;
import com.sankuai.erp.diagnosis.utils.StringUtils2;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 描述: 诊断模块实现类
 * <p>
 */
public class DiagnosisModel implements DiagnosisContract.DiagnosisView {

    private static final String TAG = "DiagnosisModel";

    private DiagnosisContract.DiagnosisPresenter presenter;

    private final ThreadPoolExecutor executor;

    DiagnosisModel(DiagnosisContract.DiagnosisPresenter presenter) {
        this.presenter = presenter;
        this.presenter.setModel(this);

        // One worker thread with a queue of two. If a run is in progress and two are waiting, a
        // further request drops the oldest waiting one, so a burst of onDataChanged calls
        // collapses to at most three runs. The 10 ms keep-alive has no effect on the single core
        // thread by default.
        this.executor = new ThreadPoolExecutor(1, 1, 10,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(2),
                new NamedThreadFactory("DiagnosisExecutor"),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onDataChanged() {
        // Once showEmpty has shut the pool down, requests are ignored here.
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DiagnosisDataManager.INSTANCE.startDiagnosis();
                } catch (Exception e) {
                    // Failures are logged and not rethrown.
                    Logger2.error(TAG, e);
                }
            }
        });
    }

    @Override
    public void onScanStateChanged() {
        DiagnosisDataManager.INSTANCE.cancelAll();
    }

    @Override
    public List<DeviceItem> getDeviceItems() {
        return DiagnosisDataManager.INSTANCE.getDeviceItems();
    }

    @Override
    public String getDeviceStatus(String deviceId) {
        // Returns the name of the first non-null item whose id equals deviceId, two nulls counting
        // as equal. It returns an empty string when nothing matches or the list is null.
        String result = "";
        List<DeviceItem> deviceItems = getDeviceItems();
        if (deviceItems == null) {
            return "";
        }
        for (DeviceItem item : deviceItems) {
            if (item == null) {
                continue;
            }
            if (!StringUtils2.equalsNullSafe(item.getDeviceId(), deviceId)) {
                continue;
            }
            result = item.getName();
            break;
        }
        return result;
    }

    @Override
    public int getProblemCount() {
        int count = 0;
        // Counts results whose item id list is non-empty. For results with item ids [a], [] and
        // null, the count is 1.
        for (Map.Entry<String, DiagnosisResultVO> entry : DiagnosisDataManager.INSTANCE.getResults().entrySet()) {
            if (entry == null) {
                continue;
            }
            DiagnosisResultVO vo = entry.getValue();
            if (vo == null) {
                continue;
            }
            List<String> items = vo.getItemIds();
            if (items != null && items.size() > 0) {
                count++;
            }
        }
        return count;
    }

    @Override
    public synchronized void showEmpty() {
        // shutdownNow interrupts a running startDiagnosis and discards queued runs. The
        // synchronized modifier makes concurrent showEmpty calls run one after another.
        if (executor != null) {
            executor.shutdownNow();
        }
        DiagnosisDataManager.INSTANCE.reset();
    }
}
