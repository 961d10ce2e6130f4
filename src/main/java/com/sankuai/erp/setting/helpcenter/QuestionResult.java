package com.sankuai.erp.setting.helpcenter;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.util.List;

import lombok.Data;

/**
 * 帮助返回的实体类
 */
@NoProGuard
@Data
public class QuestionResult {

    /** 问题分类列表 */
    private List<QuestionCategoryInfo> hotProblemsResult;

    /**
     * 问题实体类
     */
    @NoProGuard
    @Data
    public static class QuestionTO {

        /** 问题的URL */
        private String url;

        /** 问题描述 */
        private String desc;

    }

    /**
     * Category 问题分类实体类
     */
    @NoProGuard
    @Data
    public static class QuestionCategoryInfo {

        /**
         * Category name 问题名称
         */
        private String category;

        /**
         * 更多问题的URL
         */
        private String moreUrl;

        /**
         * 问题信息
         */
        private List<QuestionTO> problems;
    }
}
