/*
 * Static helpers: a(Throwable) rethrows any throwable unchecked, a(T, String) rejects null using
 * the message, and a(T) returns its argument unchanged.
 */
package lombok;

public class j {
    public static RuntimeException a(Throwable t) {
        if (t == null) {
            throw new NullPointerException("t");
        }
        b(t);
        // Never reached, because b always throws; the return type allows use in a throw
        // expression.
        return null;
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> void b(Throwable t) throws T {
        throw (T) t;
    }

    public static <T> T a(T t, String message) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(message);
    }

    public static <T> T a(T t) {
        return t;
    }
}
