/*
 * Serializable holder for one boolean result flag.
 */
package com.sankuai.erp.component.bosshd.shop.business.model;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.io.Serializable;

@NoProGuard
public class BusinessTypeSaveResult implements Serializable{
    public boolean result;
}
