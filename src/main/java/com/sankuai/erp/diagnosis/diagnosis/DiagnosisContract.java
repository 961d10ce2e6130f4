/*
 * Declares the three roles of the diagnosis screen: the view the presenter drives, the presenter
 * that loads items and controls scans, and the callback view that receives scan and device events.
 * The presenter receives its DiagnosisView through setModel from ViewAttachable. The callback view
 * receives its presenter through setPresenter from PresenterAttachable.
 */
package com.sankuai.erp.diagnosis.diagnosis;

import com.sankuai.diagnosis.support.DiagnosisResultVO;
import com.sankuai.erp.diagnosis.base.MvpBase;
import com.sankuai.erp.diagnosis.base.PresenterAttachable;
import com.sankuai.erp.diagnosis.base.ViewAttachable;
import com.sankuai.erp.diagnosis.bean.DeviceItem;
import com.sankuai.erp.diagnosis.bean.ScanStatus;

import java.util.List;

/**
 * 说明: 诊断界面协议
 */

public interface DiagnosisContract {

    interface DiagnosisView extends MvpBase {

        /**
         * 界面刷新显示数据
         */
        void refresh();

        String getDeviceStatus(String deviceId);

        void onDataChanged();

        void onScanStateChanged();

        List<DeviceItem> getDeviceItems();

        int getProblemCount();

        void showEmpty();

    }

    interface DiagnosisPresenter extends ViewAttachable<DiagnosisView> {

        String getProgressText(String deviceId);

        void loadDiagnosis();

        List<DeviceItem> getDeviceItems();

        ScanStatus getScanStatus();

        void startScan();

        void cancelScan();

        int getProblemCount();

        void resetScan();

        void clearScanState();
    }

    /**
     * DiagnosisFragment implements this role, and each of its methods only posts a message to its
     * handler.
     */
    interface DiagnosisCallbackView extends PresenterAttachable<DiagnosisPresenter> {
        void onDiagnosisProgress(String deviceId);

        void onDeviceFinished(String deviceId, DiagnosisResultVO result);

        void onScanFinished();

        void onScanStopped();

        void onScanStarted();

        void onScanCancelled();
    }
}
