/*
 * Holds a list of other-problem entries, each with a name, icon URL, category and more URL; Lombok
 * @Data generates accessors, equals, hashCode and toString.
 */
package com.sankuai.erp.setting.helpcenter;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.util.List;

import lombok.Data;

@Data
@NoProGuard
public class OtherProblemResult {

    private List<Problem> helpOtherProblemsResults;

    @Data
    @NoProGuard
    public static class Problem {
        private String name;
        private String iconUrl;
        private String category;
        private String moreUrl;
    }
}
