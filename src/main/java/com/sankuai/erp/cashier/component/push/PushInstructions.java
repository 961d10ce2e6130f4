/*
 * Log-upload instruction holding a start time, an end time and a dir value that is passed to
 * LogUploader.
 */
package com.sankuai.erp.cashier.component.push;

import android.support.annotation.Keep;

import lombok.Data;

/**
 * @desc PushInstructions：上传日志指令
 **/
@Data
@Keep
public class PushInstructions {
    private String startTime;
    private String endTime;
    private String dir;
}
