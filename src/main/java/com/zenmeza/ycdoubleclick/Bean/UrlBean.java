/*
 * One search engine entry in a ValueBean's list: which SearchEnum it is, whether it is on, and its
 * sort position. Only the on flag can change, and BindBeanSqlUtil stores all three as JSON.
 */
package com.zenmeza.ycdoubleclick.Bean;

import com.zenmeza.ycdoubleclick.Tool.Search.SearchEnum;

/**
 * 一个搜索引擎及其是否启用
 */
public class UrlBean {
    private SearchEnum searchEnum;
    private boolean enable;
    private int sort;

    public UrlBean(SearchEnum searchEnum, boolean enable, int sort) {
        this.searchEnum = searchEnum;
        this.enable = enable;
        this.sort = sort;
    }

    public SearchEnum getSearchEnum() {
        return searchEnum;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getSort() {
        return sort;
    }
}
