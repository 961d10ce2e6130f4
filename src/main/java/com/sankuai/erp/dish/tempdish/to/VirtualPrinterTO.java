/*
 * Plain data holder for one printer record, with Lombok generating the accessors, equals, hashCode
 * and toString from the eight public fields.
 */
package com.sankuai.erp.dish.tempdish.to;

import android.support.annotation.Keep;

import lombok.Data;
import lombok.ToString;

@Keep
@Data
@ToString
public class VirtualPrinterTO {
    public String name;
    public int type;
    public String puid;
    public int width;
    public String brand;
    public boolean isBind;
    public String printerID;
    public String deviceID;
}
