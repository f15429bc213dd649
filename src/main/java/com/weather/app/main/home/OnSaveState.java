package com.weather.app.main.home;

import android.os.Bundle;

/**
 * Description: 保存某个页面中对各个子页面的状态
 */
public interface OnSaveState {

    /**
     * 保存状态
     * 保存子页面的状态
     *
     * @param bundle key-value
     */
    void onSaveState(Bundle bundle);

    /**
     * 获取状态
     * 获取页面状态、恢复页面状态
     *
     * @param bundle key-value
     */
    void onRestoreSate(Bundle bundle);

}
