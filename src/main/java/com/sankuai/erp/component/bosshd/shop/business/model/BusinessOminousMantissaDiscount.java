/*
 * Serializable pair of an int mantissa and an int discount, with public fields.
 */
package com.sankuai.erp.component.bosshd.shop.business.model;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.io.Serializable;

@NoProGuard
public class BusinessOminousMantissaDiscount implements Serializable {
    public static final String TAG = "BusinessOminousMantissaDiscount";

    public int mantissa;
    public int discount;

    public BusinessOminousMantissaDiscount() {

    }

    public BusinessOminousMantissaDiscount(int mantissa, int discount) {
        this.mantissa = mantissa;
        this.discount = discount;
    }

    /**
     * A null source leaves both fields at zero.
     */
    public BusinessOminousMantissaDiscount(BusinessOminousMantissaDiscount discount) {
        if (discount != null) {
            this.mantissa = discount.mantissa;
            this.discount = discount.discount;
        }
    }

}
