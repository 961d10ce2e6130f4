/*
 * Reply data read after a command is written, stored in a DataPacket of the given size.
 */
package com.sankuai.erp.device;

/**
 * 写入指令后读到的应答数据
 */
public class ResponseBuffer extends DataPacket {

    public ResponseBuffer(int size) {
        super(size);
    }
}
