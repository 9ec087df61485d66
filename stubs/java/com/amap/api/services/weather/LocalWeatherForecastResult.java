package com.amap.api.services.weather;

/** Stand-in for the AMap weather forecast result; callers read nothing from it. */
public class LocalWeatherForecastResult {
}
