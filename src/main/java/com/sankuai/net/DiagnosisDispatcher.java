/*
 * Keeps one DiagnosisCallback and the last reported DiagnosisStatus. Each notify method holds the
 * object lock while it first records the status and then forwards to the callback. setCallback
 * must come first: any notify call made before it throws. Once the status is DIAGNOSIS_CANCEL,
 * progress reports are dropped until another notify method overwrites the status.
 */
package com.sankuai.net;

import com.sankuai.diagnosis.support.DiagnosisCallback;
import com.sankuai.diagnosis.support.DiagnosisResultVO;
import com.sankuai.diagnosis.support.DiagnosisStatus;

/**
 * 诊断分发器
 */
class DiagnosisDispatcher {

    private static final String DIAGNOSIS_LOG_TAG = "MessageDispatcher";

    private DiagnosisCallback mDiagnosisCallback;

    /**
     * It is null before the first notify call and after clearStatus. It is volatile so that
     * getStatus can read it without taking the lock.
     */
    private volatile DiagnosisStatus status;

    /**
     * 通知开始
     */
    synchronized void notifyStart(String deviceId) {
        requireDiagnosisCallback();

        status = DiagnosisStatus.DIAGNOSIS_START;
        mDiagnosisCallback.onStart(deviceId);
    }

    /**
     * 通知进行中
     */
    synchronized void notifyDiagnosing(String deviceId, int progress) {
        requireDiagnosisCallback();
        // 此处为与取消做互斥操作
        if (status == DiagnosisStatus.DIAGNOSIS_CANCEL) {
            // The status stays DIAGNOSIS_CANCEL here, so a run checking afterwards still sees the
            // cancel.
            return;
        }
        status = DiagnosisStatus.DIAGNOSIS_ING;
        mDiagnosisCallback.onDiagnosis(deviceId, progress);
    }

    /**
     * 通知结束
     */
    synchronized void notifyFinish(String deviceId, DiagnosisResultVO diagnosisResultVO) {
        requireDiagnosisCallback();

        status = DiagnosisStatus.DIAGNOSIS_FINISH;
        mDiagnosisCallback.onFinish(deviceId, diagnosisResultVO);
    }

    /**
     * 通知停止
     */
    synchronized void notifyStop(String deviceId) {
        requireDiagnosisCallback();
        status = DiagnosisStatus.DIAGNOSIS_STOP;
        mDiagnosisCallback.onStop(deviceId);
    }

    /**
     * 通知取消
     */
    synchronized void notifyCancel(String deviceId) {
        requireDiagnosisCallback();
        status = DiagnosisStatus.DIAGNOSIS_CANCEL;
        mDiagnosisCallback.onCancel(deviceId);
    }

    /**
     * 通知异常
     */
    synchronized void notifyException(String deviceId) {
        requireDiagnosisCallback();
        status = DiagnosisStatus.DIAGNOSIS_EXCEPTION;
        mDiagnosisCallback.onException(deviceId);
    }

    /**
     * This read is unsynchronized; it relies on the field being volatile.
     */
    DiagnosisStatus getStatus() {
        return status;
    }

    /**
     * 设置回调
     */
    void setCallback(DiagnosisCallback diagnosisCallback) {
        this.mDiagnosisCallback = diagnosisCallback;
    }

    /**
     * Turns a missing callback into an immediate NullPointerException before the status is
     * changed.
     */
    private void requireDiagnosisCallback() {
        if (mDiagnosisCallback == null) {
            throw new NullPointerException(" mDiagnosisCallback  is null");
        }
    }

    /**
     * Resets to null, so the next cancelDiagnosis sees no running diagnosis.
     */
    public synchronized void clearStatus() {
        this.status = null;
    }
}
