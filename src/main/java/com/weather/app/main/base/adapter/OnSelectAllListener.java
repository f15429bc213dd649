/*
 * A callback pair for when all items become selected or not.
 */
package com.weather.app.main.base.adapter;

/**
 * 全选和取消全选的接口回调
 */
public interface OnSelectAllListener {
    void onAllSelected();
    void onNotAllSelected();
}
