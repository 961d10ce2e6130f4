/*
 * Marker interface with no members, extended by the diagnosis screen's view contract.
 */
package com.sankuai.erp.diagnosis.base;

public interface MvpBase {

}
