/*
 * Data holder for trending search words: a list under trenWords, where each entry carries one word
 * string, matching the JSON shape shown in the comments.
 */
package com.sankuai.erp.setting.helpcenter;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.util.List;

import lombok.Data;

/**
 *    "trenWords": [
 *             {
 *                 "word": "优惠券"
 *             },
 *             {
 *                 "word": "文字乱码，设置繁体中文"
 *             }
 *         ]
 */
@NoProGuard
@Data
public class TrendingWordResult {

  /**
   *             {
   *                 "word": "优惠券"
   *             },
   */

  @NoProGuard
  @Data
  public static class Word {
      private String word;
  }

  private List<Word> trenWords;
}
