/*
 * Mutable bean describing one replaceable service domain, with a getter and setter for each field.
 * The mapping list is non-null after either constructor, but setMappingList accepts null and
 * stores it.
 */
package com.sankuai.erp.platform.component.dev;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个可在开发者模式下替换的服务域名：名称、保存用户选择的 SharedPreferences key、当前地址，
 * 以及可选的候选地址（请求地址命中其中之一时替换为当前地址）
 */
public class Domain {

    private String domainName;
    private String spKey;
    private String defaultValue;
    /**
     * Initialized to an empty list so the no-arg constructor and a null constructor argument both
     * leave a usable list.
     */
    private List<String> mappingList = new ArrayList<>();

    public Domain() {
    }

    public Domain(String domainName, String spKey, String defaultValue, List<String> mappingList) {
        this.domainName = domainName;
        this.spKey = spKey;
        this.defaultValue = defaultValue;
        if (mappingList != null) {
            // The list passed in is stored and later returned as is, not copied, so changes made
            // through either reference are shared.
            this.mappingList = mappingList;
        }
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getSpKey() {
        return spKey;
    }

    public void setSpKey(String spKey) {
        this.spKey = spKey;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public List<String> getMappingList() {
        return mappingList;
    }

    public void setMappingList(List<String> mappingList) {
        this.mappingList = mappingList;
    }
}
