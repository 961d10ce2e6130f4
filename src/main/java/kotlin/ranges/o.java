/*
 * Final subclass of r that cannot be instantiated outside itself, due to its private constructor.
 */
package kotlin.ranges;

@kotlin.w(a = 4, b = {1, 1, 13}, c = {1, 0, 3}, d = {"kotlin/ranges/RangesKt__RangesJVMKt", "kotlin/ranges/RangesKt__RangesKt", "kotlin/ranges/RangesKt___RangesKt"}, h = 1)
public final class o extends r {
    private o() {
    }
}
