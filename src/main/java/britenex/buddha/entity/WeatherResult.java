package britenex.buddha.entity;

import java.util.List;

/** The live-weather answer (lower-case JSON keys, as the weather service sends them). */
public class WeatherResult {
    private String infocode;
    private List<Live> lives;

    public String getInfocode() {
        return infocode;
    }

    public List<Live> getLives() {
        return lives;
    }

    public static class Live {
        private String city;
        private String weather;

        public String getCity() {
            return city;
        }

        public String getWeather() {
            return weather;
        }
    }
}
