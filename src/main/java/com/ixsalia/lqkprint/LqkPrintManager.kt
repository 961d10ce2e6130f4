/*
 * Loads the native signing library the first time the object is used, then sends a verification
 * packet to a USB device. requireVerify takes a fresh hash from LqkEncrypt, signs it, appends the
 * cached code and writes the result to a bulk OUT endpoint in chunks the size of one packet. The
 * transfer results are added up and turned into a status code, and verification counts as passed
 * only on SUCCESS.
 */
package com.ixsalia.lqkprint

import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.os.Build
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object LqkPrintManager {
    private const val SUCCESS = 0
    private const val ERROR_PRINTER_ERROR = 3
    private const val ERROR_DATA_LOST = 5
    private const val MAX_BULK_SIZE = 512
    private const val MAX_BULK_TIMEOUT = 5000

    init {
        loadLib("liblqk_encrypt")
    }

    fun loadLqkPrintSo() {
    }

    /**
     * Returns true only when every byte of the packet was reported as sent.
     */
    fun requireVerify(connection: UsbDeviceConnection, outEndpoint: UsbEndpoint): Boolean {
        var ok = true
        // The same hash is signed and sent, so the receiver can check the signature against it.
        val hash = LqkEncrypt.currentHash
        val data = verify(hash, LqkEncrypt.getSignature(hash), LqkEncrypt.cachedStringBytes)
        val resultCode = transferDataToEndpoint(connection, outEndpoint, data)
        if (resultCode != SUCCESS) {
            ok = false
        }
        return ok
    }

    // Packet layout: 0x12 0x40 header, hash, signature, cached code bytes
    private fun verify(hash: ByteArray, signature: ByteArray, data: ByteArray): ByteArray {
        // With a 20-byte hash and a six-byte code, the packet is 28 bytes plus the signature
        // length.
        val sbs = ByteArrayOutputStream(2 + hash.size + signature.size)
        val head = byteArrayOf(0x12, 0x40)
        sbs.write(head)
        sbs.write(hash)
        sbs.write(signature)
        sbs.write(data)
        val buff = sbs.toByteArray()
        return buff
    }

    private fun transferDataToEndpoint(
        connection: UsbDeviceConnection, endpoint: UsbEndpoint,
        data: ByteArray
    ): Int {
        val stream = ByteArrayInputStream(data)
        // An endpoint that reports a maximum packet size of zero falls back to 512-byte chunks.
        val maxPacketSize = if (endpoint.maxPacketSize != 0) {
            endpoint.maxPacketSize
        } else {
            MAX_BULK_SIZE
        }
        var resultCode = 0
        var count: Int
        while (stream.available() > 0) {
            try {
                val small = ByteArray(maxPacketSize)
                // read returns the number of bytes it copied, so a 100-byte packet on a 64-byte
                // endpoint goes out as 64 bytes and then 36.
                count = stream.read(small)
                // bulkTransfer returns the byte count sent or a negative value on failure, and
                // these results are added together.
                resultCode += connection.bulkTransfer(endpoint, small, count, MAX_BULK_TIMEOUT)
            } catch (e: IOException) {
                e.printStackTrace()
                return ERROR_PRINTER_ERROR
            }
        }

        // A negative total maps to ERROR_DATA_LOST, and a short total such as 64 + 30 = 94 for 100
        // bytes maps to ERROR_PRINTER_ERROR.
        return if (resultCode < 0) {
            ERROR_DATA_LOST
        } else if (resultCode < data.size) {
            ERROR_PRINTER_ERROR
        } else {
            SUCCESS
        }
    }

    private fun loadLib(soFileName: String) {
        val osArch = Build.CPU_ABI
        loadLib(osArch, soFileName)
    }

    // Copies the bundled library from the assets to a temp directory and loads it from there
    private fun loadLib(osArch: String, soFileName: String) {
        // An empty ABI string falls back to "armeabi-v7a".
        val arch = osArch.ifEmpty { "armeabi-v7a" }
        try {
            // Each ABI gets its own temp subdirectory, so copies for different ABIs do not
            // overwrite each other.
            val libTempDir = File(System.getProperty("java.io.tmpdir") + "/lqkprint/" + arch)
            if (!libTempDir.exists()) {
                libTempDir.mkdirs()
            }
            val soFile = File(libTempDir.path + "/" + soFileName + ".so")
            if (!soFile.exists()) {
                soFile.createNewFile()
            }
            // The asset path has no ".so" suffix, while the extracted file has one.
            val targetFile = LqkPrintManager::class.java.classLoader!!.getResourceAsStream(
                "assets/" + arch + "/" + soFileName
            )
            targetFile.use { input ->
                FileOutputStream(soFile).use { output ->
                    var b: Int
                    while (input.read().also { b = it } != -1) {
                        output.write(b)
                    }
                    // System.load needs an absolute path, so the extracted file's full path is
                    // passed.
                    System.load(soFile.absolutePath)
                    Log.d("LqkPrint", "加载 $arch lqk so 库成功!")
                }
            }
        } catch (e: Exception) {
            // Any failure is rethrown as a RuntimeException, so the object initializer fails.
            throw RuntimeException("加载 $arch lqk so 库失败!", e)
        }
    }
}
