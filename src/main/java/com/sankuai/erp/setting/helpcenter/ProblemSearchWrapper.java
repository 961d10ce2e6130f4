/*
 * Converts a search hit into display form: it keeps the URL and turns the highlighted title and
 * summary markup into styled Spanned text ready to render.
 */
package com.sankuai.erp.setting.helpcenter;

import android.text.Spanned;

import com.sankuai.erp.setting.utils.HtmlTextUtil;

import lombok.Data;

@Data
public class ProblemSearchWrapper {

  private String url;
  private Spanned title;
  private Spanned summary;

  public static ProblemSearchWrapper fromSearch(ProblemSearchResult.SearchTO search) {
    ProblemSearchWrapper wrapper = new ProblemSearchWrapper();
    wrapper.url = search.getUrl();
    wrapper.title = HtmlTextUtil.fromMarkup(search.getTitleHighlight());
    wrapper.summary = HtmlTextUtil.fromMarkup(search.getSummaryHighlight());
    return wrapper;
  }

}
