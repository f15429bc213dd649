/*
 * Declares a manager whose work starts when init receives a JSON configuration object.
 */
package com.weather.app.core.push;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import org.json.JSONObject;

public interface IPushConfigMgr extends ICMMgr, ICMObserver {

    void init(JSONObject jsonObject);
}
