/*
 * AES in CBC mode with PKCS5 padding. Both methods build a fresh Cipher per call and return null
 * on any failure, for example a key that is not 16, 24 or 32 bytes or an IV that is not 16 bytes.
 */
package mt.protectinl;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import mt.protect.MtProtected;

@MtProtected
public class AesCipher {
    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            instance.init(1, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return instance.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, secretKeySpec, new IvParameterSpec(iv));
            return instance.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
