/*
 * Tab groups for bound actions, in values() order; getName() returns each tab's label.
 */
package com.zenmeza.ycdoubleclick.DoubleClick;

/**
 * 绑定页的分组（标签），APP 在最前
 */
public enum ToolGroupEnum {
    APP("应用"), TOOL("工具"), ZXING("扫码"), SYSTEM("系统"), ACTION("全局动作"), QUICK("快捷");

    private String name;

    ToolGroupEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
