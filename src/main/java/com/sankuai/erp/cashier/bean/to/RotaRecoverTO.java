/*
 * Holds one hasMoreRotas flag, and equals, hashCode and toString are derived from that flag alone.
 * Any two instances of this exact class with the same flag are equal.
 */
package com.sankuai.erp.cashier.bean.to;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

@NoProGuard
public class RotaRecoverTO {
    private boolean hasMoreRotas;

    protected boolean canEqual(Object other) {
        return other instanceof RotaRecoverTO;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RotaRecoverTO)) {
            return false;
        }
        RotaRecoverTO other = (RotaRecoverTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (isHasMoreRotas() != other.isHasMoreRotas()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Only two hashes are possible: 79 + 59 = 138 for true and 97 + 59 = 156 for false.
        return ((isHasMoreRotas() ? 79 : 97) + 59);
    }

    public void setHasMoreRotas(boolean hasMoreRotas) {
        this.hasMoreRotas = hasMoreRotas;
    }

    public String toString() {
        return "RotaRecoverTO(hasMoreRotas=" + isHasMoreRotas() + ")";
    }

    public boolean isHasMoreRotas() {
        return this.hasMoreRotas;
    }
}
