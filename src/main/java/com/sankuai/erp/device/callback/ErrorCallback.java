/*
 * Single-method callback through which an ErrorCode reaches the listener.
 */
package com.sankuai.erp.device.callback;

import com.sankuai.erp.device.serial.weight.ErrorCode;

public interface ErrorCallback {

    void onError(ErrorCode errorCode);
}
