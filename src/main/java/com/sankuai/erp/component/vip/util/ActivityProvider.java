/*
 * Lets the vip module ask its host for the current FragmentActivity.
 */
package com.sankuai.erp.component.vip.util;

import android.support.v4.app.FragmentActivity;

/**
 * 描述: 提供activity
 */

public interface ActivityProvider {
    FragmentActivity getActivity();
}
