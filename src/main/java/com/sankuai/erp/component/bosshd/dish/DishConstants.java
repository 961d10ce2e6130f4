/*
 * Groups plain int codes for type, status and mode; no logic here depends on these values.
 */
package com.sankuai.erp.component.bosshd.dish;

public interface DishConstants {
    int TYPE_FIRST = 1;
    int TYPE_SECOND = 2;
    int TYPE_THIRD = 3;

    int STATUS_SECOND = 2;
    int STATUS_THIRD = 3;
    int STATUS_FOURTH = 4;

    int MODE_FIRST = 1;
    int MODE_SECOND = 2;
}
