/*
 * A single shared instance reports whether the guide feature is on. It is decided only by whether
 * the build's FLAVOR equals GUIDE_FLAVOR, so the result is fixed for each build. Calling equals on
 * the constant is null-safe. isEnabled, isFlavorMatched and isGuideFlavor all return the same
 * value as guideFeature.
 */
package com.sankuai.erp.component.bosshd.config;

import com.sankuai.erp.component.bosshd.BuildConfig;
import com.sankuai.erp.component.bosshd.IFeature;

/**
 * 新手引导功能开关：只在mt渠道包中开启
 */
public final class FeatureToggle implements IFeature {

    private static final String GUIDE_FLAVOR = "mt";

    private static final FeatureToggle INSTANCE = new FeatureToggle();

    private FeatureToggle() {
    }

    public static FeatureToggle getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean guideFeature() {
        return GUIDE_FLAVOR.equals(BuildConfig.FLAVOR);
    }

    public boolean isEnabled() {
        return guideFeature();
    }

    public boolean isFlavorMatched() {
        return guideFeature();
    }

    public boolean isGuideFlavor() {
        return guideFeature();
    }
}
