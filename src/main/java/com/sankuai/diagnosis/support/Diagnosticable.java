/*
 * A diagnosable device: run control, version, display info, a progress callback and reset.
 */
package com.sankuai.diagnosis.support;

/**
 * 可被诊断的设备（网络、打印机等）。
 */
public interface Diagnosticable {

    void startDiagnosis();

    void cancelDiagnosis();

    String getDiagnosisVersion();

    DeviceItemVO getDeviceInfo();

    void registerDiagnosisCallback(DiagnosisCallback diagnosisCallback);

    void reset();
}
