/*
 * Builds the pieces of a verification packet: a hash that changes with the current time, a native
 * signature over that hash, and a short cached code as ASCII bytes. The code is kept at no more
 * than six characters and stays FAILED until setCachedString is called. Signing goes through an
 * external function, so its native library must be loaded first, which LqkPrintManager's
 * initializer does.
 */
package com.ixsalia.lqkprint

import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class LqkEncrypt {
    companion object {
        internal val FAILED = "000000"
        private var cachedString: String = FAILED

        private external fun sign(hash: ByteArray): ByteArray

        private external fun verify(hash: ByteArray, signature: ByteArray): Boolean

        // First 20 bytes of a SHA-256 over a fixed tag plus the current time
        internal val currentHash: ByteArray
            get() {
                var hash: ByteArray? = null
                // The millisecond timestamp makes the input, and so the hash, differ between
                // calls.
                val strVal = ("southafrica_001" + System.currentTimeMillis()).toByteArray(Charsets.UTF_8)
                try {
                    val hashHelper = MessageDigest.getInstance("SHA-256")
                    hash = hashHelper.digest(strVal)
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                }
                // SHA-256 gives 32 bytes, and only the first 20 are returned.
                return hash!!.copyOf(20);
            }

        internal fun getCachedString(): String {
            // Truncating on read as well as on write means callers never see more than six
            // characters; for example "1234567" comes back as "123456".
            return if (cachedString.length > 6) {
                cachedString.substring(0, 6)
            } else {
                cachedString;
            }
        }

        internal fun setCachedString(str: String) {
            this.cachedString = if (str.length > 6) {
                str.substring(0, 6)
            } else {
                str;
            }
        }

        internal val cachedStringBytes: ByteArray
            get() {
                val code = getCachedString()
                return try {
                    code.toByteArray(charset("US-ASCII"))
                } catch (e: UnsupportedEncodingException) {
                    // The fallback is six ASCII '0' bytes, matching the FAILED value.
                    byteArrayOf('0'.toByte(), '0'.toByte(), '0'.toByte(), '0'.toByte(), '0'.toByte(), '0'.toByte())
                }
            }

        internal fun getSignature(hash: ByteArray): ByteArray {
            return sign(hash)
        }
    }
}
