/*
 * Logs each diagnosis lifecycle callback a Diagnosticable reports, then forwards it to the shared
 * DiagnosisDataManager singleton. Start and progress update that device's display row. Finish
 * stores the result and then starts the next item, so the manager's one-after-another run is
 * driven from here. Stop feeds the manager's stop counter.
 */
package com.sankuai.erp.diagnosis.component;

import com.sankuai.diagnosis.support.DiagnosisCallback;
import com.sankuai.diagnosis.support.DiagnosisResultVO;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 说明: 诊断回调, 转交 DiagnosisDataManager 处理
 */


public class DiagnosisCallbackImpl implements DiagnosisCallback {

    private static final String TAG = "DiagnosisCallbackImpl";

    @Override
    public void onStart(String deviceId) {
        Logger2.info(TAG, "onStart() -> " + deviceId);
        DiagnosisDataManager.INSTANCE.notifyStart(deviceId);
    }

    @Override
    public void onDiagnosis(String deviceId, int progress) {
        Logger2.info(TAG, "onDiagnosis() -> " + deviceId);
        DiagnosisDataManager.INSTANCE.notifyProgress(deviceId, progress);
    }

    @Override
    public void onFinish(String deviceId, DiagnosisResultVO resultVO) {
        Logger2.info(TAG, "onFinish() -> " + deviceId);
        // The result is saved before advancing because saveResult notifies the listener that this
        // device finished. That notification must come before the next item starts or before the
        // all-finished callback.
        DiagnosisDataManager.INSTANCE.saveResult(deviceId, resultVO);
        DiagnosisDataManager.INSTANCE.startNextDiagnosis();
    }

    @Override
    public void onStop(String deviceId) {
        Logger2.info(TAG, "onStop() -> " + deviceId);
        DiagnosisDataManager.INSTANCE.notifyStop(deviceId);
    }

    @Override
    public void onCancel(String deviceId) {
        Logger2.info(TAG, "onCancel() -> " + deviceId);
        // ignore
    }

    /**
     * Cancel does not reach the manager. On exception the chain advances to the next item.
     */
    @Override
    public void onException(String deviceId) {
        Logger2.info(TAG, "onException() -> " + deviceId);
        DiagnosisDataManager.INSTANCE.startNextDiagnosis();
    }
}
