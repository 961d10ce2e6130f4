/*
 * Supplies the FragmentActivity that other code should currently work with.
 */
package com.sankuai.erp.component.vippay.util;

import android.support.v4.app.FragmentActivity;

public interface ActivityProvider {
    FragmentActivity getActivity();
}
