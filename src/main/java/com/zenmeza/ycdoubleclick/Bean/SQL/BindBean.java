/*
 * One stored action. BindBeanSqlUtil builds it from a table row and writes it back. bindID is the
 * unique key used for replace, search and delete, and sortNum sets the list order. In
 * BindFloatActivity, bindActionType is filled with te.toString(). The parameters sit in
 * mValueBean, which is stored as JSON in one column. After construction only the name, icon and
 * parameters can change.
 */
package com.zenmeza.ycdoubleclick.Bean.SQL;

/**
 * 一个绑定的动作（表 bind_bean 的一行）
 */
public class BindBean {
    /**
     * Null for a bean not yet stored; addOrReplace leaves it out so the database assigns one.
     */
    private Long id;
    private String bindID;
    private String bindName;
    private String bindIcon;
    private String bindActionType;
    /**
     * Position in every list read through BindBeanSqlUtil.query; ties are broken by id.
     */
    private int sortNum;
    private String actionID;
    private int versionCode;
    private String versionName;
    private ValueBean mValueBean;

    public BindBean(Long id, String bindID, String bindName, String bindIcon, String bindActionType, int sortNum,
                    String actionID, int versionCode, String versionName, ValueBean mValueBean) {
        this.id = id;
        this.bindID = bindID;
        this.bindName = bindName;
        this.bindIcon = bindIcon;
        this.bindActionType = bindActionType;
        this.sortNum = sortNum;
        this.actionID = actionID;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.mValueBean = mValueBean;
    }

    public Long getId() {
        return id;
    }

    public String getBindID() {
        return bindID;
    }

    public String getBindName() {
        return bindName;
    }

    public void setBindName(String bindName) {
        this.bindName = bindName;
    }

    public String getBindIcon() {
        return bindIcon;
    }

    public void setBindIcon(String bindIcon) {
        this.bindIcon = bindIcon;
    }

    public String getBindActionType() {
        return bindActionType;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getActionID() {
        return actionID;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public ValueBean getMValueBean() {
        return mValueBean;
    }

    public void setMValueBean(ValueBean mValueBean) {
        this.mValueBean = mValueBean;
    }
}
