/*
 * Holds a list of search hits. Each hit has an id, title, URL and summary, plus highlighted
 * versions of the title and summary.
 */
package com.sankuai.erp.setting.helpcenter;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.util.List;

import lombok.Data;

@NoProGuard
@Data
public class ProblemSearchResult {

    private List<SearchTO> hits;

    @NoProGuard
    @Data
    public static class SearchTO {
        private String id;
        private String title;
        private String url;
        private String summary;
        private String titleHighlight;
        private String summaryHighlight;
    }

}
