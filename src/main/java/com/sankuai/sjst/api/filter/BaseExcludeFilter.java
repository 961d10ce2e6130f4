/*
 * Shared base for these filters: init stores the "excludePatterns" init parameter, and subclasses
 * match whole request URIs against it as a regular expression to skip their checks.
 */
package com.sankuai.sjst.api.filter;

import javax.servlet.Filter;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;

public abstract class BaseExcludeFilter implements Filter {

    protected String mExcludePatterns;
    protected String mIncludePatterns;

    @Override
    public void init(
        FilterConfig filterConfig) throws ServletException {
        //  排除过滤
        mExcludePatterns = filterConfig.getInitParameter("excludePatterns");
    }

    @Override
    public void destroy() {

    }

}
