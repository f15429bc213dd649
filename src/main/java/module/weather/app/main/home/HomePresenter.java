package module.weather.app.main.home;

import com.weather.app.bean.Area;

/**
 * The home screen as the home manager sees it: the city it shows.
 */
public interface HomePresenter {

    Area getArea();
}
