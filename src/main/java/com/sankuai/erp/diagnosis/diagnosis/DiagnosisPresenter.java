/*
 * Drives the diagnosis screen through a scan state machine, passing view actions to the model and
 * manager events back to the view. It builds its own DiagnosisModel, which registers itself back
 * through setModel. startScan moves to SCAN_ING and triggers a run. cancelScan works only from
 * SCAN_ING: it moves to SCAN_CANCEL, marks every device cancelled and cancels work, and
 * onAllFinished then ends in SCAN_STOP after a cancel or SCAN_FINISH otherwise. Manager callbacks
 * arrive only after loadDiagnosis registers this object as listener, and resetScan clears the view
 * so later callbacks and scan calls return early.
 */
package com.sankuai.erp.diagnosis.diagnosis;

import com.sankuai.diagnosis.support.DiagnosisResultVO;
import com.sankuai.diagnosis.support.DiagnosisStatus;
import com.sankuai.erp.diagnosis.bean.DeviceItem;
import com.sankuai.erp.diagnosis.bean.ScanStatus;
import com.sankuai.erp.diagnosis.component.DiagnosisDataManager;
import com.sankuai.erp.diagnosis.component.DiagnosisListener;
import com.sankuai.erp.diagnosis.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述: 实现DiagnosisCallbackView控制器处理。
 * <p>
 */
public class DiagnosisPresenter implements DiagnosisListener, DiagnosisContract.DiagnosisPresenter {

    private static final String TAG = "DiagnosisPresenter";
    /**
     * 该对象用于控制DiagnosisCallbackView
     */
    private DiagnosisContract.DiagnosisCallbackView view;
    /**
     * 该对象用于管理设备
     */
    private DiagnosisContract.DiagnosisView model;
    /**
     * 扫描状态
     */
    private ScanStatus scanStatus;

    DiagnosisPresenter(DiagnosisContract.DiagnosisCallbackView view) {
        this.view = view;
        this.view.setPresenter(this);

        // The DiagnosisModel constructor already calls setModel with this same object, so this
        // assignment repeats it.
        this.model = new DiagnosisModel(this);
        model.refresh();

        //诊断进入准备阶段
        this.scanStatus = ScanStatus.SCAN_INIT;
    }

    /**
     * 显示诊断结果
     *
     * @param deviceId  设备标识
     * @param vo 有result封装的VO
     */
    @Override
    public void onDeviceFinish(String deviceId, DiagnosisResultVO vo) {
        if (view == null) {
            return;
        }
        // Events with an empty device id or a null vo are dropped rather than shown.
        if (StringUtils2.isEmpty(deviceId) || vo == null) {
            return;
        }
        view.onDeviceFinished(deviceId, vo);
    }

    /**
     * 结束诊断
     */
    @Override
    public void onAllFinished() {
        if (view == null) {
            return;
        }
        // A finish that arrives after a cancel is reported as a stop, so the view gets
        // onScanStopped instead of onScanFinished.
        if (scanStatus == ScanStatus.SCAN_CANCEL) {
            onAllStopped();
            return;
        }
        view.onScanFinished();
        scanStatus = ScanStatus.SCAN_FINISH;
    }

    @Override
    public void onAllStopped() {
        if (view == null) {
            return;
        }

        view.onScanStopped();
        scanStatus = ScanStatus.SCAN_STOP;
    }

    /**
     * 显示诊断信息
     *
     * @param message 该参数为需要显示的信息
     */
    @Override
    public void onDeviceUpdated(String message) {
        if (view == null) {
            return;
        }
        if (StringUtils2.isEmpty(message)) {
            return;
        }
        view.onDiagnosisProgress(message);
    }

    /**
     * 加载诊断动态数据
     */
    @Override
    public void loadDiagnosis() {
        DiagnosisDataManager.INSTANCE.setListener(this);
    }

    @Override
    public List<DeviceItem> getDeviceItems() {
        List<DeviceItem> deviceItems = model.getDeviceItems();
        // Callers such as cancelScan iterate the result, so null becomes an empty list.
        if (deviceItems == null) {
            return new ArrayList<>();
        } else {
            return deviceItems;
        }
    }

    @Override
    public ScanStatus getScanStatus() {
        return scanStatus;
    }

    @Override
    public void startScan() {
        if (view == null) {
            return;
        }

        //已取消时不做任何操作
        if (scanStatus == ScanStatus.SCAN_CANCEL) {
            return;
        }

        // Any other state, including SCAN_FINISH, SCAN_STOP or a second SCAN_ING, starts a new
        // run.
        scanStatus = ScanStatus.SCAN_ING;
        view.onScanStarted();
        model.onDataChanged();
    }

    @Override
    public void cancelScan() {
        if (view == null) {
            return;
        }

        // 取消扫描
        if (scanStatus == ScanStatus.SCAN_ING) {
            // Cancelling is only possible while scanning; in every other state this method does
            // nothing.
            scanStatus = ScanStatus.SCAN_CANCEL;

            //更新设备为已取消状态
            List<DeviceItem> items = getDeviceItems();
            for (DeviceItem item : items) {
                item.setStatus(DiagnosisStatus.DIAGNOSIS_CANCEL);
            }

            view.onScanCancelled();
            model.onScanStateChanged();
        }
    }

    @Override
    public String getProgressText(String deviceId) {
        return model.getDeviceStatus(deviceId);
    }

    @Override
    public int getProblemCount() {
        return model.getProblemCount();
    }

    @Override
    public void resetScan() {
        // With view cleared, startScan, cancelScan and all listener callbacks become no-ops, and
        // showEmpty also shuts the model's executor for good.
        scanStatus = null;
        view = null;
        model.showEmpty();
    }

    @Override
    public void clearScanState() {
        // Forcing SCAN_FINISH lets startScan run again even from SCAN_CANCEL.
        scanStatus = ScanStatus.SCAN_FINISH;
    }

    @Override
    public void setModel(DiagnosisContract.DiagnosisView model) {
        if (model == null) {
            throw new NullPointerException("model is null");
        }
        this.model = model;
    }
}
