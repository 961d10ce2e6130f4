/*
 * Declares an empty public class with no fields or methods.
 */
package com.sankuai.erp.vippay.verify.view;

public class VerifyPlaceholder {
}
