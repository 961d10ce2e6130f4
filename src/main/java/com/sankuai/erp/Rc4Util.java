package com.sankuai.erp;

/**
 * RC4加解密
 */
public class Rc4Util {

  /**
   * 初始化阶段，s为长度为256的字符数组，k为密钥
   */
  private static byte[] initState(String key) {
    byte s[] = new byte[256];
    byte[] k = key.getBytes();
    int key_len;
    int k1, k2, i;
    int temp;

    for (i = 0; i < 256; i++) {
      s[i] = (byte) i;
    }
    if ((key_len = k.length) == 0)
      return null;
    k1 = k2 = 0;
    for (i = 0; i < 256; i++) {
      k2 = (k[k1] & 0xFF) + (s[i] & 0xFF) + k2 & 0xFF;
      temp = s[i];
      s[i] = s[k2];
      s[k2] = (byte) temp;
      k1++;
      k1 %= key_len;
    }
    return s;
  }

  /**
   * 将字符串的每个字符转成两位十六进制表示
   */
  private static String toHex(String arg) {
    String result = "";
    for (int i = 0; i < arg.length(); i++) {
      String sTemp = Integer.toHexString(0xFF & arg.charAt(i));
      if (sTemp.length() == 1)
        sTemp = "0" + sTemp;
      result += sTemp;
    }
    return result;
  }

  /**
   * 反十六进制操作，将十六进制表达的字符串转换成byte[]表达(即原始数据)
   */
  private static byte[] hexToBytes(String sHex) {

    int nLen = sHex.length() / 2;
    byte[] bContent = new byte[nLen];
    byte[] bTemp = sHex.getBytes();

    for (int i = 0; i < nLen; i++) {
      bContent[i] = hexPairToByte(bTemp[2 * i], bTemp[2 * i + 1]);
    }
    return bContent;
  }


  /**
   * 将两个十六进制字符转换成一个字节。
   *
   * @param bMSB 高字节
   * @param bLSB 低字节
   * @return 转换后的字节
   */
  private static byte hexPairToByte(byte bMSB, byte bLSB) {

    byte bMSB2LSB = Byte.decode("0x" + new String(new byte[]{bMSB})).byteValue();
    byte bLSB2LSB = Byte.decode("0x" + new String(new byte[]{bLSB})).byteValue();
    return (byte) (bMSB2LSB << 4 ^ bLSB2LSB);

  }

  /**
   * RC4加密循环
   *
   * @param data 需要加密的字节数组
   */
  private static byte[] rc4Transform(byte[] data, String key) {
    byte box[] = initState(key);
    byte temp;
    int i, j, t;
    i = j = 0;
    byte[] cipherData = new byte[data.length];
    for (int k1 = 0; k1 < data.length; k1++) {
      i = i + 1;
      i = i & 0xFF;
      j = (box[i] & 0xFF) + j & 0xFF;
      temp = box[i];
      box[i] = box[j];
      box[j] = temp;
      t = (box[i] & 0xFF) + (box[j] & 0xFF) & 0xFF;
      byte k2 = data[k1];
      byte k3 = box[t];
      cipherData[k1] = (byte) (k2 ^ k3);
    }
    return cipherData;
  }

  /**
   * 加密方法 传入key和要加密的字符
   *
   * @param data 需要加密的字符串
   * @param key  密钥
   * @return 加密后的字符串
   */
  public static String encryptToHex(String data, String key) {
    if (data == null || key == null) {
      return null;
    }
    byte[] cipherData = rc4Transform(data.getBytes(), key);
    return toHex(bytesToString(cipherData));
  }

  /**
   * 加密方法 传入key和要加密的字符 传出字节数组
   *
   * @param data 需要加密的字符串
   * @param key  密钥
   * @return 加密后的字节数组
   */
  public static byte[] encryptToBytes(String data, String key) {
    if (data == null || key == null) {
      return null;
    }
    return rc4Transform(data.getBytes(), key);
  }

  /**
   * 加密方法 传入key和要加密的字节数组 传出字节数组
   *
   * @param data 需要加密的字节数组
   * @param key  密钥
   * @return 加密后的字节数组
   */
  public static byte[] rc4Bytes(byte[] data, String key) {
    if (data == null || key == null) {
      return null;
    }
    return rc4Transform(data, key);
  }

  /**
   * 传入key和字节数组，经RC4处理后按默认字符集（与加密时的getBytes相同）转成字符串
   *
   * @param data 需要处理的字节数组
   * @param key  密钥
   * @return 处理后的字符串
   */
  public static String decryptBytesToString(byte[] data, String key) {
    if (data == null || key == null) {
      return null;
    }
    return new String(rc4Transform(data, key));
  }

  /**
   * 加密方法 传入key和要加密的字节数组
   *
   * @param data 需要加密的字节数组
   * @param key  密钥
   * @return 加密后的字符串
   */
  public static String encryptBytesToHex(byte[] data, String key) {
    if (data == null || key == null) {
      return null;
    }
    byte[] cipherData = rc4Bytes(data, key);
    return toHex(bytesToString(cipherData));
  }


  /**
   * 解密方法 传入key和加密过的十六进制表达的字符串字节数组，解密后得到原始字符串
   *
   * @param data 需要解密的字符串
   * @param key  密钥
   * @return 解密后的字符串
   */
  public static String decryptHexToString(String data, String key) {
    if (data == null || key == null) {
      return null;
    }
    byte[] cipherData = rc4Transform(hexToBytes(data), key);
    return new String(cipherData);
  }

  /**
   * 解密方法 传入key和字节数组 传出字节数组，flag不影响结果
   *
   * @param data 需要解密的字节数组
   * @param key  密钥
   * @return 解密后的字节数组
   */
  public static byte[] decryptBytes(byte[] data, String key, boolean flag) {
    if (data == null || key == null) {
      return null;
    }
    return rc4Transform(data, key);
  }

  /**
   * 将字节数据转换成数据字符串
   *
   * @param bData 字节数据
   * @return 数据字符串
   */
  private static String bytesToString(byte[] bData) {
    int nLen = bData.length;
    StringBuffer sReturn = new StringBuffer(nLen);

    for (int i = 0; i < nLen; i++) {
      sReturn.append((char) bData[i]);
    }
    return sReturn.toString();
  }
}
