package com.sankuai.erp.diagnosis.component;

import com.sankuai.diagnosis.support.DiagnosisResultVO;

/**
 * 说明: 扫描诊断的状态监听
 */


public interface DiagnosisListener {

    /**
     * 单个完成状态的回调
     */
    void onDeviceFinish(String deviceId, DiagnosisResultVO result);

    /**
     * 更新某设备进行诊断的状态
     */
    void onDeviceUpdated(String deviceId);

    /**
     * 全部诊断项完成
     */
    void onAllFinished();

    /**
     * 全部诊断项停止
     */
    void onAllStopped();

}
