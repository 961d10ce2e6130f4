/*
 * Final class with no members and only the implicit public constructor.
 */
package meituan.sankuai.com.debug;

public final class DebugFlag {
}
