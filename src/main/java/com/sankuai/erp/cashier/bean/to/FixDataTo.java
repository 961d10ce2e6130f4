/*
 * Pairs a version string with a hasMore flag, and equals, hashCode and toString read both fields
 * through their accessors. Two instances are equal when their versions match, with two nulls
 * counting as a match, and their flags match. hashCode folds the same two fields, so equal
 * instances hash alike.
 */
package com.sankuai.erp.cashier.bean.to;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

@NoProGuard
public class FixDataTo {
    private boolean hasMore;
    private String version;

    protected boolean canEqual(Object other) {
        return other instanceof FixDataTo;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FixDataTo)) {
            return false;
        }
        FixDataTo other = (FixDataTo) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$version = getVersion();
        Object other$version = other.getVersion();
        // A null version equals only another null version; otherwise String.equals decides.
        if (this$version == null ? other$version != null : !this$version.equals(other$version)) {
            return false;
        }
        if (isHasMore() != other.isHasMore()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Object $version = getVersion();
        // With a null version this gives (43 + 59) * 59 = 6018. Adding 79 when hasMore is true
        // gives 6097, or adding 97 when it is false gives 6115.
        int hashCode = (($version == null ? 43 : $version.hashCode()) + 59) * 59;
        return ((isHasMore() ? 79 : 97) + hashCode);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String toString() {
        return "FixDataTo(version=" + getVersion() + ", hasMore=" + isHasMore() + ")";
    }

    public String getVersion() {
        return this.version;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }
}
