/*
 * Generic holder for a list of T in a single public field.
 */
package com.sankuai.erp.component.bosshd.statement.gather.bean;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.ArrayList;

@NoProGuard
public class DataList<T> {
    public ArrayList<T> list;
}
