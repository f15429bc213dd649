/*
 * Callback that receives the list of installed app stores found by the settings manager.
 */
package com.weather.app.core.setting;

import com.weather.app.bean.AppInfoBean;

import java.util.List;

public interface ISettingListener
{
    void onAppStoreListCallBack(List<AppInfoBean> appList);
}
