/*
 * Lombok data holders for the hot-problems response. It holds a list of categories, and each
 * category has a category value, a name, a more-problems URL and a list of problems. Each problem
 * is a description and a URL.
 */
package com.sankuai.erp.setting.helpcenter;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.util.List;

import lombok.Data;

@NoProGuard
@Data
public class ProblemResult {

    /** 问题分类列表 */
    private List<CategoryTO> hotProblemsResult;

    /**
     * 问题实体类
     */
    @NoProGuard
    @Data
    public static class ProblemTO {

        /** 问题描述 */
        private String desc;

        /** 问题的URL */
        private String url;
    }

    /**
     * Category 问题分类实体类
     */
    @NoProGuard
    @Data
    public static class CategoryTO {

        /** Category name 问题分类 */
        private String category;

        /** 分类名称 */
        private String name;

        /** Problem list 问题列表 */
        private List<ProblemTO> problems;

        /** 更多问题的URL */
        private String moreUrl;

    }
}
