// Stand-in for a config bean of the maker's monitoring SDK Sniffer (com.meituan.android.common.sniffer.bean), written from its callers.
package com.meituan.android.common.sniffer.bean;

/**
 * Which commands (of a method number, module and type) or events are left out.
 */
public class ExcludeConfig {

    public String methodNumber;
    public String module;
    public String type;
}
