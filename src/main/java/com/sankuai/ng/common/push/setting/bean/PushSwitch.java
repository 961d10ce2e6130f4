/*
 * Gson-mapped description of one push switch, carried by each node of the settings tree. Every
 * field is a boxed type bound to a JSON key of the same name. A key missing from the response
 * therefore leaves the field null rather than zero, so readers must null-check numeric fields
 * before unboxing them.
 */
package com.sankuai.ng.common.push.setting.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 接收设置节点内容
 */
public class PushSwitch {
    @SerializedName("id")
    private Long id;
    @SerializedName("businessType")
    private Integer businessType;
    @SerializedName("name")
    private String name;
    @SerializedName("desc")
    private String desc;
    @SerializedName("level")
    private Integer level;
    @SerializedName("switchType")
    private Integer switchType;
    @SerializedName("pid")
    private Long pid;
    /**
     * Both timestamps are kept as the raw Long values from the response, with no unit conversion
     * here.
     */
    @SerializedName("createdTime")
    private Long createdTime;
    @SerializedName("modifyTime")
    private Long modifyTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getSwitchType() {
        return switchType;
    }

    public void setSwitchType(Integer switchType) {
        this.switchType = switchType;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Builds debug text field by field. businessType appears inside quotes although it is an
     * Integer, and null fields print as the word null, so the result should not be parsed back as
     * JSON.
     */
    @Override
    public String toString() {
        return "PushSwitch{" +
                "id=" + id +
                ", businessType='" + businessType + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", level=" + level +
                ", switchType=" + switchType +
                ", pid=" + pid +
                ", createdTime=" + createdTime +
                ", modifyTime=" + modifyTime +
                '}';
    }
}
