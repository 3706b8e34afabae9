/*
 * Fixed catalogue of actions that can be bound, each with a display name, an icon resource, a tab
 * group and the flags and strings read by the getters. Constants are not declared in group order,
 * so values() interleaves groups (ZfbZxing sits among TOOL entries) and any per-tab list has to
 * filter by getToolGroupEnum(). isAs is true exactly for the ACTION-group entries. An entry that
 * depends on another installed app names its package and display name in the last two arguments,
 * and both are empty strings, never null, otherwise.
 */
package com.zenmeza.ycdoubleclick.DoubleClick;

import com.zenmeza.ycdoubleclick.R;

/**
 * 所有可绑定的动作：名称、图标、分组、是否无障碍动作、是否会员、是否可编辑属性、需要安装的应用
 */
public enum ToolEnum {
    /**
     * The only APP-group entry; it needs no particular package, so both trailing strings are
     * empty.
     */
    APP_OPEN("打开应用", R.drawable.tool_app, ToolGroupEnum.APP, false, false, false, "", ""),
    /**
     * Several entries share the same package string, so limitPackName cannot be used to look up a
     * single action.
     */
    JDBuy("京东拍照购", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, false, "com.jingdong.app.mall", "京东"),
    TBBuy("淘宝拍照购", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, false, "com.taobao.taobao", "淘宝"),
    WxSend("微信收藏图片", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, false, "com.tencent.mm", "微信"),
    Doc("文档扫描", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, false, "", ""),
    TOOL_CUT_FULL("全屏截图", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, false, "", ""),
    TOOL_CUT_RECT("区域截图", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, false, "", ""),
    /**
     * isHasDetail, the sixth argument, is true only for TOOL_ShowImg, TOOL_QQ, TOOL_CALL,
     * TOOL_URL_SCHEME, TOOL_WEB, SYSTEM_VOLUME_NUM and SYSTEM_SCREEN_NUM.
     */
    TOOL_ShowImg("显示图片", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, true, "", ""),
    ZfbZxing("支付宝扫一扫", R.drawable.tool_zxing, ToolGroupEnum.ZXING, false, false, false, "com.eg.android.AlipayGphone", "支付宝"),
    WxZxing("微信扫一扫", R.drawable.tool_zxing, ToolGroupEnum.ZXING, false, false, false, "com.tencent.mm", "微信"),
    TOOL_WX_FU("微信付款码", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, false, "com.tencent.mm", "微信"),
    TOOL_WX_CODE("微信二维码名片", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, false, "com.tencent.mm", "微信"),
    TOOL_WX_AUDIO("微信语音通话", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, false, "com.tencent.mm", "微信"),
    TOOL_WX_VIDEO("微信视频通话", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, false, "com.tencent.mm", "微信"),
    TOOL_ZFB_SHOU("支付宝收款码", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, false, "com.eg.android.AlipayGphone", "支付宝"),
    TOOL_ZFB_FU("支付宝付款码", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, false, "com.eg.android.AlipayGphone", "支付宝"),
    SYSTEM_MODEL_QUEIT("静音模式", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    SYSTEM_MODEL_VIBRARY("震动模式", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    SYSTEM_MODEL_STANDER("标准模式", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    TOOL_QQ("打开QQ临时对话", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, true, "", ""),
    TOOL_CALL("快速拨号", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, true, "", ""),
    TOOL_URL_SCHEME("URL Scheme跳转", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, true, "", ""),
    TOOL_WEB("打开网页", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, true, "", ""),
    TOOL_WxXiao("打开微信小程序", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, false, "com.tencent.mm", "微信"),
    Zxing_SAO("扫一扫", R.drawable.tool_zxing, ToolGroupEnum.ZXING, false, false, false, "", ""),
    MtZxing("美团扫一扫", R.drawable.tool_zxing, ToolGroupEnum.ZXING, false, false, false, "com.sankuai.meituan", "美团"),
    JDZxing("京东扫一扫", R.drawable.tool_zxing, ToolGroupEnum.ZXING, false, false, false, "com.jingdong.app.mall", "京东"),
    YsfZxing("云闪付扫一扫", R.drawable.tool_zxing, ToolGroupEnum.ZXING, false, false, false, "com.unionpay", "云闪付"),
    BBZxing("哔哩哔哩扫一扫", R.drawable.tool_zxing, ToolGroupEnum.ZXING, false, false, false, "tv.danmaku.bili", "哔哩哔哩"),
    FSZxing("飞书扫一扫", R.drawable.tool_zxing, ToolGroupEnum.ZXING, false, false, false, "com.ss.android.lark", "飞书"),
    TbZxing("淘宝扫一扫", R.drawable.tool_zxing, ToolGroupEnum.ZXING, false, false, false, "com.taobao.taobao", "淘宝"),
    Zxing_CUT("截图识码", R.drawable.tool_zxing, ToolGroupEnum.ZXING, false, false, false, "", ""),
    TOOL_Mo("图片马赛克", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, false, "", ""),
    TOOL_Water("图片水印", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, false, false, "", ""),
    /**
     * isVip, the fifth argument, is true only for TOOL_CUT_OCR, TOOL_PNG_OCR, TOOL_CUT_LAN,
     * TOOL_PNG_LAN and every QUICK entry.
     */
    TOOL_CUT_OCR("截图识字", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, true, false, "", ""),
    TOOL_PNG_OCR("图片识字", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, true, false, "", ""),
    TOOL_CUT_LAN("截图翻译", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, true, false, "", ""),
    TOOL_PNG_LAN("图片翻译", R.drawable.tool_tool, ToolGroupEnum.TOOL, false, true, false, "", ""),
    SYSTEM_IMG("打开相册", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    SYSTEM_CAMERA("打开相机", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    SYSTEM_RECORD("打开录音", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    SYSTEM_DATE("打开日历", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    SYSTEM_CLOCK("打开闹钟", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    /**
     * The ACTION group starts here, and these six entries are the only ones whose fourth argument,
     * isAs, is true.
     */
    Action_back("返回", R.drawable.tool_action, ToolGroupEnum.ACTION, true, false, false, "", ""),
    Action_home("回到桌面", R.drawable.tool_action, ToolGroupEnum.ACTION, true, false, false, "", ""),
    Action_power("电源菜单", R.drawable.tool_action, ToolGroupEnum.ACTION, true, false, false, "", ""),
    Action_lock("锁屏", R.drawable.tool_action, ToolGroupEnum.ACTION, true, false, false, "", ""),
    Action_shortcut_sys("无障碍快捷方式", R.drawable.tool_action, ToolGroupEnum.ACTION, true, false, false, "", ""),
    Action_recent("最近任务", R.drawable.tool_action, ToolGroupEnum.ACTION, true, false, false, "", ""),
    SYSTEM_GOTO_SETTING("系统设置", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    SYSTEM_GOTO_WIFI("WiFi设置", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    SYSTEM_GOTO_FLY("飞行模式设置", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    SYSTEM_GOTO_DEV("开发者选项", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    SYSTEM_GOTO_TF("存储设置", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    SYSTEM_GOTO_APP("应用管理", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    SYSTEM_WIFI("WiFi开关", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    SYSTEM_BLUE("蓝牙开关", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    SYSTEM_GOTO_AS("无障碍设置", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    SYSTEM_LIGHT("手电筒", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, false, "", ""),
    SYSTEM_VOLUME_NUM("音量", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, true, "", ""),
    SYSTEM_SCREEN_NUM("屏幕亮度", R.drawable.tool_system, ToolGroupEnum.SYSTEM, false, false, true, "", ""),
    Quick_Text("截图识字分享", R.drawable.tool_quick, ToolGroupEnum.QUICK, false, true, false, "", ""),
    Quick_Img("截图分享", R.drawable.tool_quick, ToolGroupEnum.QUICK, false, true, false, "", ""),
    Quick_Input("输入文字分享", R.drawable.tool_quick, ToolGroupEnum.QUICK, false, true, false, "", ""),
    Quick_Search_Input("输入搜索", R.drawable.tool_quick, ToolGroupEnum.QUICK, false, true, false, "", ""),
    /**
     * The semicolon ends the constant list; adding or moving a constant changes ordinal() and the
     * order values() returns.
     */
    Quick_Search_OCR("截图识字搜索", R.drawable.tool_quick, ToolGroupEnum.QUICK, false, true, false, "", "");

    /**
     * All eight fields are set once by the constructor and only read through the getters below,
     * and none is null for any declared constant.
     */
    private String actionName;
    private int actionImg;
    /**
     * Decides which tab of the binding page lists the action; ToolGroupEnum fixes the tab order.
     */
    private ToolGroupEnum toolGroupEnum;
    private boolean isAs;
    private boolean isVip;
    private boolean isHasDetail;
    /**
     * Package required for the action, or an empty string, and it is empty exactly when
     * limitAPPName is empty.
     */
    private String limitPackName;
    private String limitAPPName;

    /**
     * Argument order is name, icon, group, isAs, isVip, isHasDetail, package, app name. The three
     * booleans are positional, so swapping two of them still compiles.
     */
    ToolEnum(String actionName, int actionImg, ToolGroupEnum toolGroupEnum, boolean isAs, boolean isVip,
             boolean isHasDetail, String limitPackName, String limitAPPName) {
        this.actionName = actionName;
        this.actionImg = actionImg;
        this.toolGroupEnum = toolGroupEnum;
        this.isAs = isAs;
        this.isVip = isVip;
        this.isHasDetail = isHasDetail;
        this.limitPackName = limitPackName;
        this.limitAPPName = limitAPPName;
    }

    public String getActionName() {
        return actionName;
    }

    public int getActionImg() {
        return actionImg;
    }

    public ToolGroupEnum getToolGroupEnum() {
        return toolGroupEnum;
    }

    /**
     * True only for ACTION-group entries, so this and a group check give the same answer.
     */
    public boolean isAs() {
        return isAs;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isHasDetail() {
        return isHasDetail;
    }

    /**
     * Returns "" rather than null when no app is needed, so test with isEmpty().
     */
    public String getLimitPackName() {
        return limitPackName;
    }

    public String getLimitAPPName() {
        return limitAPPName;
    }
}
