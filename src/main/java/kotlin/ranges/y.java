/*
 * Final subclass of z that cannot be instantiated outside itself, due to its private constructor.
 */
package kotlin.ranges;

@kotlin.w(a = 4, b = {1, 1, 13}, c = {1, 0, 3}, d = "kotlin/ranges/URangesKt___URangesKt", h = 1)
public final class y extends z {
    private y() {
    }
}
