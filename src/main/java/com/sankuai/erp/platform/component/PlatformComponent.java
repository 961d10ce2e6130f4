/*
 * A final class with no fields or methods; it holds no state and cannot be subclassed.
 */
package com.sankuai.erp.platform.component;

public final class PlatformComponent {
}
