// Stand-in for a config bean of the maker's monitoring SDK Sniffer (com.meituan.android.common.sniffer.bean), written from its callers.
package com.meituan.android.common.sniffer.bean;

import java.util.List;

/**
 * The remote config: on/off switch, exclusions and extra monitor configs.
 */
public class WebConfig {

    public boolean enabled = true;
    public List<ExcludeConfig> excludeConfigs;
    public List<MonitorConfig> monitorConfigs;
}
