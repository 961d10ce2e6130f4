/*
 * Declares an empty interface with no methods, so implementing it requires nothing.
 */
package com.sankuai.erp.bind;

public interface BindCallback {
}
