/*
 * Search engines offered on the search screen, each with a label, an icon and a query URL prefix.
 * The full URL is getUrl() plus the URL-encoded keyword, so a keyword "a b" is appended as "a+b".
 */
package com.zenmeza.ycdoubleclick.Tool.Search;

import com.zenmeza.ycdoubleclick.R;

/**
 * 搜索引擎：名称、图标、搜索地址前缀（后接 URL 编码的关键词）
 */
public enum SearchEnum {
    BAIDU("百度", R.drawable.search_baidu, "https://www.baidu.com/s?wd="),
    BING("必应", R.drawable.search_bing, "https://cn.bing.com/search?q="),
    SOGOU("搜狗", R.drawable.search_sogou, "https://www.sogou.com/web?query="),
    SO360("360", R.drawable.search_so360, "https://www.so.com/s?q="),
    GOOGLE("谷歌", R.drawable.search_google, "https://www.google.com/search?q=");

    private String name;
    private int img;
    private String url;

    SearchEnum(String name, int img, String url) {
        this.name = name;
        this.img = img;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    /**
     * Each prefix ends with its query parameter's "=", so the encoded keyword is appended
     * directly.
     */
    public String getUrl() {
        return url;
    }
}
