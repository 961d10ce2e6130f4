/*
 * Replaces the XML-special characters quote, ampersand, less-than, greater-than and slash with
 * custom tokens of the form *name~, and turns those tokens back into the characters. The raw and
 * token arrays are parallel and matched by index; escapeChars uses the char forms and unescape the
 * string forms.
 */
package com.sankuai.erp.framework.util;

import android.text.TextUtils;

/**
 * <pre>
 * xml 特殊字符转义类，把特殊字符替换为自定义的转义标记，并可还原
 * </pre>
 */
public class XmlEscaper {

  private static char[][] RAW_CHARS = {
      "\"".toCharArray(),
      "&".toCharArray(),
      "<".toCharArray(),
      ">".toCharArray(),
      "/".toCharArray()
  };

  private static char[][] ESCAPE_TOKEN_CHARS = {
      "*quot~".toCharArray(),
      "*amp~".toCharArray(),
      "*lt~".toCharArray(),
      "*gt~".toCharArray(),
      "*sla~".toCharArray()
  };

  private static String[] RAW_STRINGS = {
      "\"",
      "&",
      "<",
      ">",
      "/"
  };

  private static String[] ESCAPE_TOKENS = {
      "*quot~",
      "*amp~",
      "*lt~",
      "*gt~",
      "*sla~"
  };

  /**
   * 把特殊字符转换成对应的转义标记
   *
   */
  public static String escapeChars(char[] sourceChars) {
    if (sourceChars == null) {
      return null;
    }
    StringBuilder escapedStringBuilder = new StringBuilder();
    boolean escaped = false;

    for (int i = 0; i < sourceChars.length; i++) {
      //从保留字符到转换字符的映射
      escaped = false;
      for (int j = 0; j < RAW_CHARS.length; j++) {
        // Each raw entry is a single character, so comparing index 0 is enough; a match appends
        // the whole token, so "a&b" becomes "a*amp~b".
        if (sourceChars[i] == RAW_CHARS[j][0]) {
          escapedStringBuilder.append(ESCAPE_TOKEN_CHARS[j]);
          escaped = true;
          break;
        }
      }
      if (escaped) {
        continue;
      }
      escapedStringBuilder.append(sourceChars[i]);
    }

    return escapedStringBuilder.toString();
  }

  /**
   * 把 *amp~ 等转义标记还原为 & 等原字符
   *
   */
  public static String unescape(String sourceString) {
    // Null and empty input are returned as given.
    if (TextUtils.isEmpty(sourceString)) {
      return sourceString;
    }
    String escapedString = sourceString;
    for (int i = 0; i < ESCAPE_TOKEN_CHARS.length; ++i) {
      // Tokens are replaced in array order over the whole string, so "a*amp~b" returns to "a&b".
      escapedString = escapedString.replace(ESCAPE_TOKENS[i], RAW_STRINGS[i]);
    }
    return escapedString;
  }
}
