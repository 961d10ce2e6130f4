/*
 * Interface fields are implicitly public static final constants.
 */
package com.sankuai.erp.component.rota.model;

public interface RotaChangeAction {

    String CHANGE_ROTA_FRAGMENT = "change_rota_fragment";
}
