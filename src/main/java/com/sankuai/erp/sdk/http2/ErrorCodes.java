/*
 * Shared error codes; ApiHelper.enqueue reports BAD_REQUEST_CODE (-400) as BUSINESS when a
 * successful response carries null data.
 */
package com.sankuai.erp.sdk.http2;

public interface ErrorCodes {

    int BAD_REQUEST_CODE = -400;

}
