package com.sankuai.erp.componentcenter.model;

/**
 * 说明: Router
 */
public interface Router {
}
