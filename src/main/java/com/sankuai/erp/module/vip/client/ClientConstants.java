/*
 * Shared constant: a default limit of 10, DEFAULT_LIMIT.
 */
package com.sankuai.erp.module.vip.client;

public interface ClientConstants {

  int DEFAULT_LIMIT = 10;
}
