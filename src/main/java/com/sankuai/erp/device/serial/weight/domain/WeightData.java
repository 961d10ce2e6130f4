/*
 * Holds one scale reading. It has weight, tare, gross and price values as strings, three status
 * flags, and an error code that starts as NORMAL. Parsers build it through one of the three
 * constructors, or by filling fields after the empty one, and pass it to their listener. Equality
 * compares every field, so two separately built readings with the same values are equal.
 */
package com.sankuai.erp.device.serial.weight.domain;

import com.sankuai.erp.device.serial.weight.ErrorCode;
import com.sankuai.erp.device.util.CommonUtil;

public class WeightData
{
    /**
     * 重量
     */
    public String weight;
    /**
     * 皮重
     */
    public String tareWeight;
    /**
     * 毛重
     */
    public String grossWeight;
    /**
     * 单价
     */
    public String unitPrice;
    /**
     * 总价
     */
    public String totalPrice;
    /**
     * 稳定状态
     */
    public boolean stable;
    /**
     * 零点状态
     */
    public boolean zeroPoint;
    /**
     * 皮重状态
     */
    public boolean inTare;
    /**
     * 错误信息
     */
    public ErrorCode errorCode = ErrorCode.NORMAL;

    /**
     * Leaves every string null, every flag false and the error code NORMAL, so callers set fields
     * afterwards.
     */
    public WeightData()
    {
    }

    /**
     * Sets only the weight and the two prices; tare and gross weight stay null, the flags false
     * and the error code NORMAL.
     */
    public WeightData(String weight, String unitPrice, String totalPrice)
    {
        this.weight = weight;
        this.unitPrice = unitPrice;
        this.totalPrice = totalPrice;
    }

    /**
     * Sets everything except tare and gross weight; a null errorCode passed here replaces the
     * NORMAL default.
     */
    public WeightData(String weight, String unitPrice, String totalPrice, boolean stable, boolean zeroPoint, boolean inTare, ErrorCode errorCode)
    {
        this.weight = weight;
        this.unitPrice = unitPrice;
        this.totalPrice = totalPrice;
        this.stable = stable;
        this.zeroPoint = zeroPoint;
        this.inTare = inTare;
        this.errorCode = errorCode;
    }

    @Override
    public String toString()
    {
        // Null fields print as the text null, since StringBuilder.append writes them that way.
        StringBuilder sb = new StringBuilder("WeightData{");
        sb.append("weight='").append(weight).append('\'');
        sb.append(", tareWeight='").append(tareWeight).append('\'');
        sb.append(", grossWeight='").append(grossWeight).append('\'');
        sb.append(", unitPrice='").append(unitPrice).append('\'');
        sb.append(", totalPrice='").append(totalPrice).append('\'');
        sb.append(", isStable=").append(stable);
        sb.append(", isZeroPoint=").append(zeroPoint);
        sb.append(", isInTare=").append(inTare);
        sb.append(", errorCode=").append(errorCode);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }
        else if (object instanceof WeightData)
        {
            WeightData inputParam = (WeightData) object;
            // Compares all nine fields through CommonUtil.equalsSafe, boxing the booleans so the
            // same helper handles them; the && chain stops at the first field that differs.
            boolean equal = CommonUtil.equalsSafe(this.weight, inputParam.weight) &&
                    CommonUtil.equalsSafe(this.totalPrice, inputParam.totalPrice) &&
                    CommonUtil.equalsSafe(this.unitPrice, inputParam.unitPrice) &&
                    CommonUtil.equalsSafe(Boolean.valueOf(this.inTare), Boolean.valueOf(inputParam.inTare)) &&
                    CommonUtil.equalsSafe(Boolean.valueOf(this.stable), Boolean.valueOf(inputParam.stable)) &&
                    CommonUtil.equalsSafe(Boolean.valueOf(this.zeroPoint), Boolean.valueOf(inputParam.zeroPoint)) &&
                    CommonUtil.equalsSafe(this.errorCode, inputParam.errorCode) &&
                    CommonUtil.equalsSafe(this.grossWeight, inputParam.grossWeight) &&
                    CommonUtil.equalsSafe(this.tareWeight, inputParam.tareWeight);

            return equal;
        }
        else
        {
            return false;
        }
    }
}
