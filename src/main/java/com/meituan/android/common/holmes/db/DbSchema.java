/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.meituan.android.common.holmes.db;

public final class DbSchema {
}
