/*
 * Holds a single hasMore flag and gives value-based equals, hashCode and toString over it.
 * Equality needs both objects to pass each other's canEqual check and to carry the same flag.
 */
package com.sankuai.erp.cashier.bean.to;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

@NoProGuard
public class BillFlowTO {
    private boolean hasMore;

    protected boolean canEqual(Object other) {
        return other instanceof BillFlowTO;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BillFlowTO)) {
            return false;
        }
        BillFlowTO other = (BillFlowTO) o;
        // Asking the other object's canEqual, not this one's, keeps equals symmetric if a subclass
        // overrides canEqual to reject the base type.
        if (!other.canEqual(this)) {
            return false;
        }
        if (isHasMore() != other.isHasMore()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Only two hashes are possible: true gives 79 + 59 = 138 and false gives 97 + 59 = 156, so
        // equal objects always share a hash.
        return ((isHasMore() ? 79 : 97) + 59);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String toString() {
        return "BillFlowTO(hasMore=" + isHasMore() + ")";
    }

    public boolean isHasMore() {
        return this.hasMore;
    }
}
