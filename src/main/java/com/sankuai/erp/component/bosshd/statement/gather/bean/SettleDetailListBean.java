/*
 * Wrapper that holds the list of settlement records in its settles field.
 */
package com.sankuai.erp.component.bosshd.statement.gather.bean;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.ArrayList;

@NoProGuard
public class SettleDetailListBean {
    public ArrayList<SettleDetailItemBean> settles;
}
