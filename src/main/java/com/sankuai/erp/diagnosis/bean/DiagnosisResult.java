/*
 * Bean for one device's diagnosis outcome: the ids of failing items, a map of per-item results,
 * and the diagnosis items taken from the configuration. Collections are held by reference with no
 * copying or null checks.
 */
package com.sankuai.erp.diagnosis.bean;

import com.sankuai.diagnosis.support.DiagnosisConfigVO;

import java.util.List;
import java.util.Map;

/**
 * 一台设备的诊断结果：出问题的诊断项 id、各项结果与配置中的诊断项
 */
public class DiagnosisResult {

    private String deviceId;
    private List<String> itemIds;
    /**
     * Results are keyed by string; no link between these keys and itemIds is enforced.
     */
    private Map<String, String> itemResults;
    private List<DiagnosisConfigVO.DiagnosisItem> diagnosisItems;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public Map<String, String> getItemResults() {
        return itemResults;
    }

    public void setItemResults(Map<String, String> itemResults) {
        this.itemResults = itemResults;
    }

    public List<DiagnosisConfigVO.DiagnosisItem> getDiagnosisItems() {
        return diagnosisItems;
    }

    public void setDiagnosisItems(List<DiagnosisConfigVO.DiagnosisItem> diagnosisItems) {
        this.diagnosisItems = diagnosisItems;
    }
}
