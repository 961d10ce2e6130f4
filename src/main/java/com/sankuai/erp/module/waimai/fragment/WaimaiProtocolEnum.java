/*
 * Maps each supported protocol page to an integer type code, a title string resource and a
 * relative agreement path. getByType scans the constants in declaration order and returns the
 * first with a matching code, or null when none match.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.support.annotation.StringRes;

import com.sankuai.erp.module.waimai.R;

/**
 * Each type code is unique here, so getByType(5) returns MT_POLICY_SERVICE and getByType(3)
 * returns null.
 */
public enum WaimaiProtocolEnum {
    ELE_POLICY_SERVICE(2, R.string.waimai_protocol, "/common/agreement/protocol_eleme"),
    MT_POLICY_SERVICE(5, R.string.waimai_protocol, "/common/agreement/protocol_waimai");

    @StringRes
    private int title;
    private String url;
    private int type;

    WaimaiProtocolEnum(int type, int title, String url) {
        this.title = title;
        this.url = url;
        this.type = type;
    }

    public int getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public static WaimaiProtocolEnum getByType(int type) {
        for (WaimaiProtocolEnum wpe : WaimaiProtocolEnum.values()) {
            if (wpe.type == type) {
                return wpe;
            }
        }

        return null;
    }
}
