/*
 * Declares index-based lookups for text and image resources, plus an observer contract whose
 * listener defines no callbacks.
 */
package com.weather.app.core.aql;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

public interface IAQIManager extends ICMMgr, ICMObserver<IAQIManager.Listener> {

    String getAQITitle(int index);

    String getSourceContent(int index);

    String getHealthContent(int index);

    int getTableImage(int index);

    interface Listener {


    }

}
