/*
 * Click callback that also receives the guide controller handling it.
 */
package com.sankuai.erp.widget.guide.listener;

import android.view.View;

import com.sankuai.erp.widget.guide.core.GuideController;

public interface ViewClickListener {
    void onClick(View view, GuideController controller);
}
