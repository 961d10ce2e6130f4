package com.sankuai.erp.component.bosshd;

import kotlin.Metadata;

/**
 * feature开关判断的接口
 */
@Metadata(mv = {1, 1, 13}, bv = {1, 0, 3}, k = 1, d1 = {"\u0000\u0010\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u000b\n\u0000\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&\u00a8\u0006\u0004"}, d2 = {"Lcom/sankuai/erp/component/bosshd/IFeature;", "", "guideFeature", "", "bosshd_mtRelease"})
public interface IFeature {
    /**
     * 这是判断开关当前是否是打开的，
     */
    boolean guideFeature();
}
