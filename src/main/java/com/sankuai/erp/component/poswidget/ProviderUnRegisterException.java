/*
 * Unchecked exception that PosWidget.getProvider throws when nothing is bound under the requested
 * class's component name.
 */
package com.sankuai.erp.component.poswidget;

public class ProviderUnRegisterException extends RuntimeException {
    public ProviderUnRegisterException() {
    }

    public ProviderUnRegisterException(String message) {
        super(message);
    }

    public ProviderUnRegisterException(String message, Throwable cause) {
        super(message, cause);
    }
}
