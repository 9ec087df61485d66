package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap weather search (the weather service is not rebuilt). It contacts no
 * host and answers every query, on the main thread, with no result and a failure code.
 */
public class WeatherSearch {
    /** Result code of a successful search; the stand-in never returns it. */
    public static final int CODE_SUCCESS = 1000;
    /** Result code the stand-in returns: the service is not available. */
    public static final int CODE_SERVICE_UNAVAILABLE = 1804;

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) { this.listener = listener; }

    public void setQuery(WeatherSearchQuery query) { this.query = query; }

    public WeatherSearchQuery getQuery() { return query; }

    public void searchWeatherAsyn() {
        final OnWeatherSearchListener l = listener;
        final WeatherSearchQuery q = query;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (q != null && q.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
                    l.onWeatherForecastSearched(null, CODE_SERVICE_UNAVAILABLE);
                } else {
                    l.onWeatherLiveSearched(null, CODE_SERVICE_UNAVAILABLE);
                }
            }
        });
    }
}
