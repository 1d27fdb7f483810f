package com.calldorado.ui.views;

import android.content.Context;
import android.location.Location;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calldorado.android.R;

import org.json.JSONObject;

import unnamed.ConfigModel;
import unnamed.LocationFetcher;
import unnamed.WeatherApi;
import unnamed.WeatherParser;
import unnamed.WeatherUtils;

/**
 * Stand-in for the caller-ID SDK's weather card on the after-call screen (the SDK is not in the
 * tree): the current temperature and condition where the phone is, from the tree's
 * LocationFetcher, WeatherApi (the weather server of the config), WeatherParser and WeatherUtils.
 * Hidden until the weather has come.
 */
public class WeatherCardLayout extends LinearLayout {
    private final TextView temperature;
    private final TextView condition;

    public WeatherCardLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.card_view_margin_outer);
        setPadding(padding, padding, padding, padding);
        temperature = new TextView(context);
        temperature.setTextSize(28);
        condition = new TextView(context);
        addView(temperature);
        addView(condition);
        setVisibility(GONE);
        new LocationFetcher().fetchLocation2(context, (address, location) -> {
            if (location != null) {
                requestWeather(location);
            }
        });
    }

    private void requestWeather(Location location) {
        WeatherApi.requestWeather(getContext(), String.valueOf(location.getLongitude()),
                String.valueOf(location.getLatitude()), response -> {
                    if (response instanceof JSONObject) {
                        show(WeatherParser.parseCurrent((JSONObject) response));
                    }
                });
    }

    // The request asks for metric units (unit 0: degrees Celsius).
    private void show(ConfigModel weather) {
        if (weather == null) {
            return;
        }
        temperature.setText(WeatherUtils.convertTemperature(0, weather.getCountry()) + "°C");
        condition.setText(WeatherUtils.getWeatherIcon(getContext(), String.valueOf(weather.getExtras().get("icon"))));
        setVisibility(VISIBLE);
    }
}
