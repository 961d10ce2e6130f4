/*
 * Holds a long order-id offset and an int limit, with value-based equals, hashCode and toString
 * over both fields. Equality compares the two primitives directly after the mutual canEqual check,
 * so instances with the same pair of values are interchangeable as keys.
 */
package com.sankuai.erp.cashier.bean.to;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

@NoProGuard
public class RecoverOrderTO {
    private long nextOffsetOrderId;
    private int limit;

    protected boolean canEqual(Object other) {
        return other instanceof RecoverOrderTO;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RecoverOrderTO)) {
            return false;
        }
        RecoverOrderTO other = (RecoverOrderTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (getNextOffsetOrderId() != other.getNextOffsetOrderId()) {
            return false;
        }
        if (getLimit() != other.getLimit()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        long $nextOffsetOrderId = getNextOffsetOrderId();
        // The long id is folded to an int by XOR-ing its high and low 32-bit halves. For id 0 and
        // limit 20 the result is (0 + 59) * 59 + 20 = 3501.
        return (((((int) ($nextOffsetOrderId >>> 32 ^ $nextOffsetOrderId)) + 59) * 59) + getLimit());
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setNextOffsetOrderId(long nextOffsetOrderId) {
        this.nextOffsetOrderId = nextOffsetOrderId;
    }

    public String toString() {
        return "RecoverOrderTO(nextOffsetOrderId=" + getNextOffsetOrderId() + ", limit=" + getLimit() + ")";
    }

    public long getNextOffsetOrderId() {
        return this.nextOffsetOrderId;
    }

    public int getLimit() {
        return this.limit;
    }
}
