/*
 * Reads an AES-encrypted string from the "mtguard" preferences file through PrefsStore. decrypt
 * takes the Base64 value stored under the localDfp key, decrypts it with the caller's key and IV,
 * and returns the UTF-8 text.
 */
package mt.protectinl;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;

import mt.protect.MtProtected;

@MtProtected
public class LocalGuardStore extends PrefsStore {
    private String dfpKey = "localDfp";
    private String tsKey = "localTs";
    private String wtsKey = "localWTs";

    public LocalGuardStore(Context context) {
        super(context, "mtguard");
    }

    // Decrypts the stored Base64 value with the given key and IV; returns "" on any failure
    public synchronized String decrypt(String key, String iv) {
        if (this.context == null) {
            return "";
        }
        try {
            String stored = getString(this.dfpKey);
            if (stored == null) {
                return "";
            }
            byte[] encrypted = Base64.decode(stored, 0);
            // Key and IV are converted with the platform default charset. If their lengths do not
            // suit AES, AesCipher returns null and this returns an empty string.
            byte[] keyBytes = key.getBytes();
            byte[] plain = AesCipher.decrypt(encrypted, keyBytes, iv.getBytes());
            if (plain != null) {
                if (plain.length != 0) {
                    return new String(plain, Charset.forName("UTF-8"));
                }
            }
            return "";
        } catch (Exception e) {
            // Catches invalid Base64 and a null key or IV.
            return "";
        }
    }
}
