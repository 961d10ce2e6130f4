/*
 * Mutable bean for one row of the diagnosis list, holding device identity, connection state and
 * diagnosis progress set through its setters. Nothing is checked or copied: lists are stored and
 * returned as passed, and each field keeps whatever value was last set.
 */
package com.sankuai.erp.diagnosis.bean;

import com.sankuai.diagnosis.support.DiagnosisStatus;

import java.util.List;

/**
 * 诊断列表中的一台设备：设备信息、连接状态与诊断进度
 */
public class DeviceItem {

    private String deviceId;
    private String configId;
    private String name;
    private List<String> cateName;
    /**
     * connect and connectStatus are separate fields; nothing here keeps the string in step with
     * the flag.
     */
    private boolean connect;
    private String connectStatus;
    private List<String> diagnosisInfo;
    private DiagnosisStatus status;
    /**
     * No range is enforced, so any int is stored as given.
     */
    private int progress;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getCateName() {
        return cateName;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getCateName.
     */
    public void setCateName(List<String> cateName) {
        this.cateName = cateName;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public String getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(String connectStatus) {
        this.connectStatus = connectStatus;
    }

    public List<String> getDiagnosisInfo() {
        return diagnosisInfo;
    }

    public void setDiagnosisInfo(List<String> diagnosisInfo) {
        this.diagnosisInfo = diagnosisInfo;
    }

    public DiagnosisStatus getStatus() {
        return status;
    }

    public void setStatus(DiagnosisStatus status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
