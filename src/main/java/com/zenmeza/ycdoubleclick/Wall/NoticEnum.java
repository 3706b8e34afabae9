/*
 * Pairs each tool notification with a display name and a fixed ID, here 6001, used to post and
 * cancel it; the setters change the shared constant for the whole process.
 */
package com.zenmeza.ycdoubleclick.Wall;

/**
 * 通知id管理类
 */
public enum NoticEnum {
    CutNotic("通知栏工具", 6001),
    ;
    private String name;
    private int noticID;

    NoticEnum(String name, int noticID) {
        this.name = name;
        this.noticID = noticID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNoticID() {
        return noticID;
    }

    public void setNoticID(int noticID) {
        this.noticID = noticID;
    }
}
