/*
 * Carries only city, weather and temperature, set through a public constructor, and writes and
 * reads them in that Parcel order.
 */
package com.amap.api.services.weather;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the AMap live weather of a city; it travels in intents. */
public class LocalWeatherLive implements Parcelable {
    private String city;
    private String weather;
    private String temperature;

    public LocalWeatherLive(String city, String weather, String temperature) {
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
    }

    public String getCity() { return city; }
    public String getWeather() { return weather; }
    public String getTemperature() { return temperature; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(weather);
        dest.writeString(temperature);
    }

    public static final Creator<LocalWeatherLive> CREATOR = new Creator<LocalWeatherLive>() {
        @Override
        public LocalWeatherLive createFromParcel(Parcel in) {
            return new LocalWeatherLive(in.readString(), in.readString(), in.readString());
        }

        @Override
        public LocalWeatherLive[] newArray(int size) {
            return new LocalWeatherLive[size];
        }
    };
}
