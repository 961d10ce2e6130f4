/*
 * Declares a confirm-or-cancel callback for a login flow step.
 */
package com.sankuai.erp.bind.login.fragments;

public interface LoginFlowCallback {

    void onConfirm();

    void onCancel();
}
