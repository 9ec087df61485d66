package britenex.buddha.fragment;

import britenex.buddha.entity.WeatherResult;

import com.google.gson.reflect.TypeToken;

/**
 * This subclass captures WeatherResult so Gson can deserialize the weather response.
 */
class HomeFragment$GetWeatherTask$1 extends TypeToken<WeatherResult> {
   final HomeFragment.GetWeatherTask task;

   HomeFragment$GetWeatherTask$1(HomeFragment.GetWeatherTask task) {
      this.task = task;
   }
}
