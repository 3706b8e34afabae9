/*
 * Callback that reports one finished operation as a success flag plus a message.
 */
package com.zenmeza.ycdoubleclick.AD;

/**
 * 通用结果回调
 */
public interface OnBasicListener {
    void result(boolean success, String msg);
}
