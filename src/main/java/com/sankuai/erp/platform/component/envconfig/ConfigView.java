/*
 * Callback pair through which the fetch task drives the screen: showLoading before fetching,
 * fillListView with the results.
 */
package com.sankuai.erp.platform.component.envconfig;

import java.util.List;

interface ConfigView {
    interface ConfigViewCallback {
        void showLoading();
        void fillListView(List<EnvEntity> entities);
    }
}
