/*
 * Holds a request's component group and path; both fields are package-private, so CcpData and its
 * builder write them directly.
 */
package com.sankuai.erp.componentcenter.api.bean;

import com.sankuai.erp.componentcenter.api.util.StringUtils2;

/**
 * 说明: CCPHeader
 */
class CcpHeader {

    String componentGroup;
    String path;

    /**
     * True only when both fields are non-null and non-empty; an empty group "" fails just as null
     * does.
     */
    boolean isValid() {
        return !StringUtils2.isEmpty(componentGroup)
                && !StringUtils2.isEmpty(path);
    }

    @Override
    public String toString() {
        return "CCPHeader{" +
                "mComponentGroup='" + componentGroup + '\'' +
                ", mPath='" + path + '\'' +
                '}';
    }
}
