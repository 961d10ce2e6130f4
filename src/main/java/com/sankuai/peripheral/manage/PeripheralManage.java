/*
 * Declares an empty final class with no members.
 */
package com.sankuai.peripheral.manage;

public final class PeripheralManage {
}
