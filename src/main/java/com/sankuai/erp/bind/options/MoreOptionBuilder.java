/*
 * Turns a bit mask of option flags into a list of titled items, one item for each recognised set
 * bit. Each item stores its own bit as its flag.
 */
package com.sankuai.erp.bind.options;

import android.content.Context;

import com.sankuai.erp.bind.log.BindLog;

import java.util.ArrayList;
import java.util.List;

public class MoreOptionBuilder {

    public static List<MoreOptionItem> buildOptions(Context context,int options){
        List<MoreOptionItem> items = new ArrayList();
        // A null context gives an empty list, not null, so callers can still iterate over the
        // result.
        if(context == null){
            BindLog.notice("MoreOptionPop","current context is null");
            return items;
        }
        // Bits are tested in this fixed order, which becomes the list order. For example,
        // 0b10000011 gives the items for flags 1, 2 and 128. Bits above 0b10000 are checked from
        // high to low, so 0b11100000 gives flags 128, 64, 32 in that order.
        if((options & 0b0001) != 0){
            items.add(new MoreOptionItem("预约指导", 0b0001));
        }
        if((options & 0b0010) != 0){
            items.add(new MoreOptionItem("帮助中心", 0b0010));
        }
        if((options & 0b0100) != 0){
            items.add(new MoreOptionItem("设置本机为副收银", 0b0100));
        }
        if((options & 0b1000) != 0){
            items.add(new MoreOptionItem("设置本机为主收银", 0b1000));
        }
        if((options & 0b10000) != 0){
            items.add(new MoreOptionItem("解绑/转让门店", 0b10000));
        }
        if((options & 0b10000000) != 0){
            items.add(new MoreOptionItem("注册新门店", 0b10000000));
        }
        if((options & 0b01000000) != 0){
            items.add(new MoreOptionItem("软件更新", 0b01000000));
        }
        if((options & 0b00100000) != 0){
            items.add(new MoreOptionItem("下载APP", 0b00100000));
        }
        return items;
    }
}
