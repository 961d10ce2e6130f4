/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hexadecimal.
 */
package com.sankuai.erp.platform.util;

import com.sankuai.erp.platform.component.log.Logger2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 *    md5算法
 */
@Deprecated
public class Md5Util {
    private Md5Util() {}
    @Deprecated
    public static String md5(String origin) throws Exception
    {
        byte[] digests;

        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            digests = algorithm.digest(origin.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            Logger2.error("MD5 not support", e);
            // The lookup and encoding failures are logged and then rethrown as plain Exceptions
            // with a short message.
            throw new Exception("MD5 not support");
        } catch (UnsupportedEncodingException e) {
            Logger2.error("UTF-8 not support", e);
            throw new Exception("UTF-8 not support");
        }

        StringBuilder result = new StringBuilder(digests.length * 2);
        for (byte temp : digests) {
            // Masks the signed byte to 0..255, so a byte of -1 becomes 255, which is "ff".
            int digest = temp & 0xFF;
            // Values below 16 get a leading zero, so 0x0a becomes "0a" and the 16 digest bytes
            // always give 32 characters.
            if (digest < 0x10) {
                result.append("0");
            }

            result.append(Integer.toHexString(digest));
        }

        return result.toString();
    }
}
