/*
 * Contract for looking up an AQI title, source text, health text and icon by a pollutant index,
 * with observer support.
 */
package app.weather.aqi;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

public interface AqiProvider extends ICMMgr, ICMObserver<AqiProvider.AqiObserver> {

    String getAqiTitle(int index);

    String getSourceContent(int index);

    String getHealthContent(int index);

    int getAqiIcon(int index);

    interface AqiObserver {

    }
}
