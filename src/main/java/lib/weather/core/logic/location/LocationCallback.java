package lib.weather.core.logic.location;

import androidx.annotation.NonNull;

import com.weather.app.bean.LocationBean;

/**
 * Result of a location request. The service calls onLocationResult / onLocationFailed, which by
 * default hand on to onLocated / onFailed, so a screen overrides whichever pair it names.
 */
public interface LocationCallback {

    default void onLocationResult(@NonNull LocationBean locationBean) {
        onLocated(locationBean);
    }

    default void onLocationFailed(String errorMsg) {
        onFailed(errorMsg);
    }

    default void onLocated(LocationBean locationBean) {
    }

    default void onFailed(String errorMsg) {
    }
}
