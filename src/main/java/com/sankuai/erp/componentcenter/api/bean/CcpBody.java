/*
 * Holds the untyped payload object of a CcpData request and prints it.
 */
package com.sankuai.erp.componentcenter.api.bean;

/**
 * 说明: CCPBody
 */
class CcpBody {

    Object obj;

    @Override
    public String toString() {
        return "CCPBody{" +
                "mObj=" + obj +
                '}';
    }
}
