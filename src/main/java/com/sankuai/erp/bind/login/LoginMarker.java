/*
 * Empty marker interface with no methods of its own.
 */
package com.sankuai.erp.bind.login;

public interface LoginMarker {

}
