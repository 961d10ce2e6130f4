// Stand-in for the maker's permission library (com.sankuai.sjst.ceppm.auth), written from its callers.
package com.sankuai.sjst.ceppm.auth.domain;

import com.sankuai.sjst.ceppm.auth.enums.DecorateType;

/**
 * An operation that a role may do, with an optional bound (decorate type and value).
 */
public class Permission {
    private final String operation;
    private DecorateType decorateType = DecorateType.NO_TYPE;
    private String decorateValue;

    public Permission(String operation) {
        this.operation = operation;
    }

    public String getOperation() {
        return operation;
    }

    public DecorateType getDecorateType() {
        return decorateType;
    }

    public void setDecorateType(DecorateType decorateType) {
        this.decorateType = decorateType;
    }

    public String getDecorateValue() {
        return decorateValue;
    }

    public void setDecorateValue(String decorateValue) {
        this.decorateValue = decorateValue;
    }
}
