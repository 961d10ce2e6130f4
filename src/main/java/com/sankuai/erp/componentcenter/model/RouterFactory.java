/*
 * Declares a one-method factory that produces a Router.
 */
package com.sankuai.erp.componentcenter.model;

/**
 * 说明: RouterFactory
 */
public interface RouterFactory {

    Router create();
}
