/*
 * Gson-mapped node of the push-settings tree. Each node pairs a switch description with its status
 * value, whether the user may change it, optional top text and its child nodes. The children use
 * this same type, so Gson reads the whole tree in one pass.
 */
package com.sankuai.ng.common.push.setting.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushSwitchNode {
    @SerializedName("pushSwitch")
    private PushSwitch pushSwitch;
    /**
     * The default 0 survives only when the key is absent, because Gson builds the object through
     * the implicit no-arg constructor; an explicit JSON null replaces it with null.
     */
    @SerializedName("switchStatus")
    private Integer switchStatus = 0;  //接收开关设置
    /**
     * The JSON key isChangeable maps to the field changeable; the default true follows the same
     * absent-key rule.
     */
    @SerializedName("isChangeable")
    private Boolean changeable = true;
    @SerializedName("topInfo")
    private String topInfo;
    /**
     * Null when the key is absent, so a walk over the tree must check for null as well as an empty
     * list.
     */
    @SerializedName("subPushSwitchNodes")
    private List<PushSwitchNode> subPushSwitchNodes;


    public PushSwitch getPushSwitch() {
        return pushSwitch;
    }

    public void setPushSwitch(PushSwitch pushSwitch) {
        this.pushSwitch = pushSwitch;
    }


    public Integer getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(Integer switchStatus) {
        this.switchStatus = switchStatus;
    }

    public Boolean getChangeable() {
        return changeable;
    }

    public void setChangeable(Boolean changeable) {
        this.changeable = changeable;
    }

    public List<PushSwitchNode> getSubPushSwitchNodes() {
        return subPushSwitchNodes;
    }

    public void setSubPushSwitchNodes(List<PushSwitchNode> subPushSwitchNodes) {
        this.subPushSwitchNodes = subPushSwitchNodes;
    }

    public String getTopInfo() {
        return topInfo;
    }

    public void setTopInfo(String topInfo) {
        this.topInfo = topInfo;
    }

    /**
     * changeable is printed twice, once from the field and once from the getter, and the child
     * list recurses through each child's toString.
     */
    @Override
    public String toString() {
        return "PushSwitchNode{" +
                "pushSwitch=" + pushSwitch +
                ", switchStatus=" + switchStatus +
                ", isChangeable=" + changeable +
                ", topInfo='" + topInfo + '\'' +
                ", subPushSwitchNodes=" + subPushSwitchNodes +
                ", changeable=" + getChangeable() +
                '}';
    }
}
