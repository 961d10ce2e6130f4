/*
 * Same ad dialog as its parent, but with the Boss ad drawable as its image.
 */
package com.sankuai.erp.component.bosshd.common.widget.ad;

import com.sankuai.erp.component.bosshd.R;

/**
 * Boss端广告弹框
 */
public class AdBossDialogFragment extends AdDialogFragment {

    @Override
    protected int getAdImage() {
        return R.drawable.bosshd_ad_boss_image;
    }
}
