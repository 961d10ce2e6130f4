/*
 * Final class with no members, holding no state or behavior.
 */
package com.sankuai.hardware.mthwsrvmgrsdk;

public final class EmptyHolder {
}
