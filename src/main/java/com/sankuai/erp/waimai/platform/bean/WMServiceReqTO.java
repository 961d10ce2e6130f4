/*
 * Request body holding a source string and a list of type strings. The getter returns the stored
 * list itself, so a caller's changes to it also change this request.
 */
package com.sankuai.erp.waimai.platform.bean;

import java.util.List;

/**
 * 查询外卖服务信息的请求体
 */
public class WMServiceReqTO {
    private String reqSource;
    private List<String> wmTypeList;

    public String getReqSource() {
        return reqSource;
    }

    public void setReqSource(String reqSource) {
        this.reqSource = reqSource;
    }

    public List<String> getWmTypeList() {
        return wmTypeList;
    }

    public void setWmTypeList(List<String> wmTypeList) {
        this.wmTypeList = wmTypeList;
    }
}
