/*
 * Keeps the store information transfer object in an enum singleton and exposes its fields. Each
 * getter returns null until init has stored a non-null object.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.to.PoiInfoConfigTO;

import org.jetbrains.annotations.Nullable;

enum PoiConfigServiceImpl implements PoiConfigService {
    INSTANCE;

    private PoiInfoConfigTO mPoiInfoConfigTO;

    /**
     * The reference is stored as given; passing null makes every getter return null again.
     */
    public void init(PoiInfoConfigTO poiInfoConfigTO) {
        mPoiInfoConfigTO = poiInfoConfigTO;
    }

    @Override
    public
    @Nullable
    String getPoiName() {
        return mPoiInfoConfigTO == null ? null : mPoiInfoConfigTO.getPoiName();
    }

    @Override
    public String getAddress() {
        return mPoiInfoConfigTO == null ? null : mPoiInfoConfigTO.getAddress();
    }

    @Override
    public String getPhone() {
        return mPoiInfoConfigTO == null ? null : mPoiInfoConfigTO.getPhone();

    }

    @Override
    public String getLogo() {
        return mPoiInfoConfigTO == null ? null : mPoiInfoConfigTO.getLogo();
    }
}
