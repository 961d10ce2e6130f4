/*
 * Growable byte buffer that collects the bytes of one read.
 */
package com.sankuai.erp.device;

import java.io.ByteArrayOutputStream;

/**
 * 一次读取得到的数据
 */
public class DataPacket extends ByteArrayOutputStream {

    public DataPacket() {
        super();
    }

    public DataPacket(int size) {
        // size is only the starting capacity, and the buffer grows past it.
        super(size);
    }
}
