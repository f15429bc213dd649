package com.weather.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Background of the home screen, coloured after the current city's sky.
 */
public class HomeAnimLayout extends FrameLayout {

    public String weather;

    public HomeAnimLayout(Context context) {
        this(context, null);
    }

    public HomeAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateAnim(String weather) {
        this.weather = weather;
        setBackgroundColor(colorOf(weather));
    }

    public static int colorOf(String weather) {
        if (weather == null || weather.isEmpty()) {
            return Color.parseColor("#4A90E2");
        }
        if (weather.endsWith("NIGHT")) {
            return Color.parseColor("#1F2A44");
        }
        if (weather.contains("RAIN") || weather.contains("SNOW") || weather.equals("CLOUDY")) {
            return Color.parseColor("#5B6B7F");
        }
        if (weather.contains("HAZE") || weather.equals("FOG") || weather.equals("DUST") || weather.equals("SAND")) {
            return Color.parseColor("#8C8270");
        }
        return Color.parseColor("#4A90E2");
    }
}
