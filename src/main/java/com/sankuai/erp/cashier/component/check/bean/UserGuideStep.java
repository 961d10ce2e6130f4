/*
 * Holder for the user guide's current step and its redirect URLs. @Keep stops shrinking tools from
 * removing or renaming it.
 */
package com.sankuai.erp.cashier.component.check.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class UserGuideStep {
    //为-1时表示已完成打印引导
    public int step;

    public List<String> redirectUrls;

    @Override
    public String toString() {
        return "UserGuideStep{" +
                "step=" + step +
                ", redirectUrls=" + redirectUrls +
                '}';
    }

    /**
     * Returns true only for step -1, so 0, positive values and every other negative value count as
     * unfinished.
     */
    public boolean hasFinishedPrintGuide() {
        return step == -1;
    }
}
