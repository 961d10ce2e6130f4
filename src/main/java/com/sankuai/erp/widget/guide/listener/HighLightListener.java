/*
 * Callback fired when the highlight changes, with the controller and the builder describing it.
 */
package com.sankuai.erp.widget.guide.listener;

import com.sankuai.erp.widget.guide.core.GuideController;
import com.sankuai.erp.widget.guide.model.GuideBuilder;

public interface HighLightListener {
    void onHighLightChanged(GuideController controller, GuideBuilder guideBuilder);
}
