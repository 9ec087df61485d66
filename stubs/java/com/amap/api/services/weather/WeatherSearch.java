package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the AMap weather search (the weather service is not rebuilt). A live query asks the
 * weather REST path through the app's Http, which sends every absolute URL to the configured
 * backend (the stand-in on this machine), and answers on the main thread; a forecast, or a failed
 * request, answers no result and a failure code.
 */
public class WeatherSearch {
    /** Result code of a successful search. */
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
        if (q != null && q.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onWeatherForecastSearched(null, CODE_SERVICE_UNAVAILABLE);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                LocalWeatherLive live = null;
                try {
                    String city = q == null || q.getCity() == null ? "" : q.getCity();
                    String json = britenex.buddha.appCenter.Http.httpUrlConnection(
                            "https://restapi.amap.com/v3/weather/weatherInfo?city=" + URLEncoder.encode(city, "UTF-8"), "", false);
                    JSONArray lives = new JSONObject(json).getJSONArray("lives");
                    if (lives.length() > 0) {
                        JSONObject o = lives.getJSONObject(0);
                        live = new LocalWeatherLive(o.optString("city"), o.optString("weather"), o.optString("temperature"));
                    }
                } catch (Exception e) {
                    live = null;
                }
                final LocalWeatherLive answer = live;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        l.onWeatherLiveSearched(answer == null ? null : new LocalWeatherLiveResult(answer),
                                answer == null ? CODE_SERVICE_UNAVAILABLE : CODE_SUCCESS);
                    }
                });
            }
        }).start();
    }
}
