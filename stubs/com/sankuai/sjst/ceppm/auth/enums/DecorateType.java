// Stand-in for the maker's permission library (com.sankuai.sjst.ceppm.auth), written from its callers.
package com.sankuai.sjst.ceppm.auth.enums;

/**
 * How a permission's value bounds an operation (same codes as the app's domain.permission.DecorateType).
 */
public enum DecorateType {
    NO_TYPE(0),
    MORE_THAN_EQUAL(1),
    LESS_THAN_EQUAL(2),
    EQUAL(3),
    LESS_THAN(4),
    MORE_THAN(5),
    NOT_EQUAL(6);

    private final int code;

    DecorateType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
