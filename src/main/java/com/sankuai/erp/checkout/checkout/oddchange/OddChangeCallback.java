/*
 * Host-side hooks: supply pay configurations, refresh, and report a switch from an old to a new
 * pay-type id.
 */
package com.sankuai.erp.checkout.checkout.oddchange;

import com.sankuai.erp.component.configcenter.pay.PayConfig;

import java.util.List;

public interface OddChangeCallback {

    List<PayConfig> getPayConfigs();

    void refresh();

    void onSelectionChanged(int oldPayTypeId, int newPayTypeId);
}
