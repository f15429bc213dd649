/*
 * Callbacks receiving either a filled LocationBean or a failure message.
 */
package com.weather.app.core.location;

import com.weather.app.bean.LocationBean;

public interface ILocationListener {
    void locationSuccess(LocationBean bean);
    void locationFailed(String errorMsg);
}
