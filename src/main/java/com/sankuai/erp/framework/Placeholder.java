/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.sankuai.erp.framework;

public class Placeholder {
}
