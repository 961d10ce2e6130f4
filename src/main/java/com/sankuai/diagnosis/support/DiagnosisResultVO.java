/*
 * Holds one run's outcome for a device: a result text per check and the ids of failing checks.
 * Both stay null until set, so readers must handle a missing map or list.
 */
package com.sankuai.diagnosis.support;

import java.util.List;
import java.util.Map;

/**
 * 一次诊断的结果：各检查项的结果，以及异常的检查项。
 */
public class DiagnosisResultVO {

    private String deviceId;
    // 检查项 -> 结果描述
    private Map<String, String> itemResults;
    // 异常的检查项
    private List<String> itemIds;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Map<String, String> getItemResults() {
        return itemResults;
    }

    public void setItemResults(Map<String, String> itemResults) {
        this.itemResults = itemResults;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }
}
