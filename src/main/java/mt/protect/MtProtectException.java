/*
 * Checked exception holding a cause or a message, constructible only inside mt.protect.
 */
package mt.protect;

@MtProtected
public class MtProtectException extends Exception {
    MtProtectException(Throwable cause) {
        super(cause);
    }

    MtProtectException(String message) {
        super(message);
    }
}
