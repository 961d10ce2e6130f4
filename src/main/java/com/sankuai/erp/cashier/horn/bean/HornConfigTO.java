/*
 * JSON transfer object for the Horn config payload, holding one flag. Equality and hashing depend
 * only on that flag, and canEqual lets equals reject subclasses that override it, keeping the
 * comparison symmetric.
 */
package com.sankuai.erp.cashier.horn.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;
import lombok.ToString;

/**
 * 配置中央TO
 */
@Data
@NoProGuard
@ToString
public class HornConfigTO
{

    /**
     * 是否开启便捷服务
     */
    private boolean isOpenService;

    protected boolean canEqual(Object other)
    {
        return other instanceof HornConfigTO;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
            return true;
        if (!(o instanceof HornConfigTO))
            return false;
        HornConfigTO other = (HornConfigTO) o;
        if (!other.canEqual(this))
            return false;
        if (this.isOpenService() != other.isOpenService())
            return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        final int PRIME = 59;
        int result = 1;
        // With PRIME 59 this yields 1*59+79 = 138 when the flag is true and 1*59+97 = 156 when it
        // is false.
        result = result * PRIME + (this.isOpenService() ? 79 : 97);
        return result;
    }
}
