/*
 * Lets a diagnosable device report each stage of one run, from start through progress to finish,
 * stop, cancel or exception.
 */
package com.sankuai.diagnosis.support;

/**
 * 诊断过程回调，deviceId 为被诊断设备的 id。
 */
public interface DiagnosisCallback {

    void onStart(String deviceId);

    /**
     * @param progress 进度 0~100
     */
    void onDiagnosis(String deviceId, int progress);

    void onFinish(String deviceId, DiagnosisResultVO result);

    void onStop(String deviceId);

    void onCancel(String deviceId);

    void onException(String deviceId);
}
