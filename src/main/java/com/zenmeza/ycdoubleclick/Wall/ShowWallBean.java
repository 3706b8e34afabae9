/*
 * Holds one flag, fixed at construction, saying whether the action panel should be shown.
 */
package com.zenmeza.ycdoubleclick.Wall;

/**
 * 弹出动作面板的事件
 */
public class ShowWallBean {
    private boolean show;

    public ShowWallBean(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
