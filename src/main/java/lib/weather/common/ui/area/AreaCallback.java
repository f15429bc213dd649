package lib.weather.common.ui.area;

import com.weather.app.bean.Area;

public interface AreaCallback {

    Area getCurrentArea();
}
