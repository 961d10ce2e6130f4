/*
 * Carries what the diagnosis screen shows for one device: ids, name, connection state and two
 * lists of text lines. It is a plain mutable bean, and only diagnosisInfo is created up front; the
 * other fields stay null or false until their setters run.
 */
package com.sankuai.diagnosis.support;

import java.util.ArrayList;
import java.util.List;

/**
 * 被诊断设备的展示信息。
 */
public class DeviceItemVO {

    private String deviceId;
    private String configId;
    private String name;
    private boolean connect;
    private String connectStatus;
    // 设备信息行（如网络名、IP）
    private List<String> cateName;
    // 诊断信息行（如打印纸宽），展示时以 " | " 连接
    private final List<String> diagnosisInfo = new ArrayList<>();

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

    /**
     * May return null, since cateName has no initial value here.
     */
    public List<String> getCateName() {
        return cateName;
    }

    public void setCateName(List<String> cateName) {
        this.cateName = cateName;
    }

    /**
     * Returns the live list and there is no setter, so callers fill the diagnosis lines by adding
     * to it.
     */
    public List<String> getDiagnosisInfo() {
        return diagnosisInfo;
    }
}
