/*
 * Lombok-generated value holding platform and app codes plus a fingerprint string.
 */
package com.sankuai.erp.cashier.component.sdk;

import android.support.annotation.Keep;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
@Keep
public class FingerPrintParams {

    private int platform;
    private int app;
    private String fingerprint;

}
