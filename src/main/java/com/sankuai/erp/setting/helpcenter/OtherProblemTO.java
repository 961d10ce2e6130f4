/*
 * Builds help center display items from either problem or question records. Each item copies the
 * description and URL and picks an icon by exact title match.
 */
package com.sankuai.erp.setting.helpcenter;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.sankuai.erp.setting.R;

import lombok.Data;

@Data
public class OtherProblemTO {

  private int type;
  private String desc;
  private String url;
  @DrawableRes
  private int icon;

  public static OtherProblemTO fromProblem(ProblemResult.ProblemTO problem) {
    OtherProblemTO otherProblem = new OtherProblemTO();
    otherProblem.desc = problem.getDesc();
    otherProblem.url = problem.getUrl();
    otherProblem.icon = iconForTitle(problem.getDesc());
    // A title with no known icon gets type 1; otherwise type keeps its default 0, so type marks
    // the items that have no icon.
    if (otherProblem.icon == 0) {
      otherProblem.type = 1;
    }
    return otherProblem;
  }

  public static OtherProblemTO fromQuestion(QuestionResult.QuestionTO question) {
    OtherProblemTO otherProblem = new OtherProblemTO();
    otherProblem.desc = question.getDesc();
    otherProblem.url = question.getUrl();
    otherProblem.icon = iconForTitle(question.getDesc());
    if (otherProblem.icon == 0) {
      otherProblem.type = 1;
    }

    return otherProblem;
  }
  @DrawableRes
  public static int iconForTitle(String title) {
    // TextUtils.equals accepts a null title and matches only exact strings. Any other title,
    // including null, falls through to 0, meaning no drawable.
    if (TextUtils.equals(title, "美团管家APP")) {
      return R.drawable.setting_helpcenter_boss;
    }
    if (TextUtils.equals(title, "团购外卖")) {
      return R.drawable.setting_helpcenter_waimai;
    }
    if (TextUtils.equals(title, "数据报表")) {
      return R.drawable.setting_helpcenter_datareport;
    }
    if (TextUtils.equals(title, "会员")) {
      return R.drawable.setting_helpcenter_vip;
    }
    if (TextUtils.equals(title, "扫码点餐")) {
      return R.drawable.setting_helpcenter_order;
    }
    return 0;
  }
}
