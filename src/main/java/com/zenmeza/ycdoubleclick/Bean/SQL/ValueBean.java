/*
 * Parameters of one bound action, held in a plain mutable object with a no-argument constructor.
 * BindBeanSqlUtil copies each field to and from JSON by hand, so a new field is persisted only if
 * toJson and fromJson are extended too. Unset fields stay null, false or 0, and urlBeanList is
 * null until set.
 */
package com.zenmeza.ycdoubleclick.Bean.SQL;

import com.zenmeza.ycdoubleclick.Bean.UrlBean;

import java.util.List;

/**
 * 动作参数，以 JSON 存在 BindBean 的行里
 */
public class ValueBean {
    private String value;
    private boolean open;
    private int progress;
    private String packName;
    private String activityName;
    private List<UrlBean> urlBeanList;

    public ValueBean() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public List<UrlBean> getUrlBeanList() {
        return urlBeanList;
    }

    public void setUrlBeanList(List<UrlBean> urlBeanList) {
        this.urlBeanList = urlBeanList;
    }
}
