package kotlin.ranges;

import kotlin.ag;

@kotlin.w(a = 5, b = {1, 1, 13}, c = {1, 0, 3}, d = "\0\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0007\n\u0002\b\u0002\u001a\u001b\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0002H\u0087\u0002\u00a8\u0006\u0004", e = {"rangeTo", "Lkotlin/ranges/ClosedFloatingPointRange;", "", "that", "kotlin-stdlib"}, f = "kotlin/ranges/RangesKt", h = 1)
class p {
    @ag(a = "1.1")
    @org.jetbrains.annotations.c
    public static final f<Float> a(float start, float that) {
        return (f) new e(start, that);
    }

    public p() {
    }
}
