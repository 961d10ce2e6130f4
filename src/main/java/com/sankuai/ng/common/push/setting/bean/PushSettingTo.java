/*
 * Gson response wrapper whose only content is the root switch node read from the JSON key items;
 * the model unwraps it and returns that node.
 */
package com.sankuai.ng.common.push.setting.bean;

import com.google.gson.annotations.SerializedName;

public class PushSettingTo {
    @SerializedName("items")
    private PushSwitchNode items;

    public PushSwitchNode getItems() {
        return items;
    }

    public void setItems(PushSwitchNode items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "PushSettingTo{" +
                "items=" + items +
                '}';
    }
}
