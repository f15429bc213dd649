package lib.weather.app.core.forecast;

/**
 * Handed to the forecast card with the current index; the card calls it when the user closes it.
 */
public interface ForecastListener {

    void onClose();
}
