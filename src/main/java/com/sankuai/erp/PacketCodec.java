/*
 * Frames RC4-encrypted strings as a 4-byte length followed by the cipher bytes, and decodes a file
 * of such frames back into text. Each frame is encrypted with a fresh RC4 state, so decoding runs
 * RC4 again for each frame with the same key.
 */
package com.sankuai.erp;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class PacketCodec {

  /**
   * 将字符串转换成RC4可加密的ByteBuffer
   */
  public static ByteBuffer encodePacket(String data, String key) {
    ensureCapacity(null, 4 + data.length());
    byte[] cipherData = Rc4Util.encryptToBytes(data, key); // 加密
    ByteBuffer buffer = ByteBuffer.allocate(cipherData.length + 4);
    // ByteBuffer is big-endian by default, so 3 cipher bytes give a 7-byte frame that starts 00 00
    // 00 03.
    buffer.putInt(cipherData.length);
    buffer.put(cipherData);
    ((Buffer) buffer).flip();

    // The flip above sets the limit to the 4 + n bytes written and the position to 0, so callers
    // read the whole frame.
    return buffer;
  }

  /**
   * 检查byteBuffer的可用空间
   */
  public static void ensureCapacity(ByteBuffer byteBuffer, int cap) {
    if (byteBuffer == null) {
      byteBuffer = ByteBuffer.allocate(cap);
      return;
    }
    if (byteBuffer.capacity() < cap) {
      byteBuffer = ByteBuffer.allocate(cap);
    }
  }

  /**
   * 字节流文件解码为可读文本文件
   */
  public static void decodeFile(File decodeFile, File codeFile, String key) throws IOException {
    FileInputStream inputStream = new FileInputStream(decodeFile);
    try {
      FileChannel channel = inputStream.getChannel();

      FileWriter fileWriter = new FileWriter(codeFile);
      BufferedWriter bw = new BufferedWriter(fileWriter);
      try {
        // The whole file is read into one buffer sized from its length, then rewound so that
        // frames are parsed from the first byte.
        ByteBuffer src = ByteBuffer.allocate((int) decodeFile.length());
        channel.read(src);
        ((Buffer) src).position(0);
        byte[] content;
        int len;
        while (src.remaining() > 0) {
          // Frames are read back to back. A truncated last frame makes getInt or get throw
          // BufferUnderflowException, and the decoded texts are written with no separator between
          // them.
          len = src.getInt();
          content = new byte[len];
          src.get(content);
          bw.write(new String((Rc4Util.decryptBytes(content, key, true))));
        }
        bw.flush();
      } finally {
        bw.close();
      }
    } finally {
      // The outer finally closes the input stream even if opening the writer fails.
      inputStream.close();
    }
  }

}
