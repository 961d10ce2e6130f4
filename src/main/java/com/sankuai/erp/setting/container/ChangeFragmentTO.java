/*
 * Describes a page to open: its tag plus component-center group, path and data.
 */
package com.sankuai.erp.setting.container;

import android.support.annotation.Keep;

@Keep
public interface ChangeFragmentTO {
    String getTag();

    String getCcpGroup();

    String getCcpPath();

    String getCcpData();
}
