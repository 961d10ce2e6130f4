/*
 * Help center view holder that hands its context and item view unchanged to the base holder.
 */
package com.sankuai.erp.setting.helpcenter;

import android.content.Context;
import android.view.View;

import com.sankuai.erp.widget.base.BaseViewHolder2;

/**
 * 帮助中心使用的ViewHolder
 *
 */

public class HelpCenterViewHolder extends BaseViewHolder2 {

    public HelpCenterViewHolder(Context context, View itemView) {
        super(context, itemView);
    }
}
