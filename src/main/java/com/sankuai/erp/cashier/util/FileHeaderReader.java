/*
 * Reads the first four bytes of a file by path and never throws; failures simply leave bytes
 * unfilled.
 */
package com.sankuai.erp.cashier.util;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件头读取工具类
 */
public class FileHeaderReader {

    /**
     * 读取文件的前4个字节，读取失败时返回的内容可能不完整
     */
    public static byte[] readFileHeader(String absolutePath) {
        byte[] buffer = new byte[4];
        FileInputStream reader = null;
        try {
            reader = new FileInputStream(absolutePath);
            // A single read may fill fewer than four bytes, and unfilled slots stay 0. A 2-byte
            // file gives {b0, b1, 0, 0}, and a missing file gives four zeros.
            reader.read(buffer, 0, buffer.length);
            return buffer;
        } catch (Exception e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return buffer;
    }
}
