/*
 * Declares the platform's network printer search: start with a callback, then stop.
 */
package com.sankuai.erp.core;

/**
 * 网络打印机搜索，由平台（Environment）提供实现
 */
public class SearchCenter {

    public interface Searcher {

        void searchNetworkPrinter(SearchCallback callback);

        void stopSearch();
    }
}
