package lib.weather.app.ui.home;

import com.weather.app.bean.Area;

/**
 * One city page of the home pager.
 */
public interface HomeView {

    Area getArea();

    int getPosition();
}
